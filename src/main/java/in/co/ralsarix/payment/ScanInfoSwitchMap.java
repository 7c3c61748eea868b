package in.co.ralsarix.payment;

public final class ScanInfoSwitchMap {
    // Case index of each action handled in a switch; unhandled actions stay 0
    public static final int[] $SwitchMap$in$co$ralsarix$payment$PaymentAction = new int[PaymentAction.values().length];

    static {
        // Only UPDATE_SCAN_INFO gets a label; every other action stays 0.
        $SwitchMap$in$co$ralsarix$payment$PaymentAction[PaymentAction.UPDATE_SCAN_INFO.ordinal()] = 1;
    }
}
