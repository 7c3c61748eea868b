/*
 * A from and a to time string, each with its own checked flag. DaySchedule keeps a list of these.
 * The text is never parsed, and the four-argument constructor and both string setters reject null.
 */
package in.co.ralsarix.microsite;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TimeRange {
    private String from;
    private boolean fromChecked;
    private String to;
    private boolean toChecked;

    public TimeRange() {
        // Mask 15 sets bits 1, 2, 4 and 8, so every argument is replaced: from and to become ""
        // and both flags false, and the nulls passed here are never used.
        this(null, null, false, false, 15, null);
    }

    public TimeRange(String from, String to) {
        // Both flags start false, and from and to must be non-null.
        this(from, to, false, false);
    }

    public TimeRange(String from, String to, boolean fromChecked, boolean toChecked) {
        Intrinsics.checkParameterIsNotNull(from, "from");
        Intrinsics.checkParameterIsNotNull(to, "to");
        this.from = from;
        this.to = to;
        this.fromChecked = fromChecked;
        this.toChecked = toChecked;
    }

    public final void setFrom(String from) {
        Intrinsics.checkParameterIsNotNull(from, "<set-?>");
        this.from = from;
    }

    public final void setFromChecked(boolean fromChecked) {
        this.fromChecked = fromChecked;
    }

    public final boolean isFromChecked() {
        return this.fromChecked;
    }

    public final void setTo(String to) {
        Intrinsics.checkParameterIsNotNull(to, "<set-?>");
        this.to = to;
    }

    public final void setToChecked(boolean toChecked) {
        this.toChecked = toChecked;
    }

    public final boolean isToChecked() {
        return this.toChecked;
    }

    // Fills in the default for each argument whose bit is set in mask.
    public TimeRange(String from, String to, boolean fromChecked, boolean toChecked, int mask, DefaultConstructorMarker marker) {
        // For example, mask 3 replaces from and to with "" but keeps the given flags, while mask
        // 12 keeps the strings and clears both flags.
        this((mask & 1) != 0 ? "" : from, (mask & 2) != 0 ? "" : to, (mask & 4) != 0 ? false : fromChecked, (mask & 8) != 0 ? false : toChecked);
    }

    public final String getFrom() {
        return this.from;
    }

    public final String getTo() {
        return this.to;
    }
}
