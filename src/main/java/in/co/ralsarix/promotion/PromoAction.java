package in.co.ralsarix.promotion;

/**
 * Fixed pair of action constants carrying no data or behaviour.
 */
public enum PromoAction {
    ACTION_OPEN_SCANNER,
    ACTION_HIT_VALIDATE
}
