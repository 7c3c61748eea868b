/*
 * Callback receiving a plain BaseResponse; errors arrive through inherited ErrorListener methods.
 */
package in.co.ralsarix.webservice;

public interface FailureListener extends ErrorListener {
    void onFailure(BaseResponse response);
}
