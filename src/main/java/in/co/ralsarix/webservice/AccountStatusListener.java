/*
 * Callback receiving a MerchantInfoWrapper; errors arrive through inherited ErrorListener methods.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.account.MerchantInfoWrapper;

public interface AccountStatusListener extends ErrorListener {
    void onAccountStatus(MerchantInfoWrapper response);
}
