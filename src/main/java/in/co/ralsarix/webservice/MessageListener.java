/*
 * Callback receiving a plain BaseResponse; errors arrive through inherited ErrorListener methods.
 */
package in.co.ralsarix.webservice;

public interface MessageListener extends ErrorListener {
    void onMessage(BaseResponse response);
}
