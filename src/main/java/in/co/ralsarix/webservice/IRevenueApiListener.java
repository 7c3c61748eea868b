package in.co.ralsarix.webservice;

import in.co.ralsarix.analytics.RevenueResponse;

/**
 * Delivers the revenue summary; failures arrive through the inherited reportError callback.
 */
public interface IRevenueApiListener extends ErrorListener {
    void onGetRevenueSuccess(RevenueResponse response);
}
