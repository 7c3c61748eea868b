/*
 * ErrorListener callback that receives one Transaction through onAccountDetail.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.bpayupi.Transaction;

public interface AccountDetailListener extends ErrorListener {
    void onAccountDetail(Transaction transaction);
}
