package in.co.ralsarix.webservice;

import in.co.ralsarix.services.ViewServiceResponse;

/**
 * Takes ViewServiceResponse from the services package.
 */
public interface IServiceRequestCallback extends ErrorListener {
    void onServiceRequestSuccess(ViewServiceResponse viewServiceResponse);
}
