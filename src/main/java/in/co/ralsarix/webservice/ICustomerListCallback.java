/*
 * Receives the customer list; failures arrive through the inherited reportError callback.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.bpayupi.CustomerListResponse;

public interface ICustomerListCallback extends ErrorListener {
    void onCustomerListSuccess(CustomerListResponse response);
}
