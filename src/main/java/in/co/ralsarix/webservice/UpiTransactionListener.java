/*
 * Callback receiving a TransactionDetailsResponse; errors arrive through inherited ErrorListener
 * methods.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.transactions.transactionsUPI.TransactionDetailsResponse;

public interface UpiTransactionListener extends ErrorListener {
    void onUpiTransaction(TransactionDetailsResponse response);
}
