/*
 * Server reply to a payment-link request: the link URL, a secondary URL, the request ID as text, a
 * reference ID and an int payment mode, on top of BaseResponse's fields.
 */
package in.co.ralsarix.bpayupi;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.BaseResponse;

import java.io.Serializable;

public final class PaymentLinkResponse extends BaseResponse implements Serializable {
    /**
     * It has no SerializedName, so Gson maps it under its own field name, secondaryUrl.
     */
    private String secondaryUrl;

    /**
     * How the request went out: 1 a link with the invoice, 2 a link alone.
     */
    @SerializedName("paymentMode")
    private int paymentMode;

    @SerializedName("referenceId")
    private String referenceId;

    public final int getPaymentMode() {
        return this.paymentMode;
    }

    public final String getReferenceId() {
        return this.referenceId;
    }

    public final String getSecondaryUrl() {
        return this.secondaryUrl;
    }

    public final void setSecondaryUrl(String secondaryUrl) {
        this.secondaryUrl = secondaryUrl;
    }

    public final void setPaymentRequestId(String paymentRequestId) {
        this.paymentRequestId = paymentRequestId;
    }

    /**
     * Kept as a String here, while PaymentPendingSummary and Transaction read the same JSON key as
     * a long and an int.
     */
    @SerializedName("paymentRequestID")
    private String paymentRequestId;

    public final String getPaymentRequestId() {
        return this.paymentRequestId;
    }

    public final void setPaymentUrl(String paymentUrl) {
        this.paymentUrl = paymentUrl;
    }

    /**
     * Starts empty, so a reply without paymentURL leaves an empty string rather than null.
     */
    @SerializedName("paymentURL")
    private String paymentUrl = "";

    public final String getPaymentUrl() {
        return this.paymentUrl;
    }
}
