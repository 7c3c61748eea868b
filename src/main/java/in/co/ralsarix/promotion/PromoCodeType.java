package in.co.ralsarix.promotion;

/**
 * Two code kinds, each tied to a fixed integer returned by getCode.
 */
public enum PromoCodeType {
    UNIQUE(8001),
    SAME(8002);

    private final int code;

    PromoCodeType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
