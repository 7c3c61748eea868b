/*
 * Callback receiving a PromoDiscount2; errors arrive through inherited ErrorListener methods.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.promotion.PromoDiscount2;

public interface PromotionDetailListener extends ErrorListener {
    void onPromotionDetail(PromoDiscount2 response);
}
