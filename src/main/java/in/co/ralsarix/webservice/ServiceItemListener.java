/*
 * Callback receiving a ReportMasterResponse; errors arrive through inherited ErrorListener
 * methods.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.services.ReportMasterResponse;

public interface ServiceItemListener extends ErrorListener {
    void onServiceItem(ReportMasterResponse response);
}
