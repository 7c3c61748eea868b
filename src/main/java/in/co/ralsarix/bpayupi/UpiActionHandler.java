package in.co.ralsarix.bpayupi;

public interface UpiActionHandler {
    void upiAction(int code, Object data);

    SendPaymentRequest getPaymentRequest();

    /** An action that carries no data. */
    default void upiAction(int code) {
        upiAction(code, null);
    }

    /** The payment being built, as the payment screen reads it. */
    default SendPaymentRequest getPaymentInfo() {
        return getPaymentRequest();
    }

    /** Picks an invoice image from sourceCode (gallery or camera) for the section at index. */
    default void pickInvoiceImage(int sourceCode, int index) {
        upiAction(sourceCode, index);
    }

    public static final class PaymentNavigatorActions {
        // Calls upiAction with data defaulting to null when bit 2 of the mask is set.
        public static void upiAction$default(UpiActionHandler handler, int code, Object data, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: upiAction");
            }
            handler.upiAction(code, (mask & 2) != 0 ? null : data);
        }
    }
}
