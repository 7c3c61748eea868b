/*
 * Callback receiving a ReportRequestResponse; errors arrive through inherited ErrorListener
 * methods.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.services.ReportRequestResponse;

public interface ServiceSelectListener extends ErrorListener {
    void onServiceSelect(ReportRequestResponse response);
}
