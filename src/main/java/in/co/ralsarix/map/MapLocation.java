/*
 * Adds latitude and longitude strings, under Gson keys of the same names, to the merchant and user
 * ids inherited from MerchantUserInfo. Both start null, and the setters store whatever they are
 * given, null included.
 */
package in.co.ralsarix.map;

import in.co.ralsarix.webservice.MerchantUserInfo;

import java.io.Serializable;

public class MapLocation extends MerchantUserInfo implements Serializable {
    @com.google.gson.annotations.SerializedName("latitude")
    private String latitude;

    @com.google.gson.annotations.SerializedName("longitude")
    private String longitude;

    public final String getLatitude() {
        return this.latitude;
    }

    public final void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public final String getLongitude() {
        return this.longitude;
    }

    public final void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
