package in.co.ralsarix.premiumFeatureEnable;

/**
 * Success callback for an action; it receives the plain BaseResponse.
 */
public abstract interface ActionListener extends in.co.ralsarix.webservice.ErrorListener {

    public abstract void onActionDone(@org.jetbrains.annotations.NotNull()
    in.co.ralsarix.webservice.BaseResponse response);
}
