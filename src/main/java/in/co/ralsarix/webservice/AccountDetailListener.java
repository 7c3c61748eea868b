package in.co.ralsarix.webservice;

import in.co.ralsarix.account.Transaction;

/**
 * Delivers a single account Transaction.
 */
public interface AccountDetailListener extends ErrorListener {
    void onAccountDetail(Transaction transaction);
}
