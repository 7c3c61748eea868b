/*
 * Adds one nullable mobile number, mapped by Gson to the mobileNumber key, to the fields inherited
 * from MerchantUserInfo; the setter stores the value without any check.
 */
package in.co.ralsarix.account;

import com.google.gson.annotations.SerializedName;

public final class MobileNumberLookup extends in.co.ralsarix.webservice.MerchantUserInfo implements java.io.Serializable {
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
    
    public MobileNumberLookup() {
        super();
    }
}
