/*
 * Callback receiving a plain BaseResponse; errors arrive through inherited ErrorListener methods.
 */
package in.co.ralsarix.webservice;

public interface CancelListener extends ErrorListener {
    void onCancel(BaseResponse response);
}
