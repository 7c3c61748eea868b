/*
 * Response of PremiumPlanApi.getPremiumPlans, handed to PremiumPlansListener, that carries the
 * data for the premium screen: a top image, the plans, the benefits and the FAQs. Every field
 * starts non-null (an empty string or an empty list), so keys missing from the answer leave empty
 * values rather than null. The nested item types bring their own defaults as well.
 */
package in.co.ralsarix.premiumFeatureEnable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class PremiumPlansResponse extends in.co.ralsarix.webservice.BaseResponse {
    @SerializedName(value = "topImage")
    @org.jetbrains.annotations.NotNull()
    private java.lang.String topImage = "";

    /**
     * This list suits PremiumEnablePriceAdapter, which keeps the reference and toggles the
     * selected flag on these same PremiumPlan objects.
     */
    @SerializedName(value = "premiumPlanList")
    @org.jetbrains.annotations.NotNull()
    private java.util.ArrayList<in.co.ralsarix.premiumFeatureEnable.PremiumPlan> premiumPlanList = new ArrayList<>();

    /**
     * The key is spelled as it stands here because Gson matches it exactly.
     */
    @SerializedName(value = "benifitsWithBOPremium")
    @org.jetbrains.annotations.NotNull()
    private java.util.ArrayList<in.co.ralsarix.premiumFeatureEnable.PremiumBenefit> benefits = new ArrayList<>();

    /**
     * This key names the whole FAQ array here, while inside PremiumFaq the same key names one
     * question.
     */
    @SerializedName(value = "premiumFAQ")
    @org.jetbrains.annotations.NotNull()
    private java.util.ArrayList<in.co.ralsarix.premiumFeatureEnable.PremiumFaq> faqs = new ArrayList<>();

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getTopImage() {
        return topImage;
    }

    public final void setTopImage(@org.jetbrains.annotations.NotNull()
    java.lang.String p0) {
        this.topImage = p0;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.util.ArrayList<in.co.ralsarix.premiumFeatureEnable.PremiumPlan> getPremiumPlanList() {
        return premiumPlanList;
    }

    /**
     * The setter swaps in a new list, so an adapter built from the old list keeps showing the old
     * plans.
     */
    public final void setPremiumPlanList(@org.jetbrains.annotations.NotNull()
    java.util.ArrayList<in.co.ralsarix.premiumFeatureEnable.PremiumPlan> p0) {
        this.premiumPlanList = p0;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.util.ArrayList<in.co.ralsarix.premiumFeatureEnable.PremiumBenefit> getBenefits() {
        return benefits;
    }

    public final void setBenefits(@org.jetbrains.annotations.NotNull()
    java.util.ArrayList<in.co.ralsarix.premiumFeatureEnable.PremiumBenefit> p0) {
        this.benefits = p0;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.util.ArrayList<in.co.ralsarix.premiumFeatureEnable.PremiumFaq> getFaqs() {
        return faqs;
    }

    public final void setFaqs(@org.jetbrains.annotations.NotNull()
    java.util.ArrayList<in.co.ralsarix.premiumFeatureEnable.PremiumFaq> p0) {
        this.faqs = p0;
    }

    public PremiumPlansResponse() {
        super();
    }
}
