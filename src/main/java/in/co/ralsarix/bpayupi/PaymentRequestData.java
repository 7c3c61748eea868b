/*
 * Standalone payment request with the same amount, adjustment, include-OT, order, name and remarks
 * fields as PaymentRequestBase, but built directly on MerchantUserInfo rather than on
 * PayerRequest, so it declares its own payer mobile number. It serializes to the same JSON keys,
 * yet it cannot be passed where a PayerRequest or PaymentRequestBase is expected.
 */
package in.co.ralsarix.bpayupi;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.MerchantUserInfo;

import java.io.Serializable;

public final class PaymentRequestData extends MerchantUserInfo implements Serializable {

    public final void setAdjustmentAmount(float adjustmentAmount) {
        this.adjustmentAmount = adjustmentAmount;
    }

    @SerializedName("adjustmentAmount")
    private float adjustmentAmount;

    public final void setIncludeOt(int includeOt) {
        this.includeOt = includeOt;
    }

    /**
     * Written as an int under isIncludeOT.
     */
    @SerializedName("isIncludeOT")
    private int includeOt;

    public final void setAmount(float amount) {
        this.amount = amount;
    }

    @SerializedName("amount")
    private float amount;

    public final float getAdjustmentAmount() {
        return this.adjustmentAmount;
    }

    public final void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public final String getOrderId() {
        return this.orderId;
    }

    /**
     * No default, so it stays null until setOrderId is called.
     */
    @SerializedName("orderId")
    private String orderId;

    public final float getAmount() {
        return this.amount;
    }

    public final void setPayerMobileNumber(String payerMobileNumber) {
        this.payerMobileNumber = payerMobileNumber;
    }

    /**
     * Defaults to empty; getMobileNumber and setMobileNumber reach this same field, so both names
     * change one JSON value.
     */
    @SerializedName("payerMobileNumber")
    private String payerMobileNumber = "";

    public final void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    @SerializedName("payerName")
    private String payerName = "";

    public final String getPayerMobileNumber() {
        return this.payerMobileNumber;
    }

    public final String getPayerName() {
        return this.payerName;
    }

    public final int getIncludeOt() {
        return this.includeOt;
    }

    /** The payer's number under the other name the payment screens use. */
    public final String getMobileNumber() {
        return this.payerMobileNumber;
    }

    public final void setMobileNumber(String mobileNumber) {
        this.payerMobileNumber = mobileNumber;
    }

    /**
     * Empty by default, like the payer name and number.
     */
    @SerializedName("remarks")
    private String remarks = "";

    public final String getRemarks() {
        return this.remarks;
    }

    public final void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
