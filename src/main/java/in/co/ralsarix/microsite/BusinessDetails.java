/*
 * Holds a merchant's business profile, which Gson reads and writes under the fixed key in each
 * SerializedName, so renaming a Java field leaves the JSON name unchanged. String fields that
 * start as "" have setters that reject null. The address lines, contact name, cst, mcc and pan
 * numbers start null and accept null. Int fields start at 0, except storeStatus.
 * BusinessInfoResponse carries one instance under the key "BusinessInfo".
 */
package in.co.ralsarix.microsite;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class BusinessDetails implements Serializable {
    /**
     * The three address lines are separate keys that may each be null, and nothing in this class
     * joins or orders them.
     */
    @com.google.gson.annotations.SerializedName("businessAddress1")
    private String businessAddress1;

    @com.google.gson.annotations.SerializedName("businessAddress2")
    private String businessAddress2;

    @com.google.gson.annotations.SerializedName("businessAddress3")
    private String businessAddress3;

    @com.google.gson.annotations.SerializedName("contactPersonName")
    private String contactPersonName;

    /**
     * cstNumber, like mccId and panNumber below, has no initial value, and its setter stores null
     * without complaint.
     */
    @com.google.gson.annotations.SerializedName("cstNumber")
    private String cstNumber;

    /**
     * The charge amount is kept as text, while the other delivery settings are ints. Its setter
     * rejects null, so an amount with no value has to be stored as "".
     */
    @com.google.gson.annotations.SerializedName("deliveryChargeAmount")
    private String deliveryChargeAmount = "";

    /**
     * deliveryChargeOn, deliveryExpectedTime and deliveryMethod all start at 0. Their setters
     * check no range, so any int, negative included, is stored as given.
     */
    @com.google.gson.annotations.SerializedName("deliveryChargeOn")
    private int deliveryChargeOn;

    @com.google.gson.annotations.SerializedName("deliveryExpectedTime")
    private int deliveryExpectedTime;

    @com.google.gson.annotations.SerializedName("deliveryMethod")
    private int deliveryMethod;

    @com.google.gson.annotations.SerializedName("description")
    private String description = "";

    @com.google.gson.annotations.SerializedName("email")
    private String email = "";

    /**
     * The array is kept and returned by reference: setImageInfoList stores the caller's array and
     * getImageInfoList hands back that same array, so element changes are seen by both. It starts
     * null.
     */
    @com.google.gson.annotations.SerializedName("imageInfoList")
    private ImageEntry[] imageInfoList;

    @com.google.gson.annotations.SerializedName("imageName")
    private String imageName = "";

    /**
     * Starts at 0 like most int fields here, and setIsCODApplicable stores any int without
     * limiting it to 0 or 1.
     */
    @com.google.gson.annotations.SerializedName("isCODApplicable")
    private int isCODApplicable;

    /**
     * Stored exactly as set, and "~" is stripped only when read, so a path containing "a~b" comes
     * back from getLogoImagePath as "ab".
     */
    @com.google.gson.annotations.SerializedName("logoImagePath")
    private String logoImagePath = "";

    @com.google.gson.annotations.SerializedName("mccId")
    private String mccId;

    /**
     * merchantId and userId are this class's own fields, since it extends nothing. Both start as
     * "", and their setters reject null.
     */
    @com.google.gson.annotations.SerializedName("merchantId")
    private String merchantId = "";

    /**
     * Week days and opening hours are free text, and no format is checked when either is set.
     */
    @com.google.gson.annotations.SerializedName("openInWeekDays")
    private String openInWeekDays = "";

    @com.google.gson.annotations.SerializedName("openingHours")
    private String openingHours = "";

    /**
     * operationType and radius start at 0, and their setters accept any int.
     */
    @com.google.gson.annotations.SerializedName("operationType")
    private int operationType;

    @com.google.gson.annotations.SerializedName("panNumber")
    private String panNumber;

    @com.google.gson.annotations.SerializedName("phoneNumber")
    private String phoneNumber = "";

    @com.google.gson.annotations.SerializedName("radius")
    private int radius;

    /**
     * The only int field with a non-zero default: a new instance reports 1 until setStoreStatus or
     * Gson assigns another value.
     */
    @com.google.gson.annotations.SerializedName("storeStatus")
    private int storeStatus = 1;

    @com.google.gson.annotations.SerializedName("userId")
    private String userId = "";

    @com.google.gson.annotations.SerializedName("webSiteLink")
    private String webSiteLink = "";

    /**
     * Starts at 0, and the setter stores any int.
     */
    @com.google.gson.annotations.SerializedName("websiteAvailability")
    private int websiteAvailability;

    public final int getIsCODApplicable() {
        return this.isCODApplicable;
    }

    public final String getBusinessAddress1() {
        return this.businessAddress1;
    }

    public final void setBusinessAddress1(String businessAddress1) {
        this.businessAddress1 = businessAddress1;
    }

    public final void setImageInfoList(ImageEntry[] imageInfoList) {
        this.imageInfoList = imageInfoList;
    }

    public final void setIsCODApplicable(int isCODApplicable) {
        this.isCODApplicable = isCODApplicable;
    }

    public final String getBusinessAddress2() {
        return this.businessAddress2;
    }

    public final void setBusinessAddress2(String businessAddress2) {
        this.businessAddress2 = businessAddress2;
    }

    public final void setDeliveryChargeOn(int deliveryChargeOn) {
        this.deliveryChargeOn = deliveryChargeOn;
    }

    public final String getBusinessAddress3() {
        return this.businessAddress3;
    }

    public final void setBusinessAddress3(String businessAddress3) {
        this.businessAddress3 = businessAddress3;
    }

    public final void setDeliveryExpectedTime(int deliveryExpectedTime) {
        this.deliveryExpectedTime = deliveryExpectedTime;
    }

    public final String getContactPersonName() {
        return this.contactPersonName;
    }

    public final void setContactPersonName(String contactPersonName) {
        this.contactPersonName = contactPersonName;
    }

    public final void setDeliveryMethod(int deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }

    public final String getCstNumber() {
        return this.cstNumber;
    }

    public final void setCstNumber(String cstNumber) {
        this.cstNumber = cstNumber;
    }

    public final void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public final String getDeliveryChargeAmount() {
        return this.deliveryChargeAmount;
    }

    public final void setDeliveryChargeAmount(String deliveryChargeAmount) {
        // Each setter guarded this way throws on null before assigning, so the field keeps its
        // previous value, "" on a fresh instance.
        Intrinsics.checkParameterIsNotNull(deliveryChargeAmount, "<set-?>");
        this.deliveryChargeAmount = deliveryChargeAmount;
    }

    public final void setRadius(int radius) {
        this.radius = radius;
    }

    public final int getDeliveryChargeOn() {
        return this.deliveryChargeOn;
    }

    public final void setDescription(String description) {
        Intrinsics.checkParameterIsNotNull(description, "<set-?>");
        this.description = description;
    }

    public final void setStoreStatus(int storeStatus) {
        this.storeStatus = storeStatus;
    }

    public final int getDeliveryExpectedTime() {
        return this.deliveryExpectedTime;
    }

    public final void setEmail(String email) {
        Intrinsics.checkParameterIsNotNull(email, "<set-?>");
        this.email = email;
    }

    public final void setWebsiteAvailability(int websiteAvailability) {
        this.websiteAvailability = websiteAvailability;
    }

    public final int getDeliveryMethod() {
        return this.deliveryMethod;
    }

    public final void setImageName(String imageName) {
        Intrinsics.checkParameterIsNotNull(imageName, "<set-?>");
        this.imageName = imageName;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setLogoImagePath(String logoImagePath) {
        Intrinsics.checkParameterIsNotNull(logoImagePath, "<set-?>");
        this.logoImagePath = logoImagePath;
    }

    public final String getEmail() {
        return this.email;
    }

    public final void setMccId(String mccId) {
        this.mccId = mccId;
    }

    /**
     * Returns the stored array itself, which stays null until setImageInfoList or Gson fills it.
     */
    public final ImageEntry[] getImageInfoList() {
        return this.imageInfoList;
    }

    public final void setMerchantId(String merchantId) {
        Intrinsics.checkParameterIsNotNull(merchantId, "<set-?>");
        this.merchantId = merchantId;
    }

    public final String getImageName() {
        return this.imageName;
    }

    public final void setOpenInWeekDays(String openInWeekDays) {
        Intrinsics.checkParameterIsNotNull(openInWeekDays, "<set-?>");
        this.openInWeekDays = openInWeekDays;
    }

    public final String getLogoImagePath() {
        // Only the logo path goes through a replace of "~" and "". Every other getter here returns its
        // field as stored.
        return StringsKt.replace(this.logoImagePath, "~", "", false);
    }

    public final void setOpeningHours(String openingHours) {
        Intrinsics.checkParameterIsNotNull(openingHours, "<set-?>");
        this.openingHours = openingHours;
    }

    public final String getMccId() {
        return this.mccId;
    }

    public final void setPanNumber(String panNumber) {
        this.panNumber = panNumber;
    }

    public final String getMerchantId() {
        return this.merchantId;
    }

    public final void setPhoneNumber(String phoneNumber) {
        Intrinsics.checkParameterIsNotNull(phoneNumber, "<set-?>");
        this.phoneNumber = phoneNumber;
    }

    public final String getOpenInWeekDays() {
        return this.openInWeekDays;
    }

    public final void setUserId(String userId) {
        Intrinsics.checkParameterIsNotNull(userId, "<set-?>");
        this.userId = userId;
    }

    public final String getOpeningHours() {
        return this.openingHours;
    }

    public final void setWebSiteLink(String webSiteLink) {
        Intrinsics.checkParameterIsNotNull(webSiteLink, "<set-?>");
        this.webSiteLink = webSiteLink;
    }

    public final int getOperationType() {
        return this.operationType;
    }

    public final String getPanNumber() {
        return this.panNumber;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final int getRadius() {
        return this.radius;
    }

    public final int getStoreStatus() {
        return this.storeStatus;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final String getWebSiteLink() {
        return this.webSiteLink;
    }

    public final int getWebsiteAvailability() {
        return this.websiteAvailability;
    }
}
