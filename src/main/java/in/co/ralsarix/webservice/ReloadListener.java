/*
 * Callback receiving a plain BaseResponse; errors arrive through inherited ErrorListener methods.
 */
package in.co.ralsarix.webservice;

public interface ReloadListener extends ErrorListener {
    void onReload(BaseResponse response);
}
