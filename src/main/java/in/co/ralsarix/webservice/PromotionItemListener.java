/*
 * Callback receiving a PromoListResponse; errors arrive through inherited ErrorListener methods.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.promotion.PromoListResponse;

public interface PromotionItemListener extends ErrorListener {
    void onPromotionItem(PromoListResponse response);
}
