package in.co.ralsarix.webservice;

import in.co.ralsarix.account.MerchantInfoWrapper;

/**
 * The merchant's profile with its terminals (sub-merchants).
 */
public interface ManageAddressModelResponseListener extends ErrorListener {
    void onManageAddressListener(MerchantInfoWrapper data);
}
