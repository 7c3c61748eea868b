/*
 * Describes one report that can be requested, with its id, type id, name and description, as
 * delivered in the listReportMaster array of ReportMasterResponse.
 */
package in.co.ralsarix.services;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ReportMaster implements Serializable {

    @SerializedName("reportDescription")
    private String reportDescription = "";

    @SerializedName("reportId")
    private int reportId;

    @SerializedName("reportName")
    private String reportName = "";

    @SerializedName("reportTypeId")
    private int reportTypeId;

    public String getReportDescription() {
        return this.reportDescription;
    }

    public void setReportId(int i) {
        this.reportId = i;
    }

    public void setReportDescription(String str) {
        this.reportDescription = str;
    }

    public int getReportId() {
        return this.reportId;
    }

    public void setReportName(String str) {
        this.reportName = str;
    }

    public void setReportTypeId(int i) {
        this.reportTypeId = i;
    }

    public String getReportName() {
        return this.reportName;
    }

    public int getReportTypeId() {
        return this.reportTypeId;
    }
}
