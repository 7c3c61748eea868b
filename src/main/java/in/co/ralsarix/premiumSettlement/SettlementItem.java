/*
 * Declares a final class with no fields, methods or explicit constructor.
 */
package in.co.ralsarix.premiumSettlement;

public final class SettlementItem {
}
