package in.co.ralsarix.account;

/**
 * Why a transaction failed (not read by the app). Both getters throw NullPointerException;
 * neither ever returns a value.
 */
public final class FailureDetails implements java.io.Serializable {
    public final String getFirstValue() {
        throw null;
    }

    public final String getSecondValue() {
        throw null;
    }
}
