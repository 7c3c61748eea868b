/*
 * ErrorListener callback that gets a BaseResponse together with its ApiRequest.
 */
package in.co.ralsarix.webservice;

public interface ApiResponseListener extends ErrorListener {
    void onApiResult(BaseResponse baseResponse, ApiRequest apiRequest);
}
