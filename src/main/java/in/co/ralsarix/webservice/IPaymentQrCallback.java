package in.co.ralsarix.webservice;

import in.co.ralsarix.bpayupi.BPPaymentQrResponse;

/**
 * Delivers a BPPaymentQrResponse result; failures arrive through the inherited reportError
 * callback.
 */
public interface IPaymentQrCallback extends ErrorListener {
    void onPaymentQrSuccess(BPPaymentQrResponse response);
}
