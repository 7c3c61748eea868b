package in.co.ralsarix.webservice;

import in.co.ralsarix.services.HtmlPageResponse;

/**
 * Delivers an HtmlPageResponse result; failures arrive through the inherited reportError callback.
 */
public interface ServiceStatusListener2 extends ErrorListener {
    void onServiceStatus(HtmlPageResponse response);
}
