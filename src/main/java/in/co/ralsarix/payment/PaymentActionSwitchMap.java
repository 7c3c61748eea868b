/*
 * Maps each PaymentAction ordinal to a switch case number, giving five of the seven actions the
 * cases 1 to 5.
 */
package in.co.ralsarix.payment;

public final class PaymentActionSwitchMap {
    // Case index of each action handled in a switch; unhandled actions stay 0
    public static final int[] $SwitchMap$in$co$ralsarix$payment$PaymentAction = new int[PaymentAction.values().length];

    static {
        // PAYMENT_MODE_RESPONSE and UPDATE_SCAN_INFO get no entry and keep 0, so they match none
        // of the cases 1 to 5.
        $SwitchMap$in$co$ralsarix$payment$PaymentAction[PaymentAction.PAYMENT_MODE_REQUEST.ordinal()] = 1;
        $SwitchMap$in$co$ralsarix$payment$PaymentAction[PaymentAction.UPDATE_PAYMENT_TYPE.ordinal()] = 2;
        $SwitchMap$in$co$ralsarix$payment$PaymentAction[PaymentAction.UPDATE_PAYEE_INFO.ordinal()] = 3;
        $SwitchMap$in$co$ralsarix$payment$PaymentAction[PaymentAction.OPEN_POS.ordinal()] = 4;
        $SwitchMap$in$co$ralsarix$payment$PaymentAction[PaymentAction.PAYMENT_MODE_UPI.ordinal()] = 5;
    }
}
