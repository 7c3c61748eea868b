/*
 * Order states, each tied to a numeric id in the 29001 to 29028 range and returned by getId. Ids
 * 29006, 29008 to 29010 and 29022 to 29024 are not used.
 */
package in.co.ralsarix.webservice;

public enum OrderStatus {
    OPEN_OREDER_RESTAURANT(29001),
    PENDING_OREDRE_RESTAURANT(29002),
    OUT_FOR_DELIVERY_RESTAURANT(29003),
    DELIVERED_ORDER_RESTAURANT(29004),
    RETURNED_ORDERED_RESTAURANT(29005),
    CANCELED_ORDER_RESTAURANT_GROCERY(29007),
    OPEN_OREDER_GROCERY(29011),
    PENDING_OREDRE_GROCERY(29012),
    OUT_FOR_DELIVERY_GROCERY(29013),
    DELIVERED_ORDER_GROCERY(29014),
    /**
     * Declaration order is not numeric order, since 29021 comes before 29015, so ordinal() and
     * getId() do not track each other.
     */
    RETURNED_ORDERED_GROCERY(29021),
    OPEN_OREDER_SPA_AND_SALON(29015),
    CANCELED_BY_MERCHANT(29016),
    CANCELED_BY_CUSTOMER(29017),
    CONFIRMED_BY_MERCHANT(29019),
    CONFIRMED_BY_CUSTOMER(29020),
    SHEDULED(29027),
    COMPLETED(29028),
    RAW_DATA(29025),
    EXPIRED(29026),
    /**
     * Declared last, so it has the highest ordinal, yet its id 29018 falls in the middle of the
     * range.
     */
    RESHEDULED(29018);

    private final int id;

    private OrderStatus(int id) {
        this.id = id;
    }

    public final int getId() {
        return this.id;
    }
}
