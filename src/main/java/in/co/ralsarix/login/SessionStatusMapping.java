/*
 * Maps SessionStatus ordinals to switch case numbers: LOGIN_AGAIN gets 1, NONE keeps the default
 * 0.
 */
package in.co.ralsarix.login;

import in.co.ralsarix.webservice.SessionStatus;

public final class SessionStatusMapping {
    public static final int[] $SwitchMap$in$co$ralsarix$m$SessionStatus = new int[SessionStatus.values().length];

    static {
        $SwitchMap$in$co$ralsarix$m$SessionStatus[SessionStatus.LOGIN_AGAIN.ordinal()] = 1;
    }
}
