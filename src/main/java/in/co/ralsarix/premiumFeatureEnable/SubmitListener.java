package in.co.ralsarix.premiumFeatureEnable;

/**
 * Called after a submit with a non-null GeneralResponse.
 */
public abstract interface SubmitListener extends in.co.ralsarix.webservice.ErrorListener {

    public abstract void onSubmitPremiumAgreement(@org.jetbrains.annotations.NotNull()
    in.co.ralsarix.webservice.GeneralResponse response);
}
