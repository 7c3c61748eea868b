/*
 * Receives the payment-link reply; failures arrive through the inherited reportError callback.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.bpayupi.PaymentLinkResponse;

public interface ISendPaymentCallback extends ErrorListener {
    void onSendPaymentSuccess(PaymentLinkResponse paymentLinkResponse);
}
