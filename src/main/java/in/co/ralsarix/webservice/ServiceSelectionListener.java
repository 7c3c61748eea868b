/*
 * ErrorListener callback that receives a services HtmlPageResponse through onServiceSelected.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.services.HtmlPageResponse;

public interface ServiceSelectionListener extends ErrorListener {
    void onServiceSelected(HtmlPageResponse htmlPageResponse);
}
