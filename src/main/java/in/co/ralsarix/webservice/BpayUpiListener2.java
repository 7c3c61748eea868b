/*
 * Callback receiving a TransactionListResponse; errors arrive through inherited ErrorListener
 * methods.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.bpayupi.TransactionListResponse;

public interface BpayUpiListener2 extends ErrorListener {
    void onBpayUpi(TransactionListResponse response);
}
