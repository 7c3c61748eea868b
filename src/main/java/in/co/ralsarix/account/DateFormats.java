/*
 * Holds two shared SimpleDateFormat instances in the English locale. The display one puts the date
 * and the time on separate lines, and the API one uses a four-digit year and seconds; every caller
 * gets the same object.
 */
package in.co.ralsarix.account;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateFormats {
    private static final SimpleDateFormat displayFormat =
            new SimpleDateFormat("dd MMM yy\nHH:mm:ss", Locale.ENGLISH);

    private static final SimpleDateFormat apiFormat =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

    public static final SimpleDateFormat getApiFormat() {
        return apiFormat;
    }

    public static final SimpleDateFormat getDisplayFormat() {
        return displayFormat;
    }
}
