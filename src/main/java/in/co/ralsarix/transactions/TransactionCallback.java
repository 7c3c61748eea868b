/*
 * Hooks for a transaction flow: tracking an ItemTransactionHistory, with or without a tag, plus
 * success and failure signals.
 */
package in.co.ralsarix.transactions;

import in.co.ralsarix.analytics.ItemTransactionHistory;

public interface TransactionCallback {

    void track(ItemTransactionHistory itemTransactionHistory);

    void trackWithTag(ItemTransactionHistory itemTransactionHistory, String tag);

    void onSuccess();

    void onFailure();
}
