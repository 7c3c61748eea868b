/*
 * Sale channels, in-store 37001 and online 37002, returned by getCode.
 */
package in.co.ralsarix.webservice;

public enum SaleChannel {
    IN_STORE(37001),
    ONLINE(37002);

    private final int code;

    private SaleChannel(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}
