package in.co.ralsarix.login;

import d.h.c.v.c_2;

import g.w0.d.w;

import in.co.ralsarix.webservice.MerchantUserInfo;

import java.io.Serializable;

/**
 * Coordinates are held as strings starting as "", not null. Each setter passes its argument to w.b
 * before storing it.
 */
public final class LocationInfo extends MerchantUserInfo implements Serializable {
    @c_2("latitude")
    private String latitude = "";

    @c_2("longitude")
    private String longitude = "";

    public final String getLatitude() {
        return this.latitude;
    }

    public final void setLatitude(String str) {
        w.b(str, "<set-?>");
        this.latitude = str;
    }

    public final String getLongitude() {
        return this.longitude;
    }

    public final void setLongitude(String str) {
        w.b(str, "<set-?>");
        this.longitude = str;
    }
}
