/*
 * Carries business details that Gson writes under the keys named in each SerializedName
 * annotation, on top of whatever MerchantUserInfo adds. Callers fill it through the setters before
 * it is sent. Every string stays null and the entity type stays 0 until a setter runs.
 */
package in.co.ralsarix.account;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.MerchantUserInfo;

import java.io.Serializable;

public final class BusinessInfo extends MerchantUserInfo implements Serializable {
    @SerializedName("businessName")
    private String businessName;

    @SerializedName("contactPersonName")

    private String contactPersonName;

    /**
     * Kept as text, so leading zeros or a plus sign are sent exactly as given, with no format
     * check here.
     */
    @SerializedName("mobileNumber")

    private String mobileNumber;

    @SerializedName("email")

    private String email;

    @SerializedName("comment")

    private String comment;

    /**
     * The Java name ends in Id but the wire key ends in ID; the annotation, not the field name,
     * decides what is sent, so a rename alone leaves the JSON unchanged.
     */
    @SerializedName("entityTypeID")

    private int entityTypeId;


    public final void setBusinessName(String businessName) {

        this.businessName = businessName;

    }


    public final String getBusinessName() {

        return businessName;

    }


    public final void setComment(String comment) {

        this.comment = comment;

    }


    public final String getComment() {

        return comment;

    }


    public final void setContactPersonName(String contactPersonName) {

        this.contactPersonName = contactPersonName;

    }


    public final String getContactPersonName() {

        return contactPersonName;

    }


    public final void setEmail(String email) {

        this.email = email;

    }


    public final String getEmail() {

        return email;

    }


    public final void setEntityTypeId(int entityTypeId) {

        this.entityTypeId = entityTypeId;

    }


    public final int getEntityTypeId() {

        return entityTypeId;

    }


    public final void setMobileNumber(String mobileNumber) {

        this.mobileNumber = mobileNumber;

    }


    public final String getMobileNumber() {

        return mobileNumber;

    }

}
