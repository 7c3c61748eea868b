/*
 * Callback receiving a plain BaseResponse; errors arrive through inherited ErrorListener methods.
 */
package in.co.ralsarix.webservice;

public interface OrderListener2 extends ErrorListener {
    void onOrder(BaseResponse response);
}
