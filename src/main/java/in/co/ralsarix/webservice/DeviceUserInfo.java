/*
 * Gson model extending MerchantUserInfo with a device number and a mobile number, so one JSON
 * object holds merchantId, userId and these two keys. Gson includes inherited fields, and both new
 * strings start empty.
 */
package in.co.ralsarix.webservice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceUserInfo extends MerchantUserInfo implements Serializable {
    /**
     * Uses the same key name as the header set by DeviceIdInterceptor.
     */
    @SerializedName("mobileDeviceNumber")
    private String mobileDeviceNumber = "";
    @SerializedName("mobileNumber")
    private String mobileNumber = "";

    public final String getMobileDeviceNumber() {
        return this.mobileDeviceNumber;
    }

    public final String getMobileNumber() {
        return this.mobileNumber;
    }

    /**
     * Throws on null, as does setMobileNumber, so neither field can be set to null through a
     * setter.
     */
    public final void setMobileDeviceNumber(String mobileDeviceNumber) {
        Intrinsics.checkParameterIsNotNull(mobileDeviceNumber, "<set-?>");
        this.mobileDeviceNumber = mobileDeviceNumber;
    }

    public final void setMobileNumber(String mobileNumber) {
        Intrinsics.checkParameterIsNotNull(mobileNumber, "<set-?>");
        this.mobileNumber = mobileNumber;
    }
}
