package in.co.ralsarix.microsite;

import g.c1.t;
import g.w0.d.w;

import java.io.Serializable;

/**
 * This class keeps its own merchantId and userId fields and does not extend MerchantUserInfo.
 * Fields without an initializer start as null and their getters can return null. That covers the
 * three address lines, contact name, CST, MCC, PAN and imageInfoList. Fields given "" start as
 * empty strings.
 */
public final class BusinessDetails implements Serializable {
    @d.h.c.v.c_2("businessAddress1")
    private String businessAddress1;

    @d.h.c.v.c_2("businessAddress2")
    private String businessAddress2;

    @d.h.c.v.c_2("businessAddress3")
    private String businessAddress3;

    @d.h.c.v.c_2("contactPersonName")
    private String contactPersonName;

    @d.h.c.v.c_2("cstNumber")
    private String cstNumber;

    /**
     * The delivery charge is held as a string, not a number. Any arithmetic on it needs parsing
     * first.
     */
    @d.h.c.v.c_2("deliveryChargeAmount")
    private String deliveryChargeAmount = "";

    @d.h.c.v.c_2("deliveryChargeOn")
    private int deliveryChargeOn;

    @d.h.c.v.c_2("deliveryExpectedTime")
    private int deliveryExpectedTime;

    @d.h.c.v.c_2("deliveryMethod")
    private int deliveryMethod;

    @d.h.c.v.c_2("description")
    private String description = "";

    @d.h.c.v.c_2("email")
    private String email = "";

    @d.h.c.v.c_2("imageInfoList")
    private ImageEntry[] imageInfoList;

    @d.h.c.v.c_2("imageName")
    private String imageName = "";

    @d.h.c.v.c_2("isCODApplicable")
    private int isCODApplicable;

    @d.h.c.v.c_2("logoImagePath")
    private String logoImagePath = "";

    @d.h.c.v.c_2("mccId")
    private String mccId;

    @d.h.c.v.c_2("merchantId")
    private String merchantId = "";

    @d.h.c.v.c_2("openInWeekDays")
    private String openInWeekDays = "";

    @d.h.c.v.c_2("openingHours")
    private String openingHours = "";

    @d.h.c.v.c_2("operationType")
    private int operationType;

    @d.h.c.v.c_2("panNumber")
    private String panNumber;

    @d.h.c.v.c_2("phoneNumber")
    private String phoneNumber = "";

    @d.h.c.v.c_2("radius")
    private int radius;

    /**
     * storeStatus starts at 1, while every other int field here starts at 0.
     */
    @d.h.c.v.c_2("storeStatus")
    private int storeStatus = 1;

    @d.h.c.v.c_2("userId")
    private String userId = "";

    @d.h.c.v.c_2("webSiteLink")
    private String webSiteLink = "";

    @d.h.c.v.c_2("websiteAvailability")
    private int websiteAvailability;

    public final int getIsCODApplicable() {
        return this.isCODApplicable;
    }

    public final String getBusinessAddress1() {
        return this.businessAddress1;
    }

    /**
     * The address-line, contact, CST, MCC and PAN setters store their argument directly. The other
     * string setters first pass it to w.b.
     */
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
        w.b(deliveryChargeAmount, "<set-?>");
        this.deliveryChargeAmount = deliveryChargeAmount;
    }

    public final void setRadius(int radius) {
        this.radius = radius;
    }

    public final int getDeliveryChargeOn() {
        return this.deliveryChargeOn;
    }

    public final void setDescription(String description) {
        w.b(description, "<set-?>");
        this.description = description;
    }

    public final void setStoreStatus(int storeStatus) {
        this.storeStatus = storeStatus;
    }

    public final int getDeliveryExpectedTime() {
        return this.deliveryExpectedTime;
    }

    public final void setEmail(String email) {
        w.b(email, "<set-?>");
        this.email = email;
    }

    public final void setWebsiteAvailability(int websiteAvailability) {
        this.websiteAvailability = websiteAvailability;
    }

    public final int getDeliveryMethod() {
        return this.deliveryMethod;
    }

    public final void setImageName(String imageName) {
        w.b(imageName, "<set-?>");
        this.imageName = imageName;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setLogoImagePath(String logoImagePath) {
        w.b(logoImagePath, "<set-?>");
        this.logoImagePath = logoImagePath;
    }

    public final String getEmail() {
        return this.email;
    }

    public final void setMccId(String mccId) {
        this.mccId = mccId;
    }

    /**
     * Returns the array reference itself, or null if nothing was set. Changing its elements
     * changes this object.
     */
    public final ImageEntry[] getImageInfoList() {
        return this.imageInfoList;
    }

    public final void setMerchantId(String merchantId) {
        w.b(merchantId, "<set-?>");
        this.merchantId = merchantId;
    }

    public final String getImageName() {
        return this.imageName;
    }

    public final void setOpenInWeekDays(String openInWeekDays) {
        w.b(openInWeekDays, "<set-?>");
        this.openInWeekDays = openInWeekDays;
    }

    public final String getLogoImagePath() {
        // Only the logo path goes through t.a with "~" and "". Every other getter here returns its
        // field as stored.
        return t.a(this.logoImagePath, "~", "", false, 4, null);
    }

    public final void setOpeningHours(String openingHours) {
        w.b(openingHours, "<set-?>");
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
        w.b(phoneNumber, "<set-?>");
        this.phoneNumber = phoneNumber;
    }

    public final String getOpenInWeekDays() {
        return this.openInWeekDays;
    }

    public final void setUserId(String userId) {
        w.b(userId, "<set-?>");
        this.userId = userId;
    }

    public final String getOpeningHours() {
        return this.openingHours;
    }

    public final void setWebSiteLink(String webSiteLink) {
        w.b(webSiteLink, "<set-?>");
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
