/*
 * Carries a mobile number as a nullable string on top of MerchantUserInfo, written by Gson under
 * the key mobileNumber; its fields match MobileNumberLookup exactly, and no format check is made.
 */
package in.co.ralsarix.account;

import com.google.gson.annotations.SerializedName;

public final class MobileNumberRequest extends in.co.ralsarix.webservice.MerchantUserInfo implements java.io.Serializable {
    @SerializedName(value = "mobileNumber")
    @org.jetbrains.annotations.Nullable()
    private java.lang.String mobileNumber;
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getMobileNumber() {
        return mobileNumber;
    }
    
    public final void setMobileNumber(@org.jetbrains.annotations.Nullable()
    java.lang.String p0) {
        this.mobileNumber = p0;
    }
    
    public MobileNumberRequest() {
        super();
    }
}
