package in.co.ralsarix.help;

import in.co.ralsarix.webservice.ResponseStatus;

public final class LoginAgainSwitchMapOne {
    /**
     * Indexed by ResponseStatus ordinal: LOGIN_AGAIN holds 1 and every other status holds 0.
     */
    public static final int[] $SwitchMap$in$co$ralsarix$webservice$ResponseStatus = new int[ResponseStatus.values().length];

    static {
        $SwitchMap$in$co$ralsarix$webservice$ResponseStatus[ResponseStatus.LOGIN_AGAIN.ordinal()] = 1;
    }
}
