package in.co.ralsarix.premiumFeatureEnable;

/**
 * Called after a submit with a non-null BaseResponse.
 */
public abstract interface SubmitListener extends in.co.ralsarix.webservice.ErrorListener {

    public abstract void onSubmitted(@org.jetbrains.annotations.NotNull()
    in.co.ralsarix.webservice.BaseResponse response);
}
