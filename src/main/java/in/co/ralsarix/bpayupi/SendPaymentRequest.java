package in.co.ralsarix.bpayupi;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Request body for sending a payment. Every field here must also be listed in copy().
 */
public final class SendPaymentRequest extends PayerRequest implements Serializable {

    public final void setAdjustmentAmount(float adjustmentAmount) {
        this.adjustmentAmount = adjustmentAmount;
    }

    @SerializedName("adjustmentAmount")
    private float adjustmentAmount;

    public final void setActionType(int actionType) {
        this.actionType = actionType;
    }

    @SerializedName("actionType")
    private int actionType;

    public final void setAmount(float amount) {
        this.amount = amount;
    }

    @SerializedName("amount")
    private float amount;

    public final void setIncludeOt(int includeOt) {
        this.includeOt = includeOt;
    }

    @SerializedName("isIncludeOT")
    private int includeOt;

    public final void setSendLink(int sendLink) {
        this.sendLink = sendLink;
    }

    @SerializedName("isSendLink")
    private int sendLink;

    public final float getAdjustmentAmount() {
        return this.adjustmentAmount;
    }

    public final void setPaymentRequestId(String paymentRequestId) {
        this.paymentRequestId = paymentRequestId;
    }

    /**
     * The key is "PaymentRequestId" with a capital P, unlike "paymentRequestID" elsewhere. The
     * server sees exactly this spelling.
     */
    @SerializedName("PaymentRequestId")
    private String paymentRequestId;

    public final void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    @SerializedName("payerName")
    private String payerName = "";

    public final void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    @SerializedName("remarks")
    private String remarks = "";

    public final void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public final String getOrderId() {
        return this.orderId;
    }

    @SerializedName("orderId")
    private String orderId;

    /**
     * Stays null unless set, so it is left out of the JSON by default.
     */
    @SerializedName("paymentMode")
    private String paymentMode;

    public final float getAmount() {
        return this.amount;
    }

    /**
     * Copies field by field. A field added to this class or to what it reads from the parents is
     * lost in the copy unless added here.
     */
    public final SendPaymentRequest copy() {
        SendPaymentRequest copy = new SendPaymentRequest();
        // Inherited fields are private to the parents, so they are copied through accessors.
        copy.setMerchantId(this.getMerchantId());
        copy.setUserId(this.getUserId());
        copy.setPayerMobileNumber(this.getPayerMobileNumber());
        // String fields are shared, not duplicated, which is enough since strings are immutable.
        copy.payerName = this.payerName;
        copy.amount = this.amount;
        copy.remarks = this.remarks;
        copy.actionType = this.actionType;
        copy.includeOt = this.includeOt;
        copy.sendLink = this.sendLink;
        copy.paymentRequestId = this.paymentRequestId;
        copy.paymentMode = this.paymentMode;
        copy.adjustmentAmount = this.adjustmentAmount;
        copy.orderId = this.orderId;
        return copy;
    }

    public final String getPayerName() {
        return this.payerName;
    }

    public final String getRemarks() {
        return this.remarks;
    }

    public final int getActionType() {
        return this.actionType;
    }

    public final int getIncludeOt() {
        return this.includeOt;
    }

    public final int getSendLink() {
        return this.sendLink;
    }

    public final void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public final String getPaymentMode() {
        return this.paymentMode;
    }

    public final String getPaymentRequestId() {
        return this.paymentRequestId;
    }
}
