package in.co.ralsarix.account;

/**
 * Where a transaction was settled to (not read by the app). Both getters throw
 * NullPointerException; neither ever returns a value.
 */
public final class SettlementDetails implements java.io.Serializable {
    public final String getFirstValue() {
        throw null;
    }

    public final String getSecondValue() {
        throw null;
    }
}
