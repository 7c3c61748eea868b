/*
 * Extends a map location with an address and a device id. copyFrom seeds the inherited fields from
 * an existing MapLocation, and the caller then sets the two extra fields itself.
 */
package in.co.ralsarix.map;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class MapRequest extends MapLocation implements Serializable {
    @com.google.gson.annotations.SerializedName("address")
    private String address;

    @com.google.gson.annotations.SerializedName("deviceId")
    private String deviceId;

    /**
     * Only the merchant id, user id, latitude and longitude are copied, so address and deviceId
     * keep their current values. A null req fails the check before anything is copied.
     */
    public final void copyFrom(MapLocation req) {
        Intrinsics.checkParameterIsNotNull(req, "req");
        setMerchantId(req.getMerchantId());
        setUserId(req.getUserId());
        setLatitude(req.getLatitude());
        setLongitude(req.getLongitude());
    }

    public final String getAddress() {
        return this.address;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
