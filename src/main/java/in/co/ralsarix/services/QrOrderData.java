/*
 * Response payload holding two lists, one of QR types and one of QR quantity entries, each filled
 * by Gson from its annotated key.
 */
package in.co.ralsarix.services;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.GeneralResponse;
import kotlin.collections.CollectionsKt;

public final  class QrOrderData extends GeneralResponse implements Serializable {
    /**
     * Both lists start as Kotlin's read-only empty list, so the getters return an empty list
     * instead of null before any data arrives. Adding to either list throws until a real list is
     * set.
     */
    public QrOrderData(){
        qrTypeList= CollectionsKt.emptyList();
        quantityQRList= CollectionsKt.emptyList();
    }

    @SerializedName("quantityQRList")
    private List<QrQuantity> quantityQRList;

    public final void setQuantityQRList(List<QrQuantity> quantityQRList) {
        this.quantityQRList = quantityQRList;
    }

    public final List<QrQuantity> getQuantityQRList() {
        return this.quantityQRList;
    }
    @SerializedName("qrTypeList")
    private List<QrType> qrTypeList;

    public final void setQrTypeList(List<QrType> qrTypeList) {
        this.qrTypeList = qrTypeList;
    }

    public final List<QrType> getQrTypeList() {
        return this.qrTypeList;
    }
}
