/*
 * One QR quantity entry, made of an id, an amount kept as a string and a QR type name, each mapped
 * by Gson from its annotated key.
 */
package in.co.ralsarix.services;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final  class QrQuantity implements Serializable {

    public QrQuantity(){ }

    /**
     * Amount is text, not a number, so any arithmetic on it needs parsing first. Amount and typeQR
     * default to empty strings, and id defaults to 0.
     */
    @SerializedName("amount")
    private String amount ="";

    @SerializedName("id")
    private int id;

    @SerializedName("typeQR")
    private String typeQR="";

    public final String getAmount() {
        return this.amount;
    }

    public final void setAmount(String amount) {
        this.amount = amount;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final int getId() {
        return this.id;
    }

    public final String getTypeQR() {
        return this.typeQR;
    }

    public final void setTypeQR(String typeQR) {
        this.typeQR = typeQR;
    }
}
