/*
 * One report-request row from the listReportRequest array of ReportRequestResponse, read by Gson.
 * It holds dates, the name and the reference number as strings, the report ids, status and
 * frequency as ints, and the merchant and user ids as Number.
 */
package in.co.ralsarix.services;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ListReportItem implements Serializable {

    @SerializedName("fromDate")
    private String fromDate = "";

    @SerializedName("merchantId")
    private Number merchantId = 0;

    @SerializedName("refrenceNumber")
    private String referenceNumber = "";

    @SerializedName("RequestDate")
    private String requestDate = "";

    @SerializedName("reportId")
    private int reportId;

    @SerializedName("reportName")
    private String reportName = "";

    @SerializedName("reportTypeId")
    private int reportTypeId;

    @SerializedName("status")
    private int status;

    @SerializedName("todate")
    private String toDate = "";

    @SerializedName("userId")
    private Number userId = this.merchantId;

    @SerializedName("frequencyId")
    private int frequencyId;

    public int getFrequencyId() {
        return this.frequencyId;
    }

    public void setFrequencyId(int i) {
        this.frequencyId = i;
    }

    public void setMerchantId(Number num) {
        this.merchantId = num;
    }

    public void setFromDate(String str) {
        this.fromDate = str;
    }

    public String getFromDate() {
        return this.fromDate;
    }

    public void setReportId(int i) {
        this.reportId = i;
    }

    public void setUserId(Number num) {
        this.userId = num;
    }

    public void setReferenceNumber(String str) {
        this.referenceNumber = str;
    }

    public Number getMerchantId() {
        return this.merchantId;
    }

    public void setReportTypeId(int i) {
        this.reportTypeId = i;
    }

    public void setReportName(String str) {
        this.reportName = str;
    }

    public String getReferenceNumber() {
        // Falls back to "" when the field is null, for example after setReferenceNumber(null), so
        // callers can use the result without a null check.
        String str = this.referenceNumber;
        return str != null ? str : "";
    }

    public void setStatus(int i) {
        this.status = i;
    }

    public void setRequestDate(String str) {
        this.requestDate = str;
    }

    public int getReportId() {
        return this.reportId;
    }

    public void setToDate(String str) {
        this.toDate = str;
    }

    public String getReportName() {
        return this.reportName;
    }

    public int getReportTypeId() {
        return this.reportTypeId;
    }

    public String getRequestDate() {
        return this.requestDate;
    }

    public int getStatus() {
        return this.status;
    }

    public String getToDate() {
        return this.toDate;
    }

    public Number getUserId() {
        return this.userId;
    }
}
