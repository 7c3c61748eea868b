package in.co.ralsarix.premiumFeatureEnable;

/**
 * Success callback on top of ErrorListener; it receives a non-null GeneralResponse.
 */
public abstract interface ResponseListener extends in.co.ralsarix.webservice.ErrorListener {

    public abstract void onMerchantAddGSTDeatilSuccess(@org.jetbrains.annotations.NotNull()
    in.co.ralsarix.webservice.GeneralResponse response);
}
