/*
 * Pairs a mobile number with an OTP on top of MerchantUserInfo; both are nullable strings that
 * Gson maps to the keys mobileNumber and otp.
 */
package in.co.ralsarix.account;

import com.google.gson.annotations.SerializedName;

public final class OtpRequest extends in.co.ralsarix.webservice.MerchantUserInfo implements java.io.Serializable {
    @SerializedName(value = "mobileNumber")
    @org.jetbrains.annotations.Nullable()
    private java.lang.String mobileNumber;
    /**
     * Kept as a String, so leading zeros survive; neither its length nor its content is checked
     * here.
     */
    @SerializedName(value = "otp")
    @org.jetbrains.annotations.Nullable()
    private java.lang.String otp;
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getMobileNumber() {
        return mobileNumber;
    }
    
    public final void setMobileNumber(@org.jetbrains.annotations.Nullable()
    java.lang.String p0) {
        this.mobileNumber = p0;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getOtp() {
        return otp;
    }
    
    public final void setOtp(@org.jetbrains.annotations.Nullable()
    java.lang.String p0) {
        this.otp = p0;
    }
    
    public OtpRequest() {
        super();
    }
}
