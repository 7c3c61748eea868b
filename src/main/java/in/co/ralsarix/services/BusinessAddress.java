/*
 * Holds a merchant's business address and contact details as a Gson-mapped payload, on top of
 * whatever MerchantUserInfo carries. Each field is read from and written to the JSON key in its
 * own annotation, which need not match the Java name. Renaming a field therefore changes nothing
 * in the JSON, but editing an annotation does. There is no logic beyond plain accessors, and
 * nothing is checked or normalised when a value is set.
 */
package in.co.ralsarix.services;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.MerchantUserInfo;

public final class BusinessAddress extends MerchantUserInfo implements Serializable {

    /**
     * The key is spelled "bussinessName" here, so the JSON must use that exact key for this field
     * to be filled or written back.
     */
    @SerializedName("bussinessName")
    private  String businessName;

    @SerializedName("address1")
    private  String address1;

    @SerializedName("address2")
    private  String address2;

    /**
     * The three ids are boxed Integers with no initial value, so an id that is missing from the
     * JSON or never set stays null rather than 0, and any caller that unboxes one needs a null
     * check first.
     */
    @SerializedName("cityId")
    private  Integer cityId;

    @SerializedName("city")
    private  String city;

    @SerializedName("districtId")
    private  Integer districtId;

    @SerializedName("stateId")
    private  Integer stateId;

    @SerializedName("mobileNo")
    private  String mobileNo;

    @SerializedName("contactPersonName")
    private  String contactPersonName;

    @SerializedName("pinCode")
    private  String pinCode;

    public final void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public final void setDistrictId(Integer districtId) {
        this.districtId = districtId;
    }
    public final String getAddress1() {
        return this.address1;
    }

    public final void setStateId(Integer stateId) {
        this.stateId = stateId;
    }



    public final void setAddress1( String address1) {

        this.address1 = address1;
    }
    public final String getAddress2() {
        return this.address2;
    }



    public final void setAddress2( String address2) {

        this.address2 = address2;
    }
    public final String getBusinessName() {
        return this.businessName;
    }

  public final void setBusinessName( String businessName) {

        this.businessName = businessName;
    }


    public final String getCity() {
        return this.city;
    }

    public final void setCity( String city) {

        this.city = city;
    }
    public final Integer getCityId() {
        return this.cityId;
    }
    public final void setContactPersonName( String contactPersonName) {

        this.contactPersonName = contactPersonName;
    }

    public final String getContactPersonName() {
        return this.contactPersonName;
    }

    public final void setMobileNo( String mobileNo) {

        this.mobileNo = mobileNo;
    }
    public final Integer getDistrictId() {
        return this.districtId;
    }

    public final void setPinCode( String pinCode) {

        this.pinCode = pinCode;
    }
    public final String getMobileNo() {
        return this.mobileNo;
    }

    public final String getPinCode() {
        return this.pinCode;
    }

    public final Integer getStateId() {
        return this.stateId;
    }

}
