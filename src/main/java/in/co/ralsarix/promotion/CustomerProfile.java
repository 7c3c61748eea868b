/*
 * Carries a customer's age, email, gender and mobile number, with JSON names given by Gson
 * annotations, on top of the merchant and user ids inherited from MerchantUserInfo. Being
 * Serializable, it can travel in a Bundle or intent extra. toRequest copies the profile into a new
 * ValueDrivenPromo request without changing the profile.
 */
package in.co.ralsarix.promotion;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import in.co.ralsarix.webservice.MerchantUserInfo;

import java.io.Serializable;

public class CustomerProfile extends MerchantUserInfo implements Serializable {
    @SerializedName("age")
    private String age
            ;
    @SerializedName("email")
    private String email
            ;
    @SerializedName("gender")
    private String gender
            ;
    @SerializedName("mobileNumber")
    private String mobileNumber
            ;

    public final String getAge() {
        return this.age;
    }

    public final void setAge(String age) {
        Intrinsics.checkParameterIsNotNull(age, "<set-?>");
        this.age = age;
    }

    public final String getEmail() {
        return this.email;
    }

    public final void setEmail(String email) {
        Intrinsics.checkParameterIsNotNull(email, "<set-?>");
        this.email = email;
    }

    public final String getGender() {
        return this.gender;
    }

    public final void setGender(String gender) {
        Intrinsics.checkParameterIsNotNull(gender, "<set-?>");
        this.gender = gender;
    }

    public final String getMobileNumber() {
        return this.mobileNumber;
    }

    public final void setMobileNumber(String mobileNumber) {
        Intrinsics.checkParameterIsNotNull(mobileNumber, "<set-?>");
        this.mobileNumber = mobileNumber;
    }

    /**
     * Only age, mobile number, gender and the two inherited ids are set on the request, the ids
     * read through the inherited getters.
     */
    public final ValueDrivenPromo toRequest() {
        ValueDrivenPromo request = new ValueDrivenPromo();
        request.setAge(age);
        request.setMerchantId(this.getMerchantId());
        request.setMobileNumber(mobileNumber);
        request.setGender(gender);
        request.setUserId(this.getUserId());
        return request;
    }

    /**
     * All four strings start empty and the setters reject null; Gson uses this no-arg constructor,
     * so keys absent from the JSON stay empty.
     */
    public CustomerProfile() {
        gender = "";
        age = "";
        email = "";
        mobileNumber = "";
    }
}
