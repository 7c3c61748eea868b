/*
 * Callback receiving a LoginResponse; errors arrive through inherited ErrorListener methods.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.login.LoginResponse;

public interface LoginListener extends ErrorListener {
    void onLogin(LoginResponse response);
}
