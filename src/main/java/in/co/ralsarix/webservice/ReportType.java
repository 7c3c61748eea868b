/*
 * Two report kinds, each bound to an integer code exposed by getCode.
 */
package in.co.ralsarix.webservice;

public enum ReportType {
    ANALYTICS(1),
    SETTLEMENTS(2),;

    private final int code;

    ReportType(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
