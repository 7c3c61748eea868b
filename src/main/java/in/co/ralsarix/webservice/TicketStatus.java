/*
 * Three ticket states, each mapped to a fixed integer code that getCode returns.
 */
package in.co.ralsarix.webservice;

public enum TicketStatus {
    PENDING(10001),
    IN_PROGRESS(10002),
    CLOSED(10003);

    private final int code;

    TicketStatus(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }

}
