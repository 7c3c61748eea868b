package in.co.ralsarix.microsite;

import g.p0.z;
import g.w0.d.w;

import in.co.ralsarix.webservice.MerchantUserInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Latitude, longitude and storeAddress start as null. businessOperationTimeList starts as an empty
 * ArrayList, so it can be added to straight away.
 */
public class StoreProfile extends MerchantUserInfo implements Serializable {
    @d.h.c.v.c_2("bannerImageUpdate")
    private int bannerImageUpdate;

    @d.h.c.v.c_2("businessOperationTimeList")
    private List<HashMap<String, Object>> businessOperationTimeList = new ArrayList();

    @d.h.c.v.c_2("description")
    private String description = "";

    @d.h.c.v.c_2("imageInfoList")
    private List<? extends HashMap<String, String>> imageInfoList = z.a();

    @d.h.c.v.c_2("latitude")
    private String latitude;

    @d.h.c.v.c_2("logoImagePath")
    private String logoImagePath = "";

    /**
     * logoImageUpdate and bannerImageUpdate are plain ints with no range enforced here.
     */
    @d.h.c.v.c_2("logoImageUpdate")
    private int logoImageUpdate;

    @d.h.c.v.c_2("longitude")
    private String longitude;

    @d.h.c.v.c_2("storeAddress")
    private String storeAddress;

    public final void setBannerImageUpdate(int bannerImageUpdate) {
        this.bannerImageUpdate = bannerImageUpdate;
    }

    public final void setBusinessOperationTimeList(List<HashMap<String, Object>> businessOperationTimeList) {
        w.b(businessOperationTimeList, "<set-?>");
        this.businessOperationTimeList = businessOperationTimeList;
    }

    public final void setLogoImageUpdate(int logoImageUpdate) {
        this.logoImageUpdate = logoImageUpdate;
    }

    public final void setImageInfoList(List<? extends HashMap<String, String>> imageInfoList) {
        w.b(imageInfoList, "<set-?>");
        this.imageInfoList = imageInfoList;
    }

    public final int getBannerImageUpdate() {
        return this.bannerImageUpdate;
    }

    public final void setDescription(String description) {
        w.b(description, "<set-?>");
        this.description = description;
    }

    public final List<HashMap<String, Object>> getBusinessOperationTimeList() {
        return this.businessOperationTimeList;
    }

    public final void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setLogoImagePath(String logoImagePath) {
        w.b(logoImagePath, "<set-?>");
        this.logoImagePath = logoImagePath;
    }

    /**
     * The unchecked cast always succeeds because of type erasure. The returned list is the same
     * object that was last set, so adding to it writes into that list.
     */
    public final List<HashMap<String, String>> getImageInfoList() {
        return (List<HashMap<String, String>>) (List) this.imageInfoList;
    }

    public final void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public final String getLatitude() {
        return this.latitude;
    }

    public final void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    /**
     * Unlike BusinessDetails, this returns the logo path exactly as stored.
     */
    public final String getLogoImagePath() {
        return this.logoImagePath;
    }

    public final int getLogoImageUpdate() {
        return this.logoImageUpdate;
    }

    public final String getLongitude() {
        return this.longitude;
    }

    public final String getStoreAddress() {
        return this.storeAddress;
    }
}
