/*
 * ErrorListener callback that receives a TransactionFilter through onAccountUpdated.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.account.TransactionFilter;

public interface AccountUpdateListener extends ErrorListener {
    void onAccountUpdated(TransactionFilter transactionFilter);
}
