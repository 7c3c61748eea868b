/*
 * Lists food kinds, each paired with a fixed numeric code returned by getType.
 */
package in.co.ralsarix.microsite;

public enum FoodType {
    VEG(38001),
    NON_VEG(38002),
    EGG(38003);

    private final int type;

    public final int getType() {
        return this.type;
    }

    FoodType(int type) {
        this.type = type;
    }

}
