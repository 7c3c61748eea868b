package in.co.ralsarix.account;

import in.co.ralsarix.webservice.SessionStatus;

public final class StatusSwitchMap {
    /**
     * Indexed by SessionStatus ordinal. LOGIN_AGAIN holds 1 and every other status stays 0.
     */
    public static final int[] $SwitchMap$in$co$ralsarix$m$ResponseStatus = new int[SessionStatus.values().length];

    static {
        $SwitchMap$in$co$ralsarix$m$ResponseStatus[SessionStatus.LOGIN_AGAIN.ordinal()] = 1;
    }
}
