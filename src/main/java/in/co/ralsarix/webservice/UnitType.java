/*
 * Measurement unit kinds, each with a code from 19001 to 19005 returned by getCode.
 */
package in.co.ralsarix.webservice;

public enum UnitType {
    Weight(19001),
    Size(19002),
    Length(19003),
    Volume(19004),
    Quantity(19005);

    private final int code;

    private UnitType(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}
