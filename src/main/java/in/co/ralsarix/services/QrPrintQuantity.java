/*
 * Pairs a QR print type, an int that defaults to 0, with a quantity held as a string that defaults
 * to empty. Gson reads and writes both under their annotated keys.
 */
package in.co.ralsarix.services;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final  class QrPrintQuantity implements Serializable {

    public QrPrintQuantity(){ }

    @SerializedName("qrPrintType")
    private int qrPrintType;
    @SerializedName("qty")
    private String qty="";

    public final int getQrPrintType() {
        return this.qrPrintType;
    }

    public final void setQrPrintType(int qrPrintType) {
        this.qrPrintType = qrPrintType;
    }

    public final void setQty(String qty) {
        this.qty = qty;
    }

    public final String getQty() {
        return this.qty;
    }

}
