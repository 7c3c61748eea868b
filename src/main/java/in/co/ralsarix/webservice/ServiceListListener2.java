/*
 * Callback receiving a LocationListResponse; errors arrive through inherited ErrorListener
 * methods.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.services.LocationListResponse;

public interface ServiceListListener2 extends ErrorListener {
    void onModelUpdated(LocationListResponse response);
}
