package in.co.ralsarix.promotion;

/**
 * Four frequency constants, each bound to a fixed integer code returned by getCode.
 */
public enum PromoFrequency {
    ONE_TIME(9001),
    DAILY(9002),
    WEEKLY(9003),
    MONTHLY(9004);

    PromoFrequency(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    private final int code;
}
