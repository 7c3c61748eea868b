/*
 * ErrorListener with two callbacks: one for a TransactionMeta and one for a BaseResponse.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.analytics.TransactionMeta;

public interface AnalyticsListener extends ErrorListener {
    void onAnalyticsEvent(TransactionMeta transactionMeta);

    void onModelRefreshed(BaseResponse baseResponse);
}
