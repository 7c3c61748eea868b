/*
 * Two callbacks, one for PromotionDetails and one for a PromoBundle, plus inherited error
 * reporting.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.promotion.PromoBundle;
import in.co.ralsarix.promotion.PromotionDetails;

public interface PromotionOfferListener extends ErrorListener {
    void onPromotionOffer(PromotionDetails response);
    void onPromotionCoupon(PromoBundle response);
}
