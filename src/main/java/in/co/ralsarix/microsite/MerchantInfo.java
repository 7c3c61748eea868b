/*
 * Merchant details carried as a TypedSection: the ContentType passed up to TypedSection tags the
 * object, and the fields hold text that Gson reads under their annotated keys. The no-argument
 * constructor defaults the type to TITLE_TYPE. Most fields are nullable strings with plain
 * setters. description has only a getter, and logoImage is final and fixed at construction.
 */
package in.co.ralsarix.microsite;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MerchantInfo extends TypedSection {
    @com.google.gson.annotations.SerializedName("address")
    private String address;

    @com.google.gson.annotations.SerializedName("contactNumber")
    private String contactNumber;

    /**
     * No setter exists for this field, so it stays null unless Gson fills it when reading JSON.
     */
    @com.google.gson.annotations.SerializedName("description")
    private String description;

    @com.google.gson.annotations.SerializedName("emailId")
    private String emailId;

    /**
     * Latitude and longitude are strings, not numbers, and nothing in this class parses or
     * range-checks them.
     */
    @com.google.gson.annotations.SerializedName("latitude")
    private String latitude;

    /**
     * Every constructor path ends in the one-argument constructor, which assigns "", so this final
     * field is set exactly once.
     */
    @com.google.gson.annotations.SerializedName("logoImage")
    private final String logoImage;

    @com.google.gson.annotations.SerializedName("longitude")
    private String longitude;

    @com.google.gson.annotations.SerializedName("mccId")
    private String mccId;

    @com.google.gson.annotations.SerializedName("mccName")
    private String mccName;

    @com.google.gson.annotations.SerializedName("merchantName")
    private String merchantName;

    @com.google.gson.annotations.SerializedName("openHours")
    private String openHours;

    @com.google.gson.annotations.SerializedName("openWeekDays")
    private String openWeekDays;

    /**
     * The rating is text as well, and no numeric range is enforced on it.
     */
    @com.google.gson.annotations.SerializedName("rating")
    private String rating;

    public MerchantInfo() {
        // Mask 1 makes the three-argument constructor replace the null type with TITLE_TYPE, so
        // the null never reaches a non-null check.
        this(null, 1, null);
    }

    public MerchantInfo(ContentType ttv) {
        // super runs before the check below, so a null type is rejected first by TypedSection,
        // under the parameter name typeE.
        super(ttv);
        Intrinsics.checkParameterIsNotNull(ttv, "ttv");
        this.logoImage = "";
    }

    // Uses TITLE_TYPE when bit 1 of mask is set.
    public MerchantInfo(ContentType type, int mask, DefaultConstructorMarker marker) {
        // For example, mask 0 keeps the given type and mask 1 discards it. A null type with mask 0
        // fails in TypedSection.
        this((mask & 1) != 0 ? ContentType.TITLE_TYPE : type);
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final String getAddress() {
        return this.address;
    }

    public final void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public final String getContactNumber() {
        return this.contactNumber;
    }

    public final void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public final String getEmailId() {
        return this.emailId;
    }

    public final void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public final String getLatitude() {
        return this.latitude;
    }

    public final void setMccId(String mccId) {
        this.mccId = mccId;
    }

    public final String getLogoImage() {
        // The empty logo string still goes through a replace of "~" and "" before it is returned.
        return StringsKt.replace(this.logoImage, "~", "", false);
    }

    public final void setMccName(String mccName) {
        this.mccName = mccName;
    }

    public final String getLongitude() {
        return this.longitude;
    }

    public final void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public final String getMccId() {
        return this.mccId;
    }

    public final void setOpenHours(String openHours) {
        this.openHours = openHours;
    }

    public final String getMccName() {
        return this.mccName;
    }

    public final void setOpenWeekDays(String openWeekDays) {
        this.openWeekDays = openWeekDays;
    }

    public final String getMerchantName() {
        return this.merchantName;
    }

    public final void setRating(String rating) {
        this.rating = rating;
    }

    public final String getOpenHours() {
        return this.openHours;
    }

    public final String getOpenWeekDays() {
        return this.openWeekDays;
    }

    public final String getRating() {
        return this.rating;
    }
}
