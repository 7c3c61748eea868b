package in.co.ralsarix.webservice;

import in.co.ralsarix.microsite.StoreProfileResponse;

/**
 * Delivers the store profile (StoreProfileResponse); product data uses the product listeners.
 */
public interface IGetBusinessInfo extends ErrorListener {
    void onGetBusinessSuccess(StoreProfileResponse res);
}
