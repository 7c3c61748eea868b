/*
 * Lists fulfilment options (delivery, pick-up or both), each with a numeric code returned by
 * getCode.
 */
package in.co.ralsarix.microsite;

public enum FulfilmentType {
    DELIVERY(33001),
    PICK_UP(33002),
    BOTH(33003);

    private final int code;

    FulfilmentType(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}
