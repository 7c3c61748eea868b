/*
 * Callback receiving an EntityResponse; errors arrive through inherited ErrorListener methods.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.services.EntityResponse;

public interface ServiceUpdateListener extends ErrorListener {
    void onServiceUpdate(EntityResponse response);
}
