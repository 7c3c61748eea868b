/*
 * ErrorListener callback that receives a DashboardResponse through onDashboardUpdated.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.dashboard.DashboardResponse;

public interface DashboardListener extends ErrorListener {
    void onDashboardUpdated(DashboardResponse dashboardResponse);
}
