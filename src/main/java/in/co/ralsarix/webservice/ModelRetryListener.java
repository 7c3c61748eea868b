/*
 * ErrorListener callback that receives a BaseResponse through onModelRetry.
 */
package in.co.ralsarix.webservice;

public interface ModelRetryListener extends ErrorListener {
    void onModelRetry(BaseResponse baseResponse);
}
