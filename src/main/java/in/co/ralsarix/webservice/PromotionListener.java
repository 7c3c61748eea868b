/*
 * ErrorListener callback that gets a PromoBundle together with a Callback.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.promotion.Callback;
import in.co.ralsarix.promotion.PromoBundle;

public interface PromotionListener extends ErrorListener {
    void onPromotion(PromoBundle promoBundle, Callback callback);
}
