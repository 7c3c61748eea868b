/*
 * Reply to an entity request: the entityRequestId the server returns, plus a responseCode and a
 * responseMessage, all strings that default to "", laid on top of the inherited MerchantUserInfo
 * fields.
 */
package in.co.ralsarix.services;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.MerchantUserInfo;

import java.io.Serializable;

public final class EntityResponse extends MerchantUserInfo implements Serializable {

    @SerializedName("entityRequestId")
    private String entityRequestId = "";

    @SerializedName("responseCode")
    private String responseCode = "";

    @SerializedName("responseMessage")
    private String responseMessage = "";

    public String getEntityRequestId() {
        return this.entityRequestId;
    }

    public void setEntityRequestId(String str) {
        this.entityRequestId = str;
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
}
