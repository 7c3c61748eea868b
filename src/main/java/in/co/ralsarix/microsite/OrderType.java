/*
 * Order kinds with numeric codes; NONE holds the lowest code, 32001.
 */
package in.co.ralsarix.microsite;

public enum OrderType {
    INVOICE(32003),
    ON_PRODUCT(32002),
    NONE(32001);

    private final int code;

    OrderType(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}
