/*
 * Three gender options, each carrying a fixed integer code exposed through getCode.
 */
package in.co.ralsarix.webservice;

public enum Gender {

    MAN(55001),
    WOMAN(55002),
    UNISEX(55003);

    private final int code;

    Gender(int code)
    {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
