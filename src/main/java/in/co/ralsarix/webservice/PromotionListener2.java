/*
 * Callback receiving a PromoListData; errors arrive through inherited ErrorListener methods.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.promotion.PromoListData;

public interface PromotionListener2 extends ErrorListener {
    void onPromotion(PromoListData response);
}
