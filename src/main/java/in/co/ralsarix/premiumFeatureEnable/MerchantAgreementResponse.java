/*
 * Response of PremiumPlanApi.getMerchantAgreement, passed to AgreementListener.onPremiumAgreement,
 * that holds the agreement clauses under premiumAgreementList.
 */
package in.co.ralsarix.premiumFeatureEnable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class MerchantAgreementResponse extends in.co.ralsarix.webservice.BaseResponse {
    /**
     * This is the same JSON key the request body uses. The list starts empty, so an answer without
     * the key yields an empty list rather than null.
     */
    @SerializedName(value = "premiumAgreementList")
    @org.jetbrains.annotations.NotNull()
    private java.util.ArrayList<in.co.ralsarix.premiumFeatureEnable.PremiumAgreement> agreements = new ArrayList<>();

    @org.jetbrains.annotations.NotNull()
    public final java.util.ArrayList<in.co.ralsarix.premiumFeatureEnable.PremiumAgreement> getAgreements() {
        return agreements;
    }

    public final void setAgreements(@org.jetbrains.annotations.NotNull()
    java.util.ArrayList<in.co.ralsarix.premiumFeatureEnable.PremiumAgreement> p0) {
        this.agreements = p0;
    }

    public MerchantAgreementResponse() {
        super();
    }
}
