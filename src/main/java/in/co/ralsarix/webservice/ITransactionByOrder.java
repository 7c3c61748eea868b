package in.co.ralsarix.webservice;

import in.co.ralsarix.analytics.TransactionHistoryResponse;

/**
 * Delivers one page of the transaction history; failures go to reportError.
 */
public interface ITransactionByOrder extends ErrorListener {
    void onTransactionByOrderSuccess(TransactionHistoryResponse response);
}
