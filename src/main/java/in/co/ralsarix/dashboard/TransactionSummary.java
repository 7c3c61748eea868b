/*
 * Holds one entry of DashboardResponse.txnList as Gson fills it from JSON.
 */
package in.co.ralsarix.dashboard;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class TransactionSummary implements Serializable {
    /**
     * The Java name differs from the JSON key isEnable, just as paymentModeId differs from
     * paymentModeID. The annotation drives parsing, so renaming the field is harmless, but editing
     * the key string breaks it.
     */
    @SerializedName("isEnable")
    private int enabled;
    @SerializedName("mediaUrl")
    private String mediaUrl;
    @SerializedName("paymentModeID")
    private int paymentModeId;
    /**
     * A missing key leaves the primitive default 0.0. As a double, the amount is binary floating
     * point and may not hold decimal fractions exactly.
     */
    @SerializedName("transactionAmount")
    private double transactionAmount;
    @SerializedName("transactionCount")
    private int transactionCount;

    public final String getMediaUrl() {
        return this.mediaUrl;
    }

    public final void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public final void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public final int getPaymentModeId() {
        return this.paymentModeId;
    }

    public final void setPaymentModeId(int paymentModeId) {
        this.paymentModeId = paymentModeId;
    }

    public final double getTransactionAmount() {
        return this.transactionAmount;
    }

    public final void setTransactionAmount(double transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public final int getTransactionCount() {
        return this.transactionCount;
    }

    public final void setTransactionCount(int transactionCount) {
        this.transactionCount = transactionCount;
    }

    public final int getEnabled() {
        return this.enabled;
    }
}
