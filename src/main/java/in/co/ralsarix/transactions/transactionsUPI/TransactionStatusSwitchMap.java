/*
 * A lookup table indexed by SessionStatus ordinal: LOGIN_AGAIN maps to 1 and every other status
 * stays 0, so a switch on a status can branch on these small ints.
 */
package in.co.ralsarix.transactions.transactionsUPI;

import in.co.ralsarix.webservice.SessionStatus;

public final class TransactionStatusSwitchMap {
    public static final int[] $SwitchMap$in$co$ralsarix$webservice$ResponseStatus = new int[SessionStatus.values().length];

    static {
        $SwitchMap$in$co$ralsarix$webservice$ResponseStatus[SessionStatus.LOGIN_AGAIN.ordinal()] = 1;
    }
}
