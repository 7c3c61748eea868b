/*
 * One bucket of a transaction summary: the total amount and the count of transactions that share
 * one status id, read from JSON keys that differ from the Java field names.
 */
package in.co.ralsarix.transactions.transactionsUPI;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class TransactionSummaryItem implements Serializable {

    /**
     * All three fields are boxed and have no initializers, so a missing key leaves null. Unboxing
     * one, for example into a double, would then throw a NullPointerException.
     */
    @SerializedName("transactionAmount")
    private Double amount;

    @SerializedName("transactionCount")
    private Integer count;

    @SerializedName("transactionStatusID")
    private Integer statusId;

    public final void setAmount(Double amount) {
        this.amount = amount;
    }

    public final Double getAmount() {
        return this.amount;
    }

    public final void setCount(Integer count) {
        this.count = count;
    }

    public final Integer getCount() {
        return this.count;
    }

    public final void setStatusId(Integer statusId) {
        this.statusId = statusId;
    }

    public final Integer getStatusId() {
        return this.statusId;
    }
}
