/*
 * Date helpers for parsing and printing, plus a holder for six nullable dates. The static methods
 * keep no state and build a new SimpleDateFormat on every call, so no formatter instance is shared
 * between calls or threads. Both parse methods rethrow any failure as a plain Exception that
 * carries only the message. The instance part is six independent Date fields with plain getters
 * and setters, and it never checks that a start comes before its end.
 */
package in.co.ralsarix.promotion;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateHelper {

    public DateHelper() {
    }

    // The date helpers keep no state, so they are static.

        public static boolean isInFuture(Date dateToCompare) {
            Date now = new Date(System.currentTimeMillis());

            // A null date counts as time zero, so the result is false for null unless the system
            // clock reads before the epoch.
            return (dateToCompare != null ? dateToCompare.getTime() : 0) > now.getTime();
        }

        /**
         * Expects a four-digit year, a two-digit month and a two-digit day separated by single
         * spaces, read in the default locale and time zone.
         */
        public static Date parseDate(String date) throws Exception {

            // The empty-input exception and a ParseException both land in the catch, which drops
            // the original type and cause and keeps only the message, or a fixed text when the
            // message is null.
            try {
                if (date != null && date.length() > 0) {
                    SimpleDateFormat sf = new SimpleDateFormat("yyyy MM dd", Locale.getDefault());
                    return sf.parse(date);
                } else {
                    throw new Exception("Date is empty");
                }
            } catch (Exception e) {
                throw new Exception(e.getMessage() != null ? e.getMessage() : "Error in parsing");
            }
        }

        public static String formatDate(Date date) {

            // The month prints as a short name in the device's default locale, so the text changes
            // with the locale.
            SimpleDateFormat printFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());

            return printFormat.format(date);
        }

        /**
         * Same flow as parseDate, but the pattern uses dashes and adds a 24-hour time.
         */
        public static Date parseDateTime(String date) throws Exception {

            try {
                if (date != null && date.length() > 0) {
                    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    return sf.parse(date);
                } else {
                    throw new Exception("Date is empty");
                }
            } catch (Exception e) {
                throw new Exception(e.getMessage() != null ? e.getMessage() : "Error in parsing");
            }
        }

        public static String formatDateTime(Date date) {

            String datePart = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
            String tp2 = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(date);

            String result;

            // A date without a time part gets the current time of day
            if (tp2.equals("00:00:00")) {
                // The date part comes from the argument and the clock time from now, both in the
                // default time zone, so an input at exactly midnight cannot be told apart from a
                // date-only value.
                result = datePart + " " +
                        new SimpleDateFormat("HH:mm:ss", Locale.getDefault())
                                .format(new Date(System.currentTimeMillis()));
            } else {
                result = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date);
            }

            return result;
        }

    /**
     * Each of the six fields starts null and changes only through its setter.
     */
    private Date promoStart;
    private Date promoEnd;
    private Date freqStart;
    private Date freqEnd;
    private Date redeemStart;
    private Date redeemEnd;

    public Date getRedeemStart() {
        return redeemStart;
    }

    public void setRedeemStart(Date redeemStart) {
        this.redeemStart = redeemStart;
    }

    public Date getRedeemEnd() {
        return redeemEnd;
    }

    public void setRedeemEnd(Date redeemEnd) {
        this.redeemEnd = redeemEnd;
    }

    public Date getFreqStart() {
        return freqStart;
    }

    public void setFreqStart(Date freqStart) {
        this.freqStart = freqStart;
    }

    public Date getFreqEnd() {
        return freqEnd;
    }

    public void setFreqEnd(Date freqEnd) {
        this.freqEnd = freqEnd;
    }

    public Date getPromoStart() {
        return promoStart;
    }

    public void setPromoStart(Date promoStart) {
        this.promoStart = promoStart;
    }

    public Date getPromoEnd() {
        return promoEnd;
    }

    public void setPromoEnd(Date promoEnd) {
        this.promoEnd = promoEnd;
    }
}
