/*
 * Discount kinds, each with an id from 20001 to 20003 returned by getId.
 */
package in.co.ralsarix.webservice;

public enum DiscountType {
    IN_PERCENT(20001),
    IN_RUPEES(20002),
    NONE(20003);

    private final int id;

    private DiscountType(int id) {
        this.id = id;
    }

    public final int getId() {
        return this.id;
    }
}
