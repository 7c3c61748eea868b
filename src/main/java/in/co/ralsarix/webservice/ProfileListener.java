/*
 * Callback receiving a plain BaseResponse; errors arrive through inherited ErrorListener methods.
 */
package in.co.ralsarix.webservice;

public interface ProfileListener extends ErrorListener {
    void onProfile(BaseResponse response);
}
