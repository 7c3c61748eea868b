/*
 * Holds one day's name, an enabled switch and a mutable list of TimeRange entries. Construction
 * appends one blank range to the list it receives, so every schedule starts with at least one
 * entry.
 */
package in.co.ralsarix.microsite;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class DaySchedule {
    private final String day;
    private boolean enabled;
    private final List<TimeRange> timeList;

    public DaySchedule(String day, List<TimeRange> timeList, boolean enabled) {
        Intrinsics.checkParameterIsNotNull(day, "day");
        Intrinsics.checkParameterIsNotNull(timeList, "timeList");
        this.day = day;
        this.timeList = timeList;
        this.enabled = enabled;
        // Appends to the caller's own list, which this object keeps rather than copies. Mask 15
        // makes the added range's from and to "" and both of its flags false.
        this.timeList.add(new TimeRange(null, null, false, false, 15, null));
    }

    // Fills in the default for each argument whose bit is set in mask.
    public DaySchedule(String day, List<TimeRange> timeList, boolean enabled, int mask, DefaultConstructorMarker marker) {
        // day is passed through unchanged whatever the mask. For example, mask 6 gives a fresh
        // empty list and enabled false, and the main constructor then adds the blank range,
        // leaving one entry.
        this(day, (mask & 2) != 0 ? new ArrayList<TimeRange>() : timeList, (mask & 4) != 0 ? false : enabled);
    }

    public final String getDay() {
        return this.day;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final List<TimeRange> getTimeList() {
        return this.timeList;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }
}
