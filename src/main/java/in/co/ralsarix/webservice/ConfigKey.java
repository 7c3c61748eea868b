/*
 * Thirteen configuration keys, each tied to a fixed integer code; the declaration order does not
 * follow code order.
 */
package in.co.ralsarix.webservice;

public enum ConfigKey {
    ORDER_STATUS(29),
    DELIVERY_METHOD(33),
    DELIVERY_CHARGE(32),
    MEASUREMENT_VALUE(19),
    GST_NAME(35),
    GST_VALUE(36),
    ORDER_RETURN_REASON(31),
    ORDER_CANCEL_REASON(49),
    RAISE_ISSUE_TYPE(47),
    REQUEST_CALLBACK(50),
    ADDRESS_PROOF(60),
    BANK_LIST_DATA(61),
    MESURMENT_TYPE(78);

    /**
     * Set once per constant; getCode is its only reader.
     */
    private final int code;

    ConfigKey(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
