/*
 * Carries a callback request to the server as JSON through Gson: a mobile number, a preferred call
 * date and time, and a remark, sent along with the fields inherited from MerchantUserInfo. Every
 * field starts as an empty string, so an unset value goes out as "" and is not dropped the way
 * Gson drops a null.
 */
package in.co.ralsarix.services;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.MerchantUserInfo;

import java.io.Serializable;

public final class CallBackRequest extends MerchantUserInfo implements Serializable {

    @SerializedName("mobileNumber")
    private String mobileNumber = "";

    @SerializedName("preferredCallDate")
    private String preferredCallDate = "";

    @SerializedName("preferredCallTime")
    private String preferredCallTime = "";

    @SerializedName("remark")
    private String remark = "";

    public String getMobileNumber() {
        return this.mobileNumber;
    }

    public void setMobileNumber(String str) {
        this.mobileNumber = str;
    }

    public String getPreferredCallDate() {
        return this.preferredCallDate;
    }

    public void setPreferredCallDate(String str) {
        this.preferredCallDate = str;
    }

    public String getPreferredCallTime() {
        return this.preferredCallTime;
    }

    public void setPreferredCallTime(String str) {
        this.preferredCallTime = str;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String str) {
        this.remark = str;
    }
}
