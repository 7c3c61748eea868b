/*
 * Mutable payment request that a payment screen fills step by step and then sends: amounts, payer
 * name, remarks, flags for action, include-OT and link sending, IDs, a string payment mode, an int
 * invoice mode and the reference of an earlier payment. Several fields are reachable under two
 * names, such as totalAmount for amount, khataBalance for adjustmentAmount and name for payerName,
 * and both names touch one field. copy gives a separate object that can be changed without
 * affecting the original.
 */
package in.co.ralsarix.bpayupi;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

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
     * This JSON key starts with a capital P, unlike the paymentRequestID key used by the other
     * classes, and its value is a String.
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
     * Text payment mode, set only by the String overload of setPaymentMode.
     */
    @SerializedName("paymentMode")
    private String paymentMode;

    public final float getAmount() {
        return this.amount;
    }

    public final SendPaymentRequest copy() {
        // Merchant ID, user ID and payer number go through inherited accessors, and each of the
        // thirteen fields declared here is assigned directly; strings are shared as immutable
        // values. A field added later must also be added here, or the copy will hold its default.
        SendPaymentRequest copy = new SendPaymentRequest();
        copy.setMerchantId(this.getMerchantId());
        copy.setUserId(this.getUserId());
        copy.setPayerMobileNumber(this.getPayerMobileNumber());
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
        copy.invoiceMode = this.invoiceMode;
        copy.referenceId = this.referenceId;
        copy.referenceNo = this.referenceNo;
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

    /**
     * How the wallet or card request goes out: 4 a QR, 2 an SMS link.
     */
    @SerializedName("invoiceMode")
    private int invoiceMode;

    /**
     * The reference of the last payment made, which a later invoice is saved against.
     */
    @SerializedName("referenceId")
    private String referenceId;

    /**
     * It has no getter; it is set through setReferenceNo and carried only in the JSON and by copy.
     */
    @SerializedName("referenceNo")
    private String referenceNo;

    public final int getInvoiceMode() {
        return this.invoiceMode;
    }

    /**
     * This int overload writes invoiceMode, not paymentMode: Java picks the overload by argument
     * type, so setPaymentMode(4) sets invoiceMode while a String argument sets paymentMode.
     */
    public final void setPaymentMode(int invoiceMode) {
        this.invoiceMode = invoiceMode;
    }

    public final String getReferenceId() {
        return this.referenceId;
    }

    public final void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public final void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
    }

    /** An invoice can be saved only against a payment already made: its reference. */
    public final Object getInvoiceInfo() {
        // Returned as Object, so callers get the reference string, or null when no reference was
        // set.
        return this.referenceId;
    }

    // The names the payment screen reads and writes the same fields under.

    public final float getTotalAmount() {
        // setTotalAmount writes the same amount field, so the two names never drift apart.
        return this.amount;
    }

    public final void setTotalAmount(float amount) {
        this.amount = amount;
    }

    public final float getKhataBalance() {
        // Backed by adjustmentAmount, and so sent under that JSON key.
        return this.adjustmentAmount;
    }

    public final void setKhataBalance(float balance) {
        this.adjustmentAmount = balance;
    }

    public final void setKhataSelected(int includeOt) {
        // Writes includeOt; its reader is getIncludeOt.
        this.includeOt = includeOt;
    }

    public final String getName() {
        // Backed by payerName, so it is empty until a name is set.
        return this.payerName;
    }

    public final void setRemark(String remarks) {
        // Writes remarks; its reader is getRemarks.
        this.remarks = remarks;
    }
}
