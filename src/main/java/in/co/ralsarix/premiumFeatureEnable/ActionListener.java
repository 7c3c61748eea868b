package in.co.ralsarix.premiumFeatureEnable;

/**
 * Success callback for an action; it receives the plain GeneralResponse.
 */
public abstract interface ActionListener extends in.co.ralsarix.webservice.ErrorListener {

    public abstract void onMerchantSubscribePlanSuccess(@org.jetbrains.annotations.NotNull()
    in.co.ralsarix.webservice.GeneralResponse response);
}
