/*
 * Lists the seven payment actions that the switch-map arrays index by ordinal.
 */
package in.co.ralsarix.payment;

public enum PaymentAction {
    PAYMENT_MODE_REQUEST,
    PAYMENT_MODE_RESPONSE,
    UPDATE_PAYMENT_TYPE,
    UPDATE_PAYEE_INFO,
    UPDATE_SCAN_INFO,
    OPEN_POS,
    PAYMENT_MODE_UPI;

    PaymentAction() {
    }
}
