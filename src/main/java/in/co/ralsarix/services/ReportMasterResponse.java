/*
 * Reply that carries the available reports as ReportMaster items, plus responseCode and
 * responseMessage strings, on top of MerchantUserInfo. The list starts as Kotlin's read-only empty
 * list and the strings as "", so a reply missing those keys still gives non-null values.
 */
package in.co.ralsarix.services;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.MerchantUserInfo;

import java.io.Serializable;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ReportMasterResponse extends MerchantUserInfo implements Serializable {

    @SerializedName("listReportMaster")
    private List<ReportMaster> listReportMaster = CollectionsKt.emptyList();

    @SerializedName("responseCode")
    private String responseCode = "";

    @SerializedName("responseMessage")
    private String responseMessage = "";

    public void setListReportMaster(List<ReportMaster> list) {
        this.listReportMaster = list;
    }

    public List<ReportMaster> getListReportMaster() {
        return this.listReportMaster;
    }

    public void setResponseCode(String str) {
        this.responseCode = str;
    }

    public String getResponseCode() {
        return this.responseCode;
    }

    public void setResponseMessage(String str) {
        this.responseMessage = str;
    }

    public String getResponseMessage() {
        return this.responseMessage;
    }
}
