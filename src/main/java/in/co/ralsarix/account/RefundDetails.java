package in.co.ralsarix.account;

/**
 * Has no fields, so Gson drops any refundDetails content it receives.
 */
public final class RefundDetails {

    // Always throws a NullPointerException.
    public final String getRefundMessage() {
        throw null;
    }

    // Always throws a NullPointerException.
    public final String getRefundReference() {
        throw null;
    }
}
