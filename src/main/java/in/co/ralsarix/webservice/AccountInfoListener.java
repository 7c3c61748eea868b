/*
 * Callback receiving a WebResponse; errors arrive through inherited ErrorListener methods.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.account.WebResponse;

public interface AccountInfoListener extends ErrorListener {
    void onAccountInfo(WebResponse response);
}
