package in.co.ralsarix.webservice;

import in.co.ralsarix.bpayupi.PaymentLinkResponse;

/**
 * Delivers the reply to an invoice saved against an earlier payment request; failures arrive
 * through the inherited reportError callback.
 */
public interface ISaveInvoiceCallback extends ErrorListener {
    void onSaveSuccess(PaymentLinkResponse response);
}
