/*
 * Three merchant categories, each holding the same code both as an int and as a string.
 */
package in.co.ralsarix.webservice;

public enum MerchantCategory {
    GROCERY(1, "1"),
    RESTAURANT(2, "2"),
    SPA_AND_SALON(3, "3");

    private final int code;

    /**
     * Holds the same value as code in text form; for example, GROCERY has 1 and "1".
     */
    private final String strCode;

    MerchantCategory(int code, String strCode) {
        this.code = code;
        this.strCode = strCode;
    }

    public final int getCode() {
        return code;
    }

    public final String getStrCode() {
        return strCode;
    }

}
