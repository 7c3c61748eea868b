/*
 * Callback receiving a ReportRequest; errors arrive through inherited ErrorListener methods.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.services.ReportRequest;

public interface ServiceResultListener2 extends ErrorListener {
    void onServiceResult(ReportRequest response);
}
