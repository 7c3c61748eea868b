/*
 * Receives a customer's transaction list; failures arrive through the inherited reportError.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.bpayupi.TransactionListResponse;

public interface ICustomerDetailCallback extends ErrorListener {
    void onCustomerDetailSuccess(TransactionListResponse transactionListResponse);
}
