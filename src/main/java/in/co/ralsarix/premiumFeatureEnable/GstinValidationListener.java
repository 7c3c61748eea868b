/*
 * Callback for the GSTIN check: success delivers GstinDetails, and error handling comes from
 * ErrorListener.
 */
package in.co.ralsarix.premiumFeatureEnable;

public abstract interface GstinValidationListener extends in.co.ralsarix.webservice.ErrorListener {

    public abstract void onMerchantCheckGSTDetailSuccess(@org.jetbrains.annotations.NotNull()
    in.co.ralsarix.premiumFeatureEnable.GstinDetails gstin);
}
