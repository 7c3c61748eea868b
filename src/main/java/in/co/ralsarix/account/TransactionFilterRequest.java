/*
 * Carries the same filter keys as TransactionFilter in a request body, on top of what it inherits
 * from MerchantUserInfo. Every field starts null, and Gson omits null fields by default, so only
 * the filters a caller sets reach the JSON.
 */
package in.co.ralsarix.account;

import com.google.gson.annotations.SerializedName;
import in.co.ralsarix.transactions.transactionsUPI.FilterItem;
import java.util.List;

public final class TransactionFilterRequest extends in.co.ralsarix.webservice.MerchantUserInfo {
    @SerializedName("fromDate")
    private String fromDate;
    @SerializedName("toDate")
    private String toDate;
    /**
     * The fields are typed as List, so the ArrayLists from a TransactionFilter can be passed
     * straight in. The setter keeps that same list object, so later edits to it also change this
     * request.
     */
    @SerializedName("transType")
    private List<FilterItem> transType;
    @SerializedName("transStatus")
    private List<FilterItem> transStatus;
    @SerializedName("transTimeDuration")
    private List<FilterItem> transTimeDuration;

    public final String getFromDate() {
        return this.fromDate;
    }

    public final void setFromDate(String str) {
        this.fromDate = str;
    }

    public final String getToDate() {
        return this.toDate;
    }

    public final void setToDate(String str) {
        this.toDate = str;
    }

    public final List<FilterItem> getTransType() {
        return this.transType;
    }

    public final void setTransType(List<FilterItem> list) {
        this.transType = list;
    }

    public final List<FilterItem> getTransStatus() {
        return this.transStatus;
    }

    public final void setTransStatus(List<FilterItem> list) {
        this.transStatus = list;
    }

    public final List<FilterItem> getTimeDuration() {
        return this.transTimeDuration;
    }

    public final void setTimeDuration(List<FilterItem> list) {
        this.transTimeDuration = list;
    }
}
