package in.co.ralsarix.webservice;

import in.co.ralsarix.bpayupi.CustomerListResponse;

/**
 * Delivers a CustomerListResponse result; failures arrive through the inherited reportError
 * callback.
 */
public interface BpayUpiStatusListener2 extends ErrorListener {
    void onBpayUpiStatus(CustomerListResponse response);
}
