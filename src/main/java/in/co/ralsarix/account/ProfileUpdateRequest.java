/*
 * Builds the JSON body for a profile update: mobile number, email, nick name, OTP and old mobile
 * number, plus three int flags, on top of what it inherits from MerchantUserInfo. Callers fill it
 * through the setters, and Gson writes each field under its @SerializedName key.
 */
package in.co.ralsarix.account;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public final class ProfileUpdateRequest extends in.co.ralsarix.webservice.MerchantUserInfo implements Serializable {
    @SerializedName("email")
    private String email;
    /**
     * The three flags are primitive ints, so they are always written, as 0 unless set. Their
     * accessors drop the is prefix; for example, setUpdateFlag fills the isUpdate key.
     */
    @SerializedName("isCopyProduct")
    private int isCopyProduct;
    @SerializedName("isReceiveSMS")
    private int isReceiveSMS;
    @SerializedName("isUpdate")
    private int isUpdate;
    @SerializedName("mobileNumber")
    private String mobileNumber;
    @SerializedName("nickName")
    private String nickName;
    @SerializedName("oldMobileNumber")
    private String oldMobileNumber;
    @SerializedName("otp")
    private String otp;

    /**
     * All five strings start as "". Gson skips null fields by default, so this makes each key
     * still appear, with an empty value, when the caller never sets it. Passing null to a setter
     * drops that key from the output.
     */
    public ProfileUpdateRequest() {
        this.mobileNumber = "";
        this.email = "";
        this.nickName = "";
        this.otp = "";
        this.oldMobileNumber = "";
    }

    public final String getMobileNumber() {
        return this.mobileNumber;
    }

    public final void setMobileNumber(String str) {
        this.mobileNumber = str;
    }

    public final String getEmail() {
        return this.email;
    }

    public final void setEmail(String str) {
        this.email = str;
    }

    public final String getNickName() {
        return this.nickName;
    }

    public final void setNickName(String str) {
        this.nickName = str;
    }

    public final String getOtp() {
        return this.otp;
    }

    public final void setOtp(String str) {
        this.otp = str;
    }

    public final int getUpdateFlag() {
        return this.isUpdate;
    }

    public final void setUpdateFlag(int i) {
        this.isUpdate = i;
    }

    public final int getReceiveSms() {
        return this.isReceiveSMS;
    }

    public final void setReceiveSms(int i) {
        this.isReceiveSMS = i;
    }

    public final int getCopyProduct() {
        return this.isCopyProduct;
    }

    public final void setCopyProduct(int i) {
        this.isCopyProduct = i;
    }

    public final String getOldMobileNumber() {
        return this.oldMobileNumber;
    }

    public final void setOldMobileNumber(String str) {
        this.oldMobileNumber = str;
    }
}
