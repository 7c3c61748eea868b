/*
 * Receives an in-store payment's reply; failures arrive through the inherited reportError.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.instoresale.PaymentResponse;

public interface IInstorePayment extends ErrorListener {
    void onInstorePaymentSuccess(PaymentResponse response);
}
