/*
 * Tax rates, each with a numeric code, a display label and a percentage amount; codes go up in
 * steps of two from 36003 to 36009.
 */
package in.co.ralsarix.webservice;

public enum TaxRate {
    PER_5(36003, "5%", 5),
    PER_12(36005, "12%", 12),
    PER_18(36007, "18%", 18),
    PER_28(36009, "28%", 28);

    private final int code;
    private final String visibleName;
    /**
     * Declared as Number, so the int literals are boxed as Integer; callers need intValue() or
     * doubleValue() for arithmetic.
     */
    private final Number amount;

    private TaxRate(int code, String visibleName, Number amount) {
        this.code = code;
        this.visibleName = visibleName;
        this.amount = amount;
    }

    public final Number getAmount() {
        return this.amount;
    }

    public final int getCode() {
        return this.code;
    }

    public final String getVisibleName() {
        return this.visibleName;
    }

    /**
     * Returns the label, so PER_18 shows as "18%" wherever the enum is printed or shown in a list.
     */
    @Override
    public String toString() {
        return this.visibleName;
    }
}
