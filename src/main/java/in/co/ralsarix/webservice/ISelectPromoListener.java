package in.co.ralsarix.webservice;

import in.co.ralsarix.promotion.CustomerValidatePromoresponse;
import in.co.ralsarix.promotion.PromoListResponse;

/**
 * Delivers a page of the promos a bill's customer can use, and the outcome of validating one;
 * failures go to reportError.
 */
public interface ISelectPromoListener extends ErrorListener {
    void onSelectCustomerList(PromoListResponse response);

    void onValidatePromo(CustomerValidatePromoresponse response);
}
