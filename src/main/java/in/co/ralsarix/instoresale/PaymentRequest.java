/*
 * Holds the body of an in-store payment request, which Gson turns into JSON under each
 * @SerializedName key, together with the fields inherited from MerchantUserInfo. Callers fill it
 * through plain setters. The alias accessors at the end read and write the same action,
 * payerMobileNumber and sendLink fields as the primary ones, so a value set under either name is
 * what the other name returns. Being Serializable, it can also be written by Java serialization.
 */
package in.co.ralsarix.instoresale;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import in.co.ralsarix.webservice.MerchantUserInfo;

import java.io.Serializable;

public final class PaymentRequest extends MerchantUserInfo implements Serializable {
    @SerializedName("action")
    private int action;

    @SerializedName("adjustmentAmount")
    private float adjustmentAmount;

    /**
     * The Java name differs from the JSON key here: payerAge goes out as "age". Likewise
     * paymentModeId goes out as "paymentModeID" and includeOt as "isIncludeOT".
     */
    @SerializedName("age")
    private int payerAge;

    @SerializedName("amount")
    private float amount;

    /**
     * This yes/no style flag is an int, as are the ones under "isIncludeOT" and "isSendLink", so
     * Gson writes them as JSON numbers rather than true or false.
     */
    @SerializedName("isCollectPayment")
    private int collectPayment;

    @SerializedName("gender")
    private String gender = "";

    @SerializedName("isIncludeOT")
    private int includeOt;

    @SerializedName("orderId")
    private String orderId;

    @SerializedName("payerMobileNumber")
    private String payerMobileNumber = "";

    @SerializedName("payerName")
    private String payerName = "";

    @SerializedName("paymentModeID")
    private int paymentModeId;

    @SerializedName("isSendLink")
    private int sendLink;

    public final float getAdjustmentAmount() {
        return this.adjustmentAmount;
    }

    public final void setAdjustmentAmount(float value) {
        this.adjustmentAmount = value;
    }

    public final int getAction() {
        return this.action;
    }

    public final void setAction(int value) {
        this.action = value;
    }

    public final float getAmount() {
        return this.amount;
    }

    public final void setAmount(float value) {
        this.amount = value;
    }

    public final int getPayerAge() {
        return this.payerAge;
    }

    public final void setPayerAge(int value) {
        this.payerAge = value;
    }

    public final int getCollectPayment() {
        return this.collectPayment;
    }

    public final void setCollectPayment(int value) {
        this.collectPayment = value;
    }

    public final String getGender() {
        return this.gender;
    }

    public final void setGender(String value) {
        // The Kotlin runtime check throws on a null argument, so gender cannot become null through
        // this setter. The payerMobileNumber and payerName setters do the same.
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.gender = value;
    }

    public final int getIncludeOt() {
        return this.includeOt;
    }

    public final void setIncludeOt(int value) {
        this.includeOt = value;
    }

    public final String getOrderId() {
        return this.orderId;
    }

    public final void setOrderId(String value) {
        this.orderId = value;
    }

    public final String getPayerMobileNumber() {
        return this.payerMobileNumber;
    }

    public final void setPayerMobileNumber(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.payerMobileNumber = str;
    }

    public final String getPayerName() {
        return this.payerName;
    }

    public final void setPayerName(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.payerName = str;
    }

    public final int getPaymentModeId() {
        return this.paymentModeId;
    }

    public final void setPaymentModeId(int value) {
        this.paymentModeId = value;
    }

    public final int getSendLink() {
        return this.sendLink;
    }

    public final void setSendLink(int value) {
        this.sendLink = value;
    }

    // The payment screen's wallet and card requests: how the request is made and sent.

    @SerializedName("requestType")
    private int requestType;

    @SerializedName("channelId")
    private int channelId;

    @SerializedName("initiatedBy")
    private String initiatedBy = "";

    @SerializedName("remarks")
    private String remarks = "";

    /** 4 a QR, 1 an SMS link with the invoice, 2 an SMS link alone. */
    @SerializedName("invoiceOption")
    private int invoiceOption;

    public final int getRequestType() {
        return this.requestType;
    }

    public final void setRequestType(int value) {
        this.requestType = value;
    }

    public final int getChannelId() {
        return this.channelId;
    }

    public final void setChannelId(int value) {
        this.channelId = value;
    }

    public final String getInitiatedBy() {
        return this.initiatedBy;
    }

    public final void setInitiatedBy(String value) {
        this.initiatedBy = value;
    }

    public final String getRemarks() {
        return this.remarks;
    }

    public final void setRemarks(String value) {
        this.remarks = value;
    }

    public final int getInvoiceOption() {
        return this.invoiceOption;
    }

    public final void setInvoiceOption(int value) {
        this.invoiceOption = value;
    }

    // The same fields under the names the payment screen writes them by.

    public final int getActionCode() {
        // This returns the action field itself, so setAction(5) followed by getActionCode() yields
        // 5, and the JSON key stays "action".
        return this.action;
    }

    public final void setActionCode(int value) {
        this.action = value;
    }

    public final String getMobileNumber() {
        return this.payerMobileNumber;
    }

    /**
     * This writes payerMobileNumber directly. There is no separate mobileNumber field, so the JSON
     * key stays "payerMobileNumber".
     */
    public final void setMobileNumber(String value) {
        this.payerMobileNumber = value;
    }

    public final int getSendInvoice() {
        return this.sendLink;
    }

    /**
     * This writes sendLink, the field serialized as "isSendLink", so setSendInvoice(1) followed by
     * getSendLink() returns 1.
     */
    public final void setSendInvoice(int value) {
        this.sendLink = value;
    }
}
