/*
 * Payment methods, each tied to a fixed five-digit code string that getCode returns.
 */
package in.co.ralsarix.transactions;

public enum PaymentMode {
    CASH("22003"),
    CREDITNETBANKING("22001"),
    UPI("22002"),
    WALLET("22012"),
    EMI("22008"),
    SMSPAY("22022"),
    PAYTM_WALLET("22023"),
    REQUEST_UPI("22026"),
    CASHBACK("22027"),
    CREDITDEBITNET("22022"),
    NETBANKING("22007"),
    CREDITCARD("22006"),
    DEBITCARD("22005");

    /**
     * The code is kept as text, so compare it with equals against a code string.
     */
    private final String code;

    private PaymentMode(String code) {
        this.code = code;
    }

    public final String getCode() {
        return this.code;
    }
}
