/*
 * Holds a merchant profile that Gson reads from and writes to JSON. Each field carries its JSON
 * key in @SerializedName, which is sometimes spelled differently from the Java name, and has a
 * plain getter and setter. Half of the string fields start as "" and the other half start as null,
 * so callers must know which group a field is in before calling string methods on it. The only
 * derived value is getDisplayLegalName, which chooses between legalName and accountHolderName.
 */
package in.co.ralsarix.account;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class MerchantDetails2 implements Serializable {
    /**
     * These defaults only cover keys that are missing from the JSON, because Gson runs the field
     * initializers when it builds the object through the no-argument constructor. A key sent as
     * JSON null still sets the field to null, so a getter here can return null even for a field
     * that starts as "".
     */
    @SerializedName("mobileNumber")
    private String mobileNumber = "";
    @SerializedName("merchantName")
    private String merchantName = "";
    @SerializedName("address")
    private String address = "";
    /**
     * address2, address3 and pincode start as null, unlike address, so code that joins the address
     * lines has to null-check each one.
     */
    @SerializedName("address2")
    private String address2;
    @SerializedName("address3")
    private String address3;
    @SerializedName("pincode")
    private String pincode;
    @SerializedName("district")
    private String district = "";
    @SerializedName("city")
    private String city;
    @SerializedName("state")
    private String state;
    /**
     * districtId and stateId are boxed Integer, so a missing key leaves null rather than 0, and
     * unboxing that into an int throws NullPointerException. Gson matches keys case-sensitively,
     * so districtID and stateId must keep their mixed casing.
     */
    @SerializedName("districtID")
    private Integer districtId;
    @SerializedName("stateId")
    private Integer stateId;
    /**
     * The key is eMail with a capital M and must match the payload exactly for this field to be
     * filled.
     */
    @SerializedName("eMail")
    private String email = "";
    /**
     * The JSON key alterMobileNumber differs from the field name. Renaming the field keeps the
     * key, but editing the annotation changes which JSON key fills it.
     */
    @SerializedName("alterMobileNumber")
    private String alternateMobileNumber = "";
    @SerializedName("dba")
    private String dba = "";
    @SerializedName("accountHolderName")
    private String accountHolderName = "";
    @SerializedName("legalName")
    private String legalName = "";
    @SerializedName("merchantID")
    private String merchantId = "";
    @SerializedName("terminalID")
    private String terminalId = "";
    @SerializedName("pan")
    private String pan = "";
    @SerializedName("gst")
    private String gst = "";
    @SerializedName("beneBankId")
    private String beneBankId;
    @SerializedName("bankLogo")
    private String bankLogo;
    @SerializedName("beneBankName")
    private String beneBankName = "";
    @SerializedName("accountNumber")
    private String accountNumber = "";
    @SerializedName("ifscCode")
    private String ifscCode = "";
    /**
     * Boolean has three states: true, false, and null when isInstantSettlement is absent. An if
     * test on the getter's result unboxes it and throws on null.
     */
    @SerializedName("isInstantSettlement")
    private Boolean instantSettlement;
    @SerializedName("primaryContactName")
    private String primaryContactName;
    @SerializedName("primaryContactNumber")
    private String primaryContactNumber;
    @SerializedName("primaryContactEmail")
    private String primaryContactEmail;
    @SerializedName("storeAddress")
    private String storeAddress;
    @SerializedName("storeContactNumber")
    private String storeContactNumber;
    @SerializedName("storeEmailAddress")
    private String storeEmailAddress;
    @SerializedName("vpa")
    private String vpa;
    /**
     * The default is Kotlin's read-only empty list, so adding to the list from getSubMerchantInfo
     * throws UnsupportedOperationException until a mutable list is set. A JSON array in the
     * payload replaces it.
     */
    @SerializedName("subMerchantInfo")
    private List<SubMerchantInfo> subMerchantInfo = CollectionsKt.emptyList();
    /**
     * mdrList has the same read-only empty default as subMerchantInfo.
     */
    @SerializedName("mdrList")
    private List<MdrInfo> mdrList = CollectionsKt.emptyList();
    /**
     * Gson only fills latitude from the exact key lattitude as written here. Both coordinates are
     * kept as strings, so callers must parse them before doing arithmetic.
     */
    @SerializedName("lattitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;
    /**
     * parentFlag is a primitive int, so both a missing isParent key and a JSON null leave 0,
     * because Gson skips nulls for primitives. The getter cannot tell either case apart from an
     * explicit 0.
     */
    @SerializedName("isParent")
    private int parentFlag;

    public final String getMobileNumber() {
        return this.mobileNumber;
    }

    public final void setMobileNumber(String str) {
        this.mobileNumber = str;
    }

    public final String getMerchantName() {
        return this.merchantName;
    }

    public final void setMerchantName(String str) {
        this.merchantName = str;
    }

    public final String getAddress() {
        return this.address;
    }

    public final void setAddress(String str) {
        this.address = str;
    }

    public final String getAddress2() {
        return this.address2;
    }

    public final void setAddress2(String str) {
        this.address2 = str;
    }

    public final String getAddress3() {
        return this.address3;
    }

    public final void setAddress3(String str) {
        this.address3 = str;
    }

    public final String getPincode() {
        return this.pincode;
    }

    public final void setPincode(String str) {
        this.pincode = str;
    }

    public final String getDistrict() {
        return this.district;
    }

    public final void setDistrict(String str) {
        this.district = str;
    }

    public final String getCity() {
        return this.city;
    }

    public final void setCity(String str) {
        this.city = str;
    }

    public final String getState() {
        return this.state;
    }

    public final void setState(String str) {
        this.state = str;
    }

    public final Integer getDistrictId() {
        return this.districtId;
    }

    public final void setDistrictId(Integer num) {
        this.districtId = num;
    }

    public final Integer getStateId() {
        return this.stateId;
    }

    public final void setStateId(Integer num) {
        this.stateId = num;
    }

    public final String getEmail() {
        return this.email;
    }

    public final void setEmail(String str) {
        this.email = str;
    }

    public final String getAlternateMobileNumber() {
        return this.alternateMobileNumber;
    }

    public final void setAlternateMobileNumber(String str) {
        this.alternateMobileNumber = str;
    }

    public final String getDba() {
        return this.dba;
    }

    public final void setDba(String str) {
        this.dba = str;
    }

    public final String getAccountHolderName() {
        return this.accountHolderName;
    }

    public final void setAccountHolderName(String str) {
        this.accountHolderName = str;
    }

    /**
     * legalName has no getter of its own, so reads go through getDisplayLegalName, which may
     * return accountHolderName instead.
     */
    public final void setLegalName(String str) {
        this.legalName = str;
    }

    public final String getMerchantId() {
        return this.merchantId;
    }

    public final void setMerchantId(String str) {
        this.merchantId = str;
    }

    public final String getTerminalId() {
        return this.terminalId;
    }

    public final void setTerminalId(String str) {
        this.terminalId = str;
    }

    public final String getPan() {
        return this.pan;
    }

    public final void setPan(String str) {
        this.pan = str;
    }

    public final String getGst() {
        return this.gst;
    }

    public final void setGst(String str) {
        this.gst = str;
    }

    public final String getBeneBankId() {
        return this.beneBankId;
    }

    public final void setBeneBankId(String str) {
        this.beneBankId = str;
    }

    public final String getBankLogo() {
        return this.bankLogo;
    }

    public final void setBankLogo(String str) {
        this.bankLogo = str;
    }

    public final String getBeneBankName() {
        return this.beneBankName;
    }

    public final void setBeneBankName(String str) {
        this.beneBankName = str;
    }

    public final String getAccountNumber() {
        return this.accountNumber;
    }

    public final void setAccountNumber(String str) {
        this.accountNumber = str;
    }

    public final String getIfscCode() {
        return this.ifscCode;
    }

    public final void setIfscCode(String str) {
        this.ifscCode = str;
    }

    public final Boolean getInstantSettlement() {
        return this.instantSettlement;
    }

    public final void setInstantSettlement(Boolean bool) {
        this.instantSettlement = bool;
    }

    public final String getPrimaryContactName() {
        return this.primaryContactName;
    }

    public final void setPrimaryContactName(String str) {
        this.primaryContactName = str;
    }

    public final String getPrimaryContactNumber() {
        return this.primaryContactNumber;
    }

    public final void setPrimaryContactNumber(String str) {
        this.primaryContactNumber = str;
    }

    public final String getPrimaryContactEmail() {
        return this.primaryContactEmail;
    }

    public final void setPrimaryContactEmail(String str) {
        this.primaryContactEmail = str;
    }

    public final String getStoreAddress() {
        return this.storeAddress;
    }

    public final void setStoreAddress(String str) {
        this.storeAddress = str;
    }

    public final String getStoreContactNumber() {
        return this.storeContactNumber;
    }

    public final void setStoreContactNumber(String str) {
        this.storeContactNumber = str;
    }

    public final String getStoreEmailAddress() {
        return this.storeEmailAddress;
    }

    public final void setStoreEmailAddress(String str) {
        this.storeEmailAddress = str;
    }

    public final String getVpa() {
        return this.vpa;
    }

    public final void setVpa(String str) {
        this.vpa = str;
    }

    /**
     * Returns the stored list itself, not a copy, so edits a caller makes to a mutable list change
     * this object.
     */
    public final List<SubMerchantInfo> getSubMerchantInfo() {
        return this.subMerchantInfo;
    }

    /**
     * Stores the reference as given, and passing null makes getSubMerchantInfo return null instead
     * of the empty default.
     */
    public final void setSubMerchantInfo(List<SubMerchantInfo> list) {
        this.subMerchantInfo = list;
    }

    public final List<MdrInfo> getMdrList() {
        return this.mdrList;
    }

    public final void setMdrList(List<MdrInfo> list) {
        this.mdrList = list;
    }

    public final String getLatitude() {
        return this.latitude;
    }

    public final void setLatitude(String str) {
        this.latitude = str;
    }

    public final String getLongitude() {
        return this.longitude;
    }

    public final void setLongitude(String str) {
        this.longitude = str;
    }

    public final int getParentFlag() {
        return this.parentFlag;
    }

    public final void setParentFlag(int i) {
        this.parentFlag = i;
    }

    // Falls back to the account holder name when no legal name is set.
    public final String getDisplayLegalName() {
        boolean isEmpty;
        // A null legalName also falls back. Only a null or exactly empty string falls
        // back; a value of spaces is returned as is.
        if (this.legalName == null || this.legalName.length() == 0) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }
        // With legalName "L" the result is "L". With legalName null or "" and accountHolderName
        // "H" the result is "H". accountHolderName is not checked, so if it was set to null the
        // result is null.
        return isEmpty ? this.accountHolderName : this.legalName;
    }
}
