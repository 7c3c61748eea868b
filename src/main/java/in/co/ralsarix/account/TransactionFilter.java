/*
 * Holds transaction filter choices as Gson reads them, on top of what it inherits from
 * BaseResponse: a from and to date as text, and three FilterItem lists for type, status and time
 * duration.
 */
package in.co.ralsarix.account;

import com.google.gson.annotations.SerializedName;
import in.co.ralsarix.transactions.transactionsUPI.FilterItem;
import java.io.Serializable;
import java.util.ArrayList;

public final class TransactionFilter extends in.co.ralsarix.webservice.BaseResponse implements Serializable {
    @SerializedName("fromDate")
    private String fromDate = "";
    @SerializedName("toDate")
    private String toDate = "";
    /**
     * The lists start as empty ArrayLists, so a caller can add to them without a null check unless
     * a JSON null or a setter has replaced them. The getters return the stored list itself, so
     * edits change this object.
     */
    @SerializedName("transType")
    private ArrayList<FilterItem> transType = new ArrayList<>();
    @SerializedName("transStatus")
    private ArrayList<FilterItem> transStatus = new ArrayList<>();
    @SerializedName("transTimeDuration")
    private ArrayList<FilterItem> transTimeDuration = new ArrayList<>();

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

    public final ArrayList<FilterItem> getTransType() {
        return this.transType;
    }

    public final void setTransType(ArrayList<FilterItem> arrayList) {
        this.transType = arrayList;
    }

    public final ArrayList<FilterItem> getTransStatus() {
        return this.transStatus;
    }

    public final void setTransStatus(ArrayList<FilterItem> arrayList) {
        this.transStatus = arrayList;
    }

    /**
     * getTimeDuration and setTimeDuration read and write the transTimeDuration key.
     */
    public final ArrayList<FilterItem> getTimeDuration() {
        return this.transTimeDuration;
    }

    public final void setTimeDuration(ArrayList<FilterItem> arrayList) {
        this.transTimeDuration = arrayList;
    }
}
