/*
 * Turns the day count between two dates into a promotion frequency. UtilityKt.getDaysCount
 * supplies the count, and nested range checks then pick the first band that holds it.
 */
package in.co.ralsarix.promotion;

import in.co.ralsarix.utils.UtilityKt;
import java.util.Date;

public final class FrequencyCalculator {
   // Picks a frequency from the number of days between the two dates.
   public static final PromoFrequency getFrequency(Date startDate, Date endDate) {
      int days = UtilityKt.getDaysCount(startDate, endDate);
      boolean upToOneDay;
      PromoFrequency frequency;
      // The bands are 0–1 days for ONE_TIME, 2–7 for DAILY and 8–30 for WEEKLY. Every other count
      // falls through to MONTHLY, including a negative one when the end date comes before the
      // start. For example, 10 days gives WEEKLY and -3 gives MONTHLY.
      if (0 <= days && 1 >= days) {
         upToOneDay = true;
      } else {
         upToOneDay = false;
      }

      if (upToOneDay) {
         frequency = PromoFrequency.ONE_TIME;
      } else {
         boolean upToOneWeek;
         if (2 <= days && 7 >= days) {
            upToOneWeek = true;
         } else {
            upToOneWeek = false;
         }

         if (upToOneWeek) {
            frequency = PromoFrequency.DAILY;
         } else {
            boolean upToOneMonth;
            if (8 <= days && 30 >= days) {
               upToOneMonth = true;
            } else {
               upToOneMonth = false;
            }

            if (upToOneMonth) {
               frequency = PromoFrequency.WEEKLY;
            } else {
               frequency = PromoFrequency.MONTHLY;
            }
         }
      }

      return frequency;
   }
}
