/*
 * Tax types, each with a code from 35001 to 35005 returned by getCode.
 */
package in.co.ralsarix.webservice;

public enum TaxType {
    IGST(35001),
    CGST(35002),
    SGST(35003),
    UGST(35004),
    VAT(35005);

    private final int code;

    private TaxType(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}
