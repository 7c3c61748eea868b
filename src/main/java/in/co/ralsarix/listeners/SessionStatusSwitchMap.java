/*
 * Maps each SessionStatus ordinal to a case number: LOGIN_AGAIN gets 1 and every other status
 * stays 0.
 */
package in.co.ralsarix.listeners;

import in.co.ralsarix.webservice.SessionStatus;

public final class SessionStatusSwitchMap {
    public static final int[] $SwitchMap$in$co$ralsarix$webservice$SessionStatus = new int[SessionStatus.values().length];

    static {
        $SwitchMap$in$co$ralsarix$webservice$SessionStatus[SessionStatus.LOGIN_AGAIN.ordinal()] = 1;
    }
}
