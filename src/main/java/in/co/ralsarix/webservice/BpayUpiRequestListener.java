/*
 * ErrorListener callback that gets a PaymentStatusRequest together with its ApiRequest.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.bpayupi.PaymentStatusRequest;

public interface BpayUpiRequestListener extends ErrorListener {
    void onCashSuccessV2(PaymentStatusRequest paymentStatusRequest, ApiRequest apiRequest);
}
