/*
 * A dialog that listens for calendar day changes but ignores each one; MaxDateSupplier reads its
 * calendar view.
 */
package in.co.ralsarix.customized;

import android.app.Dialog;
import android.content.Context;
import android.widget.CalendarView;

public final class CalendarBaseDialog extends Dialog implements CalendarView.OnDateChangeListener {
   protected CalendarBaseDialog() {
      super((Context)null);
   }

   @Override
   public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
   }
}
