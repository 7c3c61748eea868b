/*
 * Non-final payer request that adds an amount, an adjustment amount, an include-OT flag, an order
 * ID, a payer name and remarks; SmsPaymentRequest builds on it. Each field is reached only through
 * plain accessors, and Gson maps it to the JSON key named on it.
 */
package in.co.ralsarix.bpayupi;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentRequestBase extends PayerRequest implements Serializable {

    public final void setAdjustmentAmount(float adjustmentAmount) {
        this.adjustmentAmount = adjustmentAmount;
    }

    @SerializedName("adjustmentAmount")
    private float adjustmentAmount;

    public final void setIncludeOt(int includeOt) {
        this.includeOt = includeOt;
    }

    /**
     * Sent as an int under the key isIncludeOT, not as a boolean, so whatever int is set goes out
     * unchanged.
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

    @SerializedName("orderId")
    private String orderId;

    public final float getAmount() {
        return this.amount;
    }

    public final void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    /**
     * payerName and remarks default to empty strings, while orderId has no default and stays null
     * until set.
     */
    @SerializedName("payerName")
    private String payerName = "";

    public final String getPayerName() {
        return this.payerName;
    }

    public final int getIncludeOt() {
        return this.includeOt;
    }

    @SerializedName("remarks")
    private String remarks = "";

    public final String getRemarks() {
        return this.remarks;
    }

    public final void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
