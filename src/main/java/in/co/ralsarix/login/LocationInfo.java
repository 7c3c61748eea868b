/*
 * Carries a latitude and a longitude as strings, on top of the inherited MerchantUserInfo fields,
 * for Gson to send under "latitude" and "longitude". Both start as "" and their setters throw on
 * null, so neither can become null through them.
 */
package in.co.ralsarix.login;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import in.co.ralsarix.webservice.MerchantUserInfo;

import java.io.Serializable;

public final class LocationInfo extends MerchantUserInfo implements Serializable {
    @SerializedName("latitude")
    private String latitude = "";

    @SerializedName("longitude")
    private String longitude = "";

    public final String getLatitude() {
        return this.latitude;
    }

    public final void setLatitude(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.latitude = str;
    }

    public final String getLongitude() {
        return this.longitude;
    }

    public final void setLongitude(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.longitude = str;
    }
}
