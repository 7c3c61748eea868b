package in.co.ralsarix.premiumFeatureEnable;

/**
 * Success callback on top of ErrorListener; it receives a non-null BaseResponse.
 */
public abstract interface ResponseListener extends in.co.ralsarix.webservice.ErrorListener {

    public abstract void onResponse(@org.jetbrains.annotations.NotNull()
    in.co.ralsarix.webservice.BaseResponse response);
}
