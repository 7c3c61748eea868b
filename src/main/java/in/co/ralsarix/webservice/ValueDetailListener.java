package in.co.ralsarix.webservice;

/**
 * Receives a BaseResponse alongside an ApiRequest; failures come through the inherited
 * reportError.
 */
public interface ValueDetailListener extends ErrorListener {
    void onValueDetail(BaseResponse msg, ApiRequest request);
}
