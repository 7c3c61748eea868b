/*
 * Callback receiving a plain BaseResponse; errors arrive through inherited ErrorListener methods.
 */
package in.co.ralsarix.webservice;

public interface ResultListener extends ErrorListener {
    void onResult(BaseResponse response);
}
