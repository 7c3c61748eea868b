package in.co.ralsarix.webservice;

import in.co.ralsarix.services.LocationListResponse;

/**
 * The states with their districts.
 */
public interface ILocationStateCallBack extends ErrorListener {
    void onLocationStateSucces(LocationListResponse response);
}
