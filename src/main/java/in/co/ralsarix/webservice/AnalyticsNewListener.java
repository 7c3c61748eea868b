/*
 * Callback receiving a GroupSummaryResponse; errors arrive through inherited ErrorListener
 * methods.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.analyticsnew.GroupSummaryResponse;

public interface AnalyticsNewListener extends ErrorListener {
    void onAnalyticsSuccess(GroupSummaryResponse response);
}
