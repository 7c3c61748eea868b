/*
 * A summary response: on top of the BaseResponse fields it carries the grand total amount, the
 * grand total count and a list of per-status TransactionSummaryItem buckets. Nothing here checks
 * that the buckets add up to the totals. Each value is stored exactly as Gson read it.
 */
package in.co.ralsarix.transactions.transactionsUPI;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

public final class TransactionSummaryResponse extends BaseResponse implements Serializable {

    /**
     * Both totals are boxed with no defaults, so they are null, not zero, when the server leaves
     * them out.
     */
    @SerializedName("totalTransactionAmount")
    private Double totalAmount;

    @SerializedName("totalTransactionCount")
    private Integer totalCount;

    /**
     * This response uses the key "transactionList", while the details response uses
     * "transactionDetailList". Each class must keep its own key.
     */
    @SerializedName("transactionList")
    private ArrayList<TransactionSummaryItem> transactionList;

    public final void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public final void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public final void setTransactionList(ArrayList<TransactionSummaryItem> transactionList) {
        this.transactionList = transactionList;
    }

    public final Double getTotalAmount() {
        return this.totalAmount;
    }

    public final Integer getTotalCount() {
        return this.totalCount;
    }

    public final ArrayList<TransactionSummaryItem> getTransactionList() {
        return this.transactionList;
    }

}
