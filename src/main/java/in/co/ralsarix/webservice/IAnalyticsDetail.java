package in.co.ralsarix.webservice;

import in.co.ralsarix.analyticsnew.AnalyticsResponse;

/**
 * Delivers an AnalyticsResponse result; failures arrive through the inherited reportError
 * callback.
 */
public interface IAnalyticsDetail extends ErrorListener {
    void onAnalyticsSuccess(AnalyticsResponse response);
}
