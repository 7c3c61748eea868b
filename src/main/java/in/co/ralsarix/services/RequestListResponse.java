/*
 * Reply that lists service requests as ItemViewService items together with an entityRequestId, a
 * responseCode and a responseMessage, on top of MerchantUserInfo. It carries the same three string
 * fields as EntityResponse and adds the requestList array.
 */
package in.co.ralsarix.services;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.MerchantUserInfo;

import java.io.Serializable;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class RequestListResponse extends MerchantUserInfo implements Serializable {

    @SerializedName("entityRequestId")
    private String entityRequestId = "";


    @SerializedName("responseCode")
    private String responseCode = "";


    @SerializedName("responseMessage")
    private String responseMessage = "";

    @SerializedName("requestList")
    private List<ItemViewService> requestList = CollectionsKt.emptyList();

    public void setRequestList(List<ItemViewService> list) {
        this.requestList = list;
    }

    public String getEntityRequestId() {
        return this.entityRequestId;
    }

    public void setEntityRequestId(String str) {
        this.entityRequestId = str;
    }

    public List<ItemViewService> getRequestList() {
        return this.requestList;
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
