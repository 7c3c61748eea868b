/*
 * Carries a merchant request record: business and contact details, a three-line postal address
 * with city, district, state and pin code, and request bookkeeping such as reference number,
 * request type, status, merchant id and user id. It extends BaseResponse, so the same object also
 * carries whatever fields BaseResponse holds. Every string is null and the entity type is 0 until
 * set.
 */
package in.co.ralsarix.account;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.BaseResponse;

import java.io.Serializable;

public final class MerchantRequest extends BaseResponse implements Serializable {

    /**
     * The address keys start with an uppercase letter, as do City, DistrictID, PinCode,
     * RequestTypeId, StateId and Status, while the rest are lowercase camel case. The JSON on the
     * other side must use the same casing, since Gson matches these names as they are written.
     */
    @SerializedName("Address1")
    private String address1;

    @SerializedName("Address2")
    private String address2;

    @SerializedName("Address3")
    private String address3;

    @SerializedName("businessName")
    private String businessName;

    @SerializedName("City")
    private String city;

    @SerializedName("comment")
    private String comment;

    @SerializedName("contactPersonName")
    private String contactPersonName;

    /**
     * District and state ids are strings, unlike entityTypeId, so any numeric form is left to the
     * caller.
     */
    @SerializedName("DistrictID")
    private String districtId;

    @SerializedName("email")
    private String email;

    /**
     * The only numeric field; if it is never set it stays 0, and 0 is still written out as a real
     * value.
     */
    @SerializedName("entityTypeID")
    private int entityTypeId;

    /**
     * merchantId and userId are both strings and are set separately; nothing here ties one to the
     * other.
     */
    @SerializedName("merchantId")
    private String merchantId;

    @SerializedName("mobileNumber")
    private String mobileNumber;

    @SerializedName("PinCode")
    private String pinCode;

    /**
     * Reference number, request type and status are free text here; nothing in this class checks
     * them against a list of allowed values.
     */
    @SerializedName("referenceNumber")
    private String referenceNumber;

    @SerializedName("RequestTypeId")
    private String requestTypeId;

    @SerializedName("StateId")
    private String stateId;

    @SerializedName("Status")
    private String status;

    @SerializedName("userId")
    private String userId;

    /**
     * This setter sits apart from its getter further down; the pair still maps to the single
     * entityTypeID key.
     */
    public final void setEntityTypeId(int i) {
        this.entityTypeId = i;
    }

    public final String getAddress1() {
        return this.address1;
    }

    public final void setAddress1(String str) {
        this.address1 = str;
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

    public final String getBusinessName() {
        return this.businessName;
    }

    public final void setBusinessName(String str) {
        this.businessName = str;
    }

    public final String getCity() {
        return this.city;
    }

    public final void setCity(String str) {
        this.city = str;
    }

    public final String getComment() {
        return this.comment;
    }

    public final void setComment(String str) {
        this.comment = str;
    }

    public final String getContactPersonName() {
        return this.contactPersonName;
    }

    public final void setContactPersonName(String str) {
        this.contactPersonName = str;
    }

    public final String getDistrictId() {
        return this.districtId;
    }

    public final void setDistrictId(String str) {
        this.districtId = str;
    }

    public final String getEmail() {
        return this.email;
    }

    public final void setEmail(String str) {
        this.email = str;
    }

    public final int getEntityTypeId() {
        return this.entityTypeId;
    }

    public final void setMerchantId(String str) {
        this.merchantId = str;
    }

    public final String getMerchantId() {
        return this.merchantId;
    }

    public final void setMobileNumber(String str) {
        this.mobileNumber = str;
    }

    public final String getMobileNumber() {
        return this.mobileNumber;
    }

    public final void setPinCode(String str) {
        this.pinCode = str;
    }

    public final String getPinCode() {
        return this.pinCode;
    }

    public final void setReferenceNumber(String str) {
        this.referenceNumber = str;
    }

    public final String getReferenceNumber() {
        return this.referenceNumber;
    }

    public final void setRequestTypeId(String str) {
        this.requestTypeId = str;
    }

    public final String getRequestTypeId() {
        return this.requestTypeId;
    }

    public final void setStateId(String str) {
        this.stateId = str;
    }

    public final String getStateId() {
        return this.stateId;
    }

    public final void setStatus(String str) {
        this.status = str;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setUserId(String str) {
        this.userId = str;
    }

    public final String getUserId() {
        return this.userId;
    }
}
