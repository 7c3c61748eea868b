/*
 * ErrorListener callback that receives a TransactionListResponse through onAnalyticsSession.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.bpayupi.TransactionListResponse;

public interface AnalyticsSessionListener extends ErrorListener {
    void onAnalyticsSession(TransactionListResponse transactionListResponse);
}
