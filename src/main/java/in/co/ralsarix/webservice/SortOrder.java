/*
 * Five sort choices, each carrying a fixed integer code returned by getCode; the codes run from
 * 46001 to 46005 in declaration order.
 */
package in.co.ralsarix.webservice;

public enum SortOrder {
    RECENTLY_ADDED(46001),
    ALPHABETICAL(46002),
    LOW_TO_HIGH(46003),
    HIGH_TO_LOW(46004),
    OUT_OF_STOCK(46005);

    private final int code;

    SortOrder(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
