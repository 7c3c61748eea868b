/*
 * Callback receiving a LimitExceedInfo; errors arrive through inherited ErrorListener methods.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.account.LimitExceedInfo;

public interface AccountDetailListener2 extends ErrorListener {
    void onAccountDetail(LimitExceedInfo response);
}
