/*
 * Date-range choices, each carrying a display name and a numeric id; the ids run from 51001 to
 * 51007 in declaration order.
 */
package in.co.ralsarix.webservice;

public enum DateFrequency {

    TODAY("Today", 51001),
    YESTERDAY("Yesterday", 51002),
    THIS_WEEK("This Week", 51003),
    THIS_MONTH("This Month", 51004),
    THREE_MONTH("Three Months", 51005),
    THIS_YEAR("This Year", 51006),
    CUSTOM_DATE("Custom Date", 51007);

    /**
     * Human-readable label; for example, THIS_WEEK holds "This Week".
     */
    private final String frequencyName;
    /**
     * Numeric id that getFrequencyId returns.
     */
    private final int frequencyId;

    DateFrequency(String frequencyName, int frequencyId) {
        this.frequencyName = frequencyName;
        this.frequencyId = frequencyId;
    }

    public final int getFrequencyId()
    {
        return frequencyId;
    }
    public final String getFrequencyName()
    {
        return frequencyName;
    }
}
