/*
 * Store profile exchanged as JSON through Gson, adding store text, coordinates, image data and
 * weekly operation times to the ids from MerchantUserInfo. Operation times are maps of String to
 * Object and images are maps of String to String, so neither keys nor value types are checked
 * here. StoreProfileResponse carries one instance under the key "BusinessInfo". The logo path is
 * returned as stored, with no "~" removed.
 */
package in.co.ralsarix.microsite;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import in.co.ralsarix.webservice.MerchantUserInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StoreProfile extends MerchantUserInfo implements Serializable {
    /**
     * bannerImageUpdate and logoImageUpdate are ints starting at 0, and their setters store any
     * int.
     */
    @com.google.gson.annotations.SerializedName("bannerImageUpdate")
    private int bannerImageUpdate;

    /**
     * Starts as a mutable ArrayList, so entries can be added to it directly. The setter rejects
     * null.
     */
    @com.google.gson.annotations.SerializedName("businessOperationTimeList")
    private List<HashMap<String, Object>> businessOperationTimeList = new ArrayList();

    @com.google.gson.annotations.SerializedName("description")
    private String description = "";

    /**
     * Starts as Kotlin's read-only empty list, so adding to it throws. Supply a new list through
     * setImageInfoList instead.
     */
    @com.google.gson.annotations.SerializedName("imageInfoList")
    private List<? extends HashMap<String, String>> imageInfoList = CollectionsKt.emptyList();

    @com.google.gson.annotations.SerializedName("latitude")
    private String latitude;

    @com.google.gson.annotations.SerializedName("logoImagePath")
    private String logoImagePath = "";

    @com.google.gson.annotations.SerializedName("logoImageUpdate")
    private int logoImageUpdate;

    @com.google.gson.annotations.SerializedName("longitude")
    private String longitude;

    @com.google.gson.annotations.SerializedName("storeAddress")
    private String storeAddress;

    /**
     * Has no default value, and its setter accepts null.
     */
    @com.google.gson.annotations.SerializedName("requestToken")
    private String requestToken;

    public final String getRequestToken() {
        return this.requestToken;
    }

    public final void setRequestToken(String requestToken) {
        this.requestToken = requestToken;
    }

    /** The banner images (key "imageURL"), under the name the store screen reads. */
    public final List<HashMap<String, String>> getImageList() {
        // Returns the same list object as getImageInfoList, with no copy.
        return getImageInfoList();
    }

    public final void setBannerImageUpdate(int bannerImageUpdate) {
        this.bannerImageUpdate = bannerImageUpdate;
    }

    public final void setBusinessOperationTimeList(List<HashMap<String, Object>> businessOperationTimeList) {
        Intrinsics.checkParameterIsNotNull(businessOperationTimeList, "<set-?>");
        this.businessOperationTimeList = businessOperationTimeList;
    }

    public final void setLogoImageUpdate(int logoImageUpdate) {
        this.logoImageUpdate = logoImageUpdate;
    }

    public final void setImageInfoList(List<? extends HashMap<String, String>> imageInfoList) {
        Intrinsics.checkParameterIsNotNull(imageInfoList, "<set-?>");
        this.imageInfoList = imageInfoList;
    }

    public final int getBannerImageUpdate() {
        return this.bannerImageUpdate;
    }

    public final void setDescription(String description) {
        Intrinsics.checkParameterIsNotNull(description, "<set-?>");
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
        Intrinsics.checkParameterIsNotNull(logoImagePath, "<set-?>");
        this.logoImagePath = logoImagePath;
    }

    public final List<HashMap<String, String>> getImageInfoList() {
        // The unchecked cast only changes the static type. The list returned is the stored object
        // itself, the read-only empty list included.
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
