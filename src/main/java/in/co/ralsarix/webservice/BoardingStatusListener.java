/*
 * ErrorListener callback that receives a boarding HtmlPageResponse through onBoardingStatus.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.boarding.HtmlPageResponse;

public interface BoardingStatusListener extends ErrorListener {
    void onBoardingStatus(HtmlPageResponse htmlPageResponse);
}
