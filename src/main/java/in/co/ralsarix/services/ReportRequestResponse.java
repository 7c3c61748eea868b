/*
 * Reply that lists past report requests as ListReportItem rows, with responseCode and
 * responseMessage strings, on top of MerchantUserInfo.
 */
package in.co.ralsarix.services;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.MerchantUserInfo;

import java.io.Serializable;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ReportRequestResponse extends MerchantUserInfo implements Serializable {

    @SerializedName("listReportRequest")
    private List<ListReportItem> listReportRequest = CollectionsKt.emptyList();

    @SerializedName("responseCode")
    private String responseCode = "";

    @SerializedName("responseMessage")
    private String responseMessage = "";

    public void setListReportRequest(List<ListReportItem> list) {
        this.listReportRequest = list;
    }

    public List<ListReportItem> getListReportRequest() {
        return this.listReportRequest;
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
