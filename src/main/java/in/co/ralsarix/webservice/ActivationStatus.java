/*
 * Two activation states, each mapped to a fixed integer code read through getCode.
 */
package in.co.ralsarix.webservice;

public enum ActivationStatus {
    ACTIVE(1006),
    DEACTIVE(1007);

    private final int code;

    ActivationStatus(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
