/*
 * Callback receiving a plain BaseResponse; errors arrive through inherited ErrorListener methods.
 */
package in.co.ralsarix.webservice;

public interface UpdateListener extends ErrorListener {
    void onUpdate(BaseResponse response);
}
