/*
 * Ids start at 26001 but are neither contiguous nor in declaration order. No constant uses 26015
 * or 26017, and VOID (26018) is declared before SETTLEMENTFAILED (26016), so ordinal order differs
 * from id order and lookups should match on getId. TRANSACTIONSUCCESS, PAYMENTREQUESTED and
 * TRANSACTIONFAILED share their numbers with TransactionStatus codes.
 */
package in.co.ralsarix.transactions.transactionsUPI;

/**
 * This enum represents payment status types
 * UPI payment status id and description
 **/
public enum UpiTransactionState {
    INITIATED(26001, "Initiated"),
    INTIATEDFAIL(26002, "Initiated Fail"),
    PAYMENTREQUESTED(26003, "Payment Requested"),
    TRANSACTIONINITINPROGRESS(26004, "Transaction Init InProgress"),
    TRANSACTIONINITEXPIRED(26005, "Transaction Init Expired"),
    TRANSACTIONFAILED(26006, "Transaction Failed"),
    TRANSACTIONSUCCESS(26007, "Transaction Success"),
    REFUNDINITIATED(26008, "Refund Initiated"),
    REFUNDFAILED(26009, "Refund Failed"),
    REFUNDSUCCESS(26010, "Refund Success"),
    PAYMENTREQUESTEDFAIL(26011, "Payment Requested Fail"),
    SETTLED(26012, "Settled"),
    UNSETTLED(26013, "UnSettled"),
    PENDING(26014, "Pending"),
    VOID(26018, "Void"),
    SETTLEMENTFAILED(26016, "Settlement Failed");

    private final int id;

    private final String type;

    private UpiTransactionState(int id, String type) {
        this.id = id;
        this.type = type;
    }

    public final int getId() {
        return this.id;
    }

    public final String getType() {
        return this.type;
    }
}
