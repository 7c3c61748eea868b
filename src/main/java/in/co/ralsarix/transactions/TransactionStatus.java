/*
 * Three transaction outcomes whose string codes equal the UpiTransactionState ids for success,
 * payment requested and failed.
 */
package in.co.ralsarix.transactions;

public enum TransactionStatus {
    SUCCESS("26007"),
    PENDING("26003"),
    CANCELLED("26006");

    private final String code;

    private TransactionStatus(String code) {
        this.code = code;
    }

    public final String getCode() {
        return this.code;
    }
}
