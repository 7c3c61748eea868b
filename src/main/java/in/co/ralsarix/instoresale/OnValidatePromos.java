/*
 * Single-method callback through which one Promotion object is handed to its implementer.
 */
package in.co.ralsarix.instoresale;

import in.co.ralsarix.promotion.Promotion;

public interface OnValidatePromos {
    void onValidatePromos(Promotion promotion);
}
