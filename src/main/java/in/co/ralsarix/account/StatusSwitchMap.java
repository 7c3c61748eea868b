package in.co.ralsarix.account;

import in.co.ralsarix.webservice.ResponseStatus;

public final class StatusSwitchMap {
    /**
     * Indexed by ResponseStatus ordinal. LOGIN_AGAIN holds 1 and every other status stays 0.
     */
    public static final int[] $SwitchMap$in$co$ralsarix$m$ResponseStatus = new int[ResponseStatus.values().length];

    static {
        $SwitchMap$in$co$ralsarix$m$ResponseStatus[ResponseStatus.LOGIN_AGAIN.ordinal()] = 1;
    }
}
