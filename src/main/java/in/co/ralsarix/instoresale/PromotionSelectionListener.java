package in.co.ralsarix.instoresale;

import in.co.ralsarix.promotion.Promotion;

/**
 * Receives the Promotion that was chosen.
 */
public interface PromotionSelectionListener {
    void onPromotionSelected(Promotion promotion);
}
