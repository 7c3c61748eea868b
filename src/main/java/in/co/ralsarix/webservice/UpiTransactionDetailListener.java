/*
 * Callback receiving a TransactionSummaryResponse for a UPI transaction; errors arrive through
 * inherited ErrorListener methods.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.transactions.transactionsUPI.TransactionSummaryResponse;

public interface UpiTransactionDetailListener extends ErrorListener {
    void onUpiTransactionDetail(TransactionSummaryResponse response);
}
