/*
 * Callback receiving a PaymentPendingSummary; errors arrive through inherited ErrorListener
 * methods.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.bpayupi.PaymentPendingSummary;

public interface BpayUpiPaidListener extends ErrorListener {
    void onBpayUpiPaid(PaymentPendingSummary response);
}
