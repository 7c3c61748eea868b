/*
 * Single-method callback that hands a non-null Promotion to the implementer.
 */
package in.co.ralsarix.promotion;

import org.jetbrains.annotations.NotNull;

public interface PromoCallback {
    void onPromoChanged(@NotNull Promotion promo);
}
