package in.co.ralsarix.webservice;

import in.co.ralsarix.services.RequestListResponse2;

/**
 * Takes RequestListResponse2 from the services package, not another similarly named type.
 */
public interface IServiceRequestCallback extends ErrorListener {
    void onServiceRequestSuccess(RequestListResponse2 requestListResponse2);
}
