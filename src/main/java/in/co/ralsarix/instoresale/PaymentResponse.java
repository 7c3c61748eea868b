/*
 * Holds the reply to a payment request, which Gson fills from the JSON key on each field on top of
 * the inherited BaseResponse fields. A field missing from the reply keeps its Java default: null
 * for the strings and 0 for transactionId.
 */
package in.co.ralsarix.instoresale;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.BaseResponse;

import java.io.Serializable;

public final class PaymentResponse extends BaseResponse implements Serializable {
    @SerializedName("paymentMode")
    private String paymentMode;

    @SerializedName("paymentRequestID")
    private String paymentRequestId;

    @SerializedName("paymentURL")
    private String paymentUrl;

    @SerializedName("qrImage")
    private String qrImage;

    /**
     * Because this is an int, a non-integer transactionId in the JSON makes Gson's parse fail.
     */
    @SerializedName("transactionId")
    private int transactionId;

    public final String getPaymentRequestId() {
        return paymentRequestId;
    }

    public final void setPaymentRequestId(String str) {
        paymentRequestId = str;
    }

    public final int getTransactionId() {
        return transactionId;
    }

    public final void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }

    public final String getPaymentMode() {
        return paymentMode;
    }

    public final void setPaymentMode(String str) {
        paymentMode = str;
    }

    public final String getPaymentUrl() {
        return paymentUrl;
    }

    public final void setPaymentUrl(String str) {
        paymentUrl = str;
    }

    public final String getQrImage() {
        return qrImage;
    }

    public final void setQrImage(String str) {
        qrImage = str;
    }

    /** A card request's QR payload, drawn by the app. */
    @SerializedName("qrData")
    private String qrData;

    /**
     * qrData and referenceId have no setters, so only Gson's reflective filling gives them values,
     * and in plain code they stay null.
     */
    @SerializedName("referenceId")
    private String referenceId;

    public final String getQrData() {
        return qrData;
    }

    public final String getReferenceId() {
        return referenceId;
    }
}
