/*
 * ErrorListener callback that receives an InsightResponse through onNewAnalytics.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.analyticsnew.InsightResponse;

public interface NewAnalyticsListener extends ErrorListener {
    void onNewAnalytics(InsightResponse insightResponse);
}
