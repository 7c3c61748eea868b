package in.co.ralsarix.webservice;

/**
 * Success callback carrying a BaseResponse; failures come through the inherited reportError.
 */
public interface SuccessListener extends ErrorListener {
    void onSuccess(BaseResponse response);
}
