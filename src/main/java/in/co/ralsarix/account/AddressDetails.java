/*
 * Holds a merchant's postal and contact details as nullable strings that Gson maps to and from
 * JSON through the @SerializedName keys, on top of the fields inherited from MerchantUserInfo.
 * Each getter and setter pair stores or returns its value as is, with no trimming, validation or
 * defaults, so every property stays null until it is set or filled from JSON. Implementing
 * Serializable lets an instance travel as a Serializable extra.
 */
package in.co.ralsarix.account;

import com.google.gson.annotations.SerializedName;

public final class AddressDetails extends in.co.ralsarix.webservice.MerchantUserInfo implements java.io.Serializable {
    @SerializedName(value = "address")
    @org.jetbrains.annotations.Nullable()
    private java.lang.String address;
    @SerializedName(value = "address2")
    @org.jetbrains.annotations.Nullable()
    private java.lang.String address2;
    @SerializedName(value = "address3")
    @org.jetbrains.annotations.Nullable()
    private java.lang.String address3;
    @SerializedName(value = "city")
    @org.jetbrains.annotations.Nullable()
    private java.lang.String city;
    /**
     * The JSON key keeps the capital M and the accessors follow it as getEMail and setEMail;
     * renaming the field would not change the JSON, because the annotation fixes the key.
     */
    @SerializedName(value = "eMail")
    @org.jetbrains.annotations.Nullable()
    private java.lang.String eMail;
    @SerializedName(value = "districtId")
    @org.jetbrains.annotations.Nullable()
    private java.lang.String districtId;
    @SerializedName(value = "primaryContactName")
    @org.jetbrains.annotations.Nullable()
    private java.lang.String primaryContactName;
    @SerializedName(value = "stateId")
    @org.jetbrains.annotations.Nullable()
    private java.lang.String stateId;
    /**
     * Kept as a String, so leading zeros survive a round trip; no length or digit check happens
     * here.
     */
    @SerializedName(value = "pincode")
    @org.jetbrains.annotations.Nullable()
    private java.lang.String pincode;
    /**
     * Stored verbatim; neither the field nor its setter applies any format or length rule.
     */
    @SerializedName(value = "gst")
    @org.jetbrains.annotations.Nullable()
    private java.lang.String gst;
    /**
     * The JSON key is alterMobileNumber while the field is alternateMobileNumber, and the
     * accessors follow the key as getAlterMobileNumber and setAlterMobileNumber, so search by both
     * names when tracing this value.
     */
    @SerializedName(value = "alterMobileNumber")
    @org.jetbrains.annotations.Nullable()
    private java.lang.String alternateMobileNumber;
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getAddress() {
        return address;
    }
    
    public final void setAddress(@org.jetbrains.annotations.Nullable()
    java.lang.String p0) {
        this.address = p0;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getAddress2() {
        return address2;
    }
    
    public final void setAddress2(@org.jetbrains.annotations.Nullable()
    java.lang.String p0) {
        this.address2 = p0;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getAddress3() {
        return address3;
    }
    
    public final void setAddress3(@org.jetbrains.annotations.Nullable()
    java.lang.String p0) {
        this.address3 = p0;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getCity() {
        return city;
    }
    
    public final void setCity(@org.jetbrains.annotations.Nullable()
    java.lang.String p0) {
        this.city = p0;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getDistrictId() {
        return districtId;
    }
    
    public final void setDistrictId(@org.jetbrains.annotations.Nullable()
    java.lang.String p0) {
        this.districtId = p0;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getEMail() {
        return eMail;
    }
    
    public final void setEMail(@org.jetbrains.annotations.Nullable()
    java.lang.String p0) {
        this.eMail = p0;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getGst() {
        return gst;
    }
    
    public final void setGst(@org.jetbrains.annotations.Nullable()
    java.lang.String p0) {
        this.gst = p0;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getPrimaryContactName() {
        return primaryContactName;
    }
    
    public final void setPrimaryContactName(@org.jetbrains.annotations.Nullable()
    java.lang.String p0) {
        this.primaryContactName = p0;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getStateId() {
        return stateId;
    }
    
    public final void setStateId(@org.jetbrains.annotations.Nullable()
    java.lang.String p0) {
        this.stateId = p0;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getPincode() {
        return pincode;
    }
    
    public final void setPincode(@org.jetbrains.annotations.Nullable()
    java.lang.String p0) {
        this.pincode = p0;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getAlterMobileNumber() {
        return alternateMobileNumber;
    }
    
    public final void setAlterMobileNumber(@org.jetbrains.annotations.Nullable()
    java.lang.String p0) {
        this.alternateMobileNumber = p0;
    }
    
    /**
     * Gson uses this no-argument constructor to create an instance before it fills the fields, so
     * the class must keep it.
     */
    public AddressDetails() {
        super();
    }
}
