/*
 * ErrorListener callback that receives MerchantDetails through onAccountSettings.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.account.MerchantDetails;

public interface AccountSettingsListener extends ErrorListener {
    void onAccountSettings(MerchantDetails merchantDetails);
}
