/*
 * Response that Gson parses from PremiumPlanApi.validateGstin and that is handed to
 * GstinValidationListener. It adds a GSTIN and a signature path to the fields BaseResponse
 * carries.
 */
package in.co.ralsarix.premiumFeatureEnable;

import com.google.gson.annotations.SerializedName;

public final class GstinDetails extends in.co.ralsarix.webservice.BaseResponse {
    /**
     * Both fields have no default, so they stay null when the response leaves their keys out.
     */
    @SerializedName(value = "signaturePath")
    @org.jetbrains.annotations.Nullable()
    private java.lang.String signaturePath;

    @SerializedName(value = "gstin")
    @org.jetbrains.annotations.Nullable()
    private java.lang.String gstin;

    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getSignaturePath() {
        return signaturePath;
    }

    public final void setSignaturePath(@org.jetbrains.annotations.Nullable()
    java.lang.String p0) {
        this.signaturePath = p0;
    }

    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getGstin() {
        return gstin;
    }

    public final void setGstin(@org.jetbrains.annotations.Nullable()
    java.lang.String p0) {
        this.gstin = p0;
    }

    public GstinDetails() {
        super();
    }
}
