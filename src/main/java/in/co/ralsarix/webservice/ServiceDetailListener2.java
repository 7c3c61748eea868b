/*
 * Callback receiving a RequestListResponse; errors arrive through inherited ErrorListener methods.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.services.RequestListResponse;

public interface ServiceDetailListener2 extends ErrorListener {
    void onServiceDetail(RequestListResponse response);
}
