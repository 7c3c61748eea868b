package in.co.ralsarix.promotion;

/**
 * Six plain constants in start/end pairs, with no attached values.
 */
public enum PromoDateType {
    PROMO_START,
    PROMO_END,
    REDEEM_START,
    REDEEM_END,
    FREQ_START,
    FREQ_END
}
