/*
 * ErrorListener callback that receives a StoreProfileResponse through onGetBusinessSuccess.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.microsite.StoreProfileResponse;

public interface MicrositeListener extends ErrorListener {
    void onGetBusinessSuccess(StoreProfileResponse storeProfileResponse);
}
