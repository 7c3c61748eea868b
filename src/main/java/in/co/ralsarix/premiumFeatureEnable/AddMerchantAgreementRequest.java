/*
 * Request body for PremiumPlanApi.addMerchantAgreement, which Gson serializes with the JSON keys
 * in the annotations. It adds a chosen plan id and the agreement list to the fields it inherits
 * from MerchantUserInfo.
 */
package in.co.ralsarix.premiumFeatureEnable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class AddMerchantAgreementRequest extends in.co.ralsarix.webservice.MerchantUserInfo {
    @SerializedName(value = "premiumPlanId")
    @org.jetbrains.annotations.Nullable()
    private java.lang.String premiumPlanId;

    /**
     * The list starts empty, so getAgreements returns a non-null list until setAgreements replaces
     * it. Each PremiumAgreement in it also carries its own selected flag.
     */
    @SerializedName(value = "premiumAgreementList")
    @org.jetbrains.annotations.NotNull()
    private java.util.ArrayList<in.co.ralsarix.premiumFeatureEnable.PremiumAgreement> agreements = new ArrayList<>();

    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getPremiumPlanId() {
        return premiumPlanId;
    }

    public final void setPremiumPlanId(@org.jetbrains.annotations.Nullable()
    java.lang.String p0) {
        this.premiumPlanId = p0;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.util.ArrayList<in.co.ralsarix.premiumFeatureEnable.PremiumAgreement> getAgreements() {
        return agreements;
    }

    public final void setAgreements(@org.jetbrains.annotations.NotNull()
    java.util.ArrayList<in.co.ralsarix.premiumFeatureEnable.PremiumAgreement> p0) {
        this.agreements = p0;
    }

    public AddMerchantAgreementRequest() {
        super();
    }
}
