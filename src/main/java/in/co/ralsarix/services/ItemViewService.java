package in.co.ralsarix.services;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One service request as the history lists it: what was asked, when (ISO "yyyy-MM-ddTHH:mm:ss"),
 * the issue text, its id, its status and its category.
 */
public final class ItemViewService implements Serializable {
    @SerializedName("category")
    private String category = "";
    @SerializedName("request")
    private String request = "";
    @SerializedName("date")
    private String date = "";
    @SerializedName("issue")
    private String issue = "";
    @SerializedName("requestId")
    private String requestId = "";
    @SerializedName("status")
    private String status = "";

    public final String getCategory() {
        return this.category;
    }

    public final String getRequest() {
        return this.request;
    }

    public final String getDate() {
        return this.date;
    }

    public final String getIssue() {
        return this.issue;
    }

    public final String getRequestId() {
        return this.requestId;
    }

    public final String getStatus() {
        return this.status;
    }
}
