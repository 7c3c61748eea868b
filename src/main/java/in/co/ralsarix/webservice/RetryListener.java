/*
 * Callback receiving a plain BaseResponse; errors arrive through inherited ErrorListener methods.
 */
package in.co.ralsarix.webservice;

public interface RetryListener extends ErrorListener {
    void onRetry(BaseResponse response);
}
