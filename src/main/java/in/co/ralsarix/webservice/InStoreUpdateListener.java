package in.co.ralsarix.webservice;

import in.co.ralsarix.instoresale.PaymentResponse;

/**
 * Delivers a PaymentResponse result; failures arrive through the inherited reportError callback.
 */
public interface InStoreUpdateListener extends ErrorListener {
    void onInStoreUpdate(PaymentResponse response);
}
