/*
 * Callback for the agreement fetch: success delivers a MerchantAgreementResponse, and error
 * handling comes from ErrorListener.
 */
package in.co.ralsarix.premiumFeatureEnable;

public abstract interface AgreementListener extends in.co.ralsarix.webservice.ErrorListener {

    public abstract void onPremiumAgreement(@org.jetbrains.annotations.NotNull()
    in.co.ralsarix.premiumFeatureEnable.MerchantAgreementResponse response);
}
