/*
 * Gets the store header; the MerchantUserInfo sendRequest casts its listener to this type.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.microsite.MerchantInfo;

public interface ImerchantShortDetails extends ErrorListener {
    void onGetShortDetailsSuccess(MerchantInfo resp);
}
