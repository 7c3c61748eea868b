/*
 * Request body that adds one transactionId to what MerchantUserInfo provides. Gson's default null
 * handling leaves the key out until it is set.
 */
package in.co.ralsarix.account;

import com.google.gson.annotations.SerializedName;

public final class TransactionIdRequest extends in.co.ralsarix.webservice.MerchantUserInfo {
    @SerializedName("transactionId")
    private String transactionId;

    public final String getTransactionId() {
        return this.transactionId;
    }

    public final void setTransactionId(String str) {
        this.transactionId = str;
    }
}
