/*
 * Date-range choices for filtering, each pairing an int id from 29001 to 29005 with an upper-case
 * label; SEVENDAY's label reads LAST 7 DAYS.
 */
package in.co.ralsarix.transactions.transactionsUPI;

public enum DateRangeFilter {
    TODAY(29001, "TODAY"),
    YESTERDAY(29002, "YESTERDAY"),
    SEVENDAY(29003, "LAST 7 DAYS"),
    THISMONTH(29004, "THIS MONTH"),
    CUSTOM(29005, "CUSTOM");

    private final int id;

    private final String type;

    private DateRangeFilter(int id, String type) {
        this.id = id;
        this.type = type;
    }

    public final int getId() {
        return this.id;
    }

    public final String getType() {
        return this.type;
    }
}
