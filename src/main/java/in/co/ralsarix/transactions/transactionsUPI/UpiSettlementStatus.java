/*
 * Settlement states for UPI payments, each pairing an int id from 28001 to 28005 with a label
 * equal to its constant name.
 */
package in.co.ralsarix.transactions.transactionsUPI;

public enum UpiSettlementStatus {
    SETTLED(28001, "SETTLED"),
    RECEIVED(28002, "RECEIVED"),
    REQUESTED(28003, "REQUESTED"),
    CANCELLED(28004, "CANCELLED"),
    FAILED(28005, "FAILED");

    private final int id;

    private final String type;

    private UpiSettlementStatus(int id, String type) {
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
