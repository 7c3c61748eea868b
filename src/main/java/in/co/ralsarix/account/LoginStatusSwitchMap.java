/*
 * Lookup table indexed by SessionStatus ordinal. Only LOGIN_AGAIN maps to 1 and every other status
 * stays 0, so a switch on it can pick out that one case.
 */
package in.co.ralsarix.account;

import in.co.ralsarix.webservice.SessionStatus;

public final class LoginStatusSwitchMap {
    public static final int[] $SwitchMap$in$co$ralsarix$model$LoginStatus = new int[SessionStatus.values().length];

    static {
        $SwitchMap$in$co$ralsarix$model$LoginStatus[SessionStatus.LOGIN_AGAIN.ordinal()] = 1;
    }
}
