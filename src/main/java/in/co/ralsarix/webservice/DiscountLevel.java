/*
 * Discount levels, each with a numeric code from 32001 to 32003 returned by getCode.
 */
package in.co.ralsarix.webservice;

public enum DiscountLevel {
    NOT_APPLICABLE(32001),
    ON_PRODUCT(32002),
    ON_INVOICE(32003);

    private final int code;

    private DiscountLevel(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}
