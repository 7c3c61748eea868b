package in.co.ralsarix.webservice;

import in.co.ralsarix.payment.PaymentModeResponse;

/**
 * Delivers the available payment modes.
 */
public interface PaymentListener extends ErrorListener {
    void onPayment(PaymentModeResponse paymentModeResponse);
}
