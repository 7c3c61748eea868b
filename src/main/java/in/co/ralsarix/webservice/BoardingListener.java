/*
 * ErrorListener callback that receives a BankListResponse through onBoardingUpdated.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.boarding.BankListResponse;

public interface BoardingListener extends ErrorListener {
    void onBoardingUpdated(BankListResponse bankListResponse);
}
