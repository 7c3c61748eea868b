/*
 * A plain data holder for one loan record as it arrives in JSON. Gson fills each field by its
 * @SerializedName key, and Serializable lets the object pass through Java serialization, for
 * example in an Android Bundle. The amounts, ratio and tenures are kept as the raw Strings from
 * the payload. Any arithmetic therefore needs parsing first and must handle null or non-numeric
 * text. Getters and setters only read and write fields; nothing is validated or derived here.
 */
package in.co.ralsarix.dashboard;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class LoanDetails implements Serializable {
    /**
     * The key strings, not the Java field names, decide the JSON mapping. Renaming a field is
     * harmless, but changing a key breaks parsing.
     */
    @SerializedName("desiredLoanAmount")
    private String desiredLoanAmount;
    @SerializedName("monthlyDueAmount")
    private String monthlyDueAmount;
    @SerializedName("monthlyPaidAmount")
    private String monthlyPaidAmount;
    @SerializedName("targetTransactionAmount")
    private String targetTransactionAmount;
    @SerializedName("totalPaidLoanAmount")
    private String totalPaidLoanAmount;
    @SerializedName("totalTransactionAmount")
    private String totalTransactionAmount;
    @SerializedName("totalDueLoanAmount")
    private String totalDueLoanAmount;
    /**
     * The only numeric field. As a primitive int, an absent key leaves it at 0 rather than null,
     * so a missing value cannot be told apart from a real status of 0.
     */
    @SerializedName("currentStatus")
    private int currentStatus;
    @SerializedName("splitRatio")
    private String splitRatio;
    @SerializedName("tenure")
    private String tenure;
    /**
     * Stored separately from tenure, and nothing here keeps the two consistent.
     */
    @SerializedName("balanceTenure")
    private String balanceTenure;

    public final String getBalanceTenure() {
        return this.balanceTenure;
    }

    public final void setCurrentStatus(int currentStatus) {
        this.currentStatus = currentStatus;
    }

    public final void setBalanceTenure(String balanceTenure) {
        this.balanceTenure = balanceTenure;
    }

    public final int getCurrentStatus() {
        return this.currentStatus;
    }

    public final void setDesiredLoanAmount(String desiredLoanAmount) {
        this.desiredLoanAmount = desiredLoanAmount;
    }

    public final String getDesiredLoanAmount() {
        return this.desiredLoanAmount;
    }

    public final void setMonthlyDueAmount(String monthlyDueAmount) {
        this.monthlyDueAmount = monthlyDueAmount;
    }

    public final String getMonthlyDueAmount() {
        return this.monthlyDueAmount;
    }

    public final void setMonthlyPaidAmount(String monthlyPaidAmount) {
        this.monthlyPaidAmount = monthlyPaidAmount;
    }

    public final String getMonthlyPaidAmount() {
        return this.monthlyPaidAmount;
    }

    public final void setSplitRatio(String splitRatio) {
        this.splitRatio = splitRatio;
    }

    public final String getSplitRatio() {
        return this.splitRatio;
    }

    public final void setTargetTransactionAmount(String targetTransactionAmount) {
        this.targetTransactionAmount = targetTransactionAmount;
    }

    public final String getTargetTransactionAmount() {
        return this.targetTransactionAmount;
    }

    public final void setTenure(String tenure) {
        this.tenure = tenure;
    }

    public final String getTenure() {
        return this.tenure;
    }

    public final void setTotalDueLoanAmount(String totalDueLoanAmount) {
        this.totalDueLoanAmount = totalDueLoanAmount;
    }

    public final String getTotalDueLoanAmount() {
        return this.totalDueLoanAmount;
    }

    public final void setTotalPaidLoanAmount(String totalPaidLoanAmount) {
        this.totalPaidLoanAmount = totalPaidLoanAmount;
    }

    public final String getTotalPaidLoanAmount() {
        return this.totalPaidLoanAmount;
    }

    public final void setTotalTransactionAmount(String totalTransactionAmount) {
        this.totalTransactionAmount = totalTransactionAmount;
    }

    public final String getTotalTransactionAmount() {
        return this.totalTransactionAmount;
    }
}
