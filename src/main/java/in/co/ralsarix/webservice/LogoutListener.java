/*
 * Callback receiving a plain BaseResponse; errors arrive through inherited ErrorListener methods.
 */
package in.co.ralsarix.webservice;

public interface LogoutListener extends ErrorListener {
    void onLogout(BaseResponse response);
}
