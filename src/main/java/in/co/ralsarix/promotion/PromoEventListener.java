/*
 * Receives promotion actions and per-row actions carrying a position and Callback.
 */
package in.co.ralsarix.promotion;

public interface PromoEventListener {
    void onPromoAction(Promotion promotions);
    void onItemAction(int position, Callback cb);
}
