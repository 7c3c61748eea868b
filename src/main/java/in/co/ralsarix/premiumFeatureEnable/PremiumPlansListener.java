/*
 * Callback for the plans fetch: success delivers PremiumPlansResponse, and error handling comes
 * from ErrorListener.
 */
package in.co.ralsarix.premiumFeatureEnable;

public abstract interface PremiumPlansListener extends in.co.ralsarix.webservice.ErrorListener {

    public abstract void onMerchantPremiumPlanSuccess(@org.jetbrains.annotations.NotNull()
    in.co.ralsarix.premiumFeatureEnable.PremiumPlansResponse response);
}
