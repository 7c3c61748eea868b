package in.co.ralsarix.map;

import in.co.ralsarix.webservice.MerchantUserInfo;

import java.io.Serializable;

/**
 * Latitude and longitude are kept as strings exactly as set. Nothing here parses or range-checks
 * them.
 */
public class MapLocation extends MerchantUserInfo implements Serializable {
    @d.h.c.v.c_2("latitude")
    private String latitude;

    @d.h.c.v.c_2("longitude")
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
