/*
 * Server reply holding a list of Transaction rows under the JSON key txnList, alongside
 * BaseResponse's fields.
 */
package in.co.ralsarix.bpayupi;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.BaseResponse;

import kotlin.collections.CollectionsKt;

import java.io.Serializable;
import java.util.List;

public final class TransactionListResponse extends BaseResponse implements Serializable {
    public final void setTxnList(List<Transaction> txnList) {
        this.txnList = txnList;
    }

    @SerializedName("txnList")
    private List<Transaction> txnList;

    public final List<Transaction> getTxnList() {
        return this.txnList;
    }

    public TransactionListResponse() {
        super();
        // Starts empty and read-only, so a reply without txnList gives an empty list rather than
        // null; use setTxnList rather than adding to it.
        this.txnList = CollectionsKt.emptyList();
    }
}
