/*
 * Carries one contact number with a status for it, on top of the inherited merchant user fields,
 * bound to the JSON keys contactNo and status.
 */
package in.co.ralsarix.smsSetting;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.MerchantUserInfo;

import java.io.Serializable;

public final class ContactStatus extends MerchantUserInfo implements Serializable{

    @SerializedName("contactNo")
    private String contactNo;
    /**
     * A boxed Integer, unlike the int status in SmsModel, so it can be null and getStatus() must
     * not be unboxed blindly.
     */
    @SerializedName("status")
    private Integer status;

    public final void setStatus(Integer num) {
        this.status = num;
    }

    public final String getContactNo() {
        return this.contactNo;
    }

    public final void setContactNo(String str) {
        this.contactNo = str;
    }

    public final Integer getStatus() {
        return this.status;
    }
}
