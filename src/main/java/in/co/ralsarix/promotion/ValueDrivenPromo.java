/*
 * This is a Gson request body: the MerchantUserInfo fields plus four strings whose JSON keys match
 * the field names. Age, mobile number and gender start as empty strings, so they are sent as ""
 * when unset. valueDrivenPromoId starts as null, and Gson leaves null fields out by default.
 * Serializable lets the object travel in an Intent or Bundle.
 */
package in.co.ralsarix.promotion;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.MerchantUserInfo;

import java.io.Serializable;

/**
 * A customer (age, mobile number, gender) to be added to the audience of the promotion
 * valueDrivenPromoId; built by CustomerProfile.toRequest().
 */
public final class ValueDrivenPromo extends MerchantUserInfo implements Serializable {
    @SerializedName("age")
    private String age = "";
    @SerializedName("mobileNumber")
    private String mobileNumber = "";
    @SerializedName("gender")
    private String gender = "";
    /**
     * This is the promotion the customer is added to. It stays null, and is not sent, until it is
     * set.
     */
    @SerializedName("valueDrivenPromoId")
    private String valueDrivenPromoId;

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getValueDrivenPromoId() {
        return valueDrivenPromoId;
    }

    public void setValueDrivenPromoId(String valueDrivenPromoId) {
        this.valueDrivenPromoId = valueDrivenPromoId;
    }
}
