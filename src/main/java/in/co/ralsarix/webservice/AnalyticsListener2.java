/*
 * Callback receiving a TransactionSummary; errors arrive through inherited ErrorListener methods.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.dashboard.TransactionSummary;

public interface AnalyticsListener2 extends ErrorListener {
    void onAnalytics(TransactionSummary response);
}
