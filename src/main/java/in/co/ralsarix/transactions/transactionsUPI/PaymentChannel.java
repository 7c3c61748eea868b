/*
 * Each channel pairs an int id from 27001 to 27004 with a label; only CARDNET's label, CARD/NET,
 * differs from its constant name.
 */
package in.co.ralsarix.transactions.transactionsUPI;

/**
 * This enum represents payment channel types
 * Payment channel are UPI,PAYTM,CARDNET,CASH
 */

public enum PaymentChannel {
    UPI(27001, "UPI"),
    PAYTM(27002, "PAYTM"),
    CARDNET(27003, "CARD/NET"),
    CASH(27004, "CASH");

    private final int id;

    private final String type;

    private PaymentChannel(int id, String type) {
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
