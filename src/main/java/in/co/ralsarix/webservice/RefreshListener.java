/*
 * Callback receiving a plain BaseResponse; errors arrive through inherited ErrorListener methods.
 */
package in.co.ralsarix.webservice;

public interface RefreshListener extends ErrorListener {
    void onRefresh(BaseResponse response);
}
