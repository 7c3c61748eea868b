/*
 * Request for a report run: which report, how often, and over which date range. All of these are
 * strings, sent with the MerchantUserInfo fields. It also has responseCode and responseMessage
 * fields, which Gson writes out with the request as empty strings unless they are set.
 */
package in.co.ralsarix.services;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.MerchantUserInfo;

import java.io.Serializable;

public final class ReportRequest extends MerchantUserInfo implements Serializable {

    @SerializedName("frequencyId")
    private String frequencyId = "";

    @SerializedName("fromDate")
    private String fromDate = "";

    @SerializedName("reportId")
    private String reportId = "";

    @SerializedName("responseCode")
    private String responseCode = "";

    @SerializedName("responseMessage")
    private String responseMessage = "";

    @SerializedName("toDate")
    private String toDate = "";

    public String getFrequencyId() {
        return this.frequencyId;
    }

    public void setFrequencyId(String str) {
        this.frequencyId = str;
    }

    public String getFromDate() {
        return this.fromDate;
    }

    public void setFromDate(String str) {
        this.fromDate = str;
    }

    public String getReportId() {
        return this.reportId;
    }

    public void setReportId(String str) {
        this.reportId = str;
    }

    public String getResponseCode() {
        return this.responseCode;
    }

    public void setResponseCode(String str) {
        this.responseCode = str;
    }

    public String getResponseMessage() {
        return this.responseMessage;
    }

    public void setResponseMessage(String str) {
        this.responseMessage = str;
    }

    public String getToDate() {
        return this.toDate;
    }

    public void setToDate(String str) {
        this.toDate = str;
    }
}
