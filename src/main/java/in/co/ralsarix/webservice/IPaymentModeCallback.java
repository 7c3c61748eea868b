/*
 * Receives the payment modes; failures arrive through the inherited reportError callback.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.payment.PaymentModeResponse;

public interface IPaymentModeCallback extends ErrorListener {
    void onPaymentModeSuccess(PaymentModeResponse paymentModeResponse);
}
