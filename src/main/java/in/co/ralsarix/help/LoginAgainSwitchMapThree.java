package in.co.ralsarix.help;

import in.co.ralsarix.webservice.SessionStatus;

public final class LoginAgainSwitchMapThree {
    /**
     * Indexed by SessionStatus ordinal: LOGIN_AGAIN holds 1 and every other status holds 0.
     */
    public static final int[] $SwitchMap$in$co$ralsarix$webservice$ResponseStatus = new int[SessionStatus.values().length];

    static {
        $SwitchMap$in$co$ralsarix$webservice$ResponseStatus[SessionStatus.LOGIN_AGAIN.ordinal()] = 1;
    }
}
