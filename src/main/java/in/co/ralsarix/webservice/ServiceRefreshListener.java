/*
 * ErrorListener callback that receives a services HtmlPageResponse through onServiceRefresh.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.services.HtmlPageResponse;

public interface ServiceRefreshListener extends ErrorListener {
    void onServiceRefresh(HtmlPageResponse htmlPageResponse);
}
