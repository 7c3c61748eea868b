/*
 * Callback receiving a MerchantRequest; errors arrive through inherited ErrorListener methods.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.account.MerchantRequest;

public interface AccountMessageListener extends ErrorListener {
    void onAccountMessage(MerchantRequest response);
}
