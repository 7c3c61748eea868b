/*
 * Callback receiving an HtmlPageResponse; errors arrive through inherited ErrorListener methods.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.services.HtmlPageResponse;

public interface ServiceErrorListener extends ErrorListener {
    void onServiceError(HtmlPageResponse response);
}
