/*
 * Four reference id kinds, each paired with a fixed integer id that getId returns.
 */
package in.co.ralsarix.webservice;

public enum ReferenceIdType {
    TRANSACTION_ID(6),
    SETTLEMENT_ID(2),
    PROMTION_ID(3),
    ANALYTICS_ID(4);

    private final int id;


    ReferenceIdType(int id) {
        this.id = id;
    }

    public final int getId() {
        return id;
    }
}
