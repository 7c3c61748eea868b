package in.co.ralsarix.webservice;

import in.co.ralsarix.analytics.TransactionCheckPaymentStatusResponse;

/**
 * Delivers a re-checked payment status, or the reply to a retried payment; failures go to
 * reportError.
 */
public interface IPayStatus extends ErrorListener {
    void onCheckPeySuccess(TransactionCheckPaymentStatusResponse response);

    void onRetrySuccess(GeneralResponse response);
}
