/*
 * Three stock states; getCode returns each state's fixed code, which does not follow ordinal
 * order.
 */
package in.co.ralsarix.webservice;

public enum StockStatus {
    ACTIVE(21001),
    OUT_STOCK(21004),
    DELETED(21003);

    private final int code;

    StockStatus(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }

}
