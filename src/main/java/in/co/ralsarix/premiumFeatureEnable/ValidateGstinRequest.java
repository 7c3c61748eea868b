/*
 * Request body that adds a nullable gstin, sent under the "gstin" key, to the fields inherited
 * from MerchantUserInfo.
 */
package in.co.ralsarix.premiumFeatureEnable;

import com.google.gson.annotations.SerializedName;

public final class ValidateGstinRequest extends in.co.ralsarix.webservice.MerchantUserInfo {
    @SerializedName(value = "gstin")
    @org.jetbrains.annotations.Nullable()
    private java.lang.String gstin;

    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getGstin() {
        return gstin;
    }

    public final void setGstin(@org.jetbrains.annotations.Nullable()
    java.lang.String p0) {
        this.gstin = p0;
    }

    public ValidateGstinRequest() {
        super();
    }
}
