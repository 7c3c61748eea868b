/*
 * A details-request response, made of the BaseResponse fields plus the "transactionDetailList"
 * array, which Gson turns into TransactionDetail objects.
 */
package in.co.ralsarix.transactions.transactionsUPI;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

public final class TransactionDetailsResponse extends BaseResponse implements Serializable {

    /**
     * There is no initializer, so this is null when the key is absent. Check it before iterating.
     */
    @SerializedName("transactionDetailList")
    private ArrayList<TransactionDetail> transactionDetails;

    public final void setTransactionDetails(ArrayList<TransactionDetail> transactionDetails) {
        this.transactionDetails = transactionDetails;
    }

    public final ArrayList<TransactionDetail> getTransactionDetails() {
        return this.transactionDetails;
    }

}
