/*
 * Callback receiving an AppVersionInfo; errors arrive through inherited ErrorListener methods.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.account.AppVersionInfo;

public interface AccountUpdateListener2 extends ErrorListener {
    void onAccountUpdate(AppVersionInfo response);
}
