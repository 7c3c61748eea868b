/*
 * Server reply summing up what is pending: a total amount and a transaction count, plus a payment
 * request ID, an action type and a payment mode, on top of BaseResponse's fields.
 */
package in.co.ralsarix.bpayupi;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.BaseResponse;

public final class PaymentPendingSummary extends BaseResponse {

    public final void setTotalPendingAmount(float totalPendingAmount) {
        this.totalPendingAmount = totalPendingAmount;
    }

    @SerializedName("totalPendingAmount")
    private float totalPendingAmount;

    public final void setActionType(int actionType) {
        this.actionType = actionType;
    }

    @SerializedName("actionType")
    private int actionType;

    public final void setPaymentRequestId(long paymentRequestId) {
        this.paymentRequestId = paymentRequestId;
    }

    /**
     * The JSON key paymentRequestID is read as a long here; PaymentLinkResponse keeps it as a
     * String and Transaction as an int.
     */
    @SerializedName("paymentRequestID")
    private long paymentRequestId;

    public final void setTotalTransactionCount(int totalTransactionCount) {
        this.totalTransactionCount = totalTransactionCount;
    }

    @SerializedName("totalTransactionCount")
    private int totalTransactionCount;

    public final int getActionType() {
        return this.actionType;
    }

    public final void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public final String getPaymentMode() {
        return this.paymentMode;
    }

    /**
     * A string here, whereas PaymentLinkResponse reads its paymentMode as an int.
     */
    @SerializedName("paymentMode")
    private String paymentMode;

    public final long getPaymentRequestId() {
        return this.paymentRequestId;
    }

    public final float getTotalPendingAmount() {
        return this.totalPendingAmount;
    }

    public final int getTotalTransactionCount() {
        return this.totalTransactionCount;
    }
}
