/*
 * A single-method listener that is handed a DashboardResponse for a dashboard item.
 */
package in.co.ralsarix.listeners;

import in.co.ralsarix.dashboard.DashboardResponse;

public interface DashboardCallback {
    void onDashboardItem(DashboardResponse dashboardResponse);
}
