/*
 * Callback receiving a LimitExceedInfo2; errors arrive through inherited ErrorListener methods.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.account.LimitExceedInfo2;

public interface AccountPlanListener extends ErrorListener {
    void onAccountPlan(LimitExceedInfo2 response);
}
