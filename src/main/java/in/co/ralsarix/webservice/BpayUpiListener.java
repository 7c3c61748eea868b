package in.co.ralsarix.webservice;

import in.co.ralsarix.bpayupi.PaymentLinkResponse;

/**
 * Delivers the payment link response.
 */
public interface BpayUpiListener extends ErrorListener {
    void onBpayUpi(PaymentLinkResponse paymentLinkResponse);
}
