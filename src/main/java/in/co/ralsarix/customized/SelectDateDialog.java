/*
 * Lets the user pick a single calendar day and passes it to a callback, or passes null on cancel.
 * The calendar reports each day change to onSelectedDayChange, which rebuilds the day as a
 * dd-MM-yyyy string and parses it into selectedDate. Done then hands over whatever selectedDate
 * holds, which is pEnd until the user picks a day.
 */
package in.co.ralsarix.customized;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CalendarView;

import in.co.ralsarix.ViewIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import in.co.ralsarix.R;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public final class SelectDateDialog extends Dialog implements CalendarView.OnDateChangeListener {
   /**
    * Starts as pEnd, which isn't null-checked, so pressing done without picking returns pEnd
    * unchanged.
    */
   private Date selectedDate;
   private final Function1<Date, Unit> onDone;
   private final SimpleDateFormat dateFormat;

   @Override
   public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
      try {
         Intrinsics.checkNotNullParameter(view, "view");
         // CalendarView months are 0 based, hence +1: day 5 of month 0 gives "05-01-" followed by
         // the year.
         String date = String.format("%02d-%02d-%d", Arrays.copyOf(new Object[]{dayOfMonth, month + 1, year}, 3));
         Intrinsics.checkNotNullExpressionValue(date, "java.lang.String.format(this, *args)");
         // Parsing with the matching pattern yields midnight of that day in the default time zone.
         this.selectedDate = this.dateFormat.parse(date);
      } catch (Throwable thrown) {
         // A parse failure leaves the listener unwrapped.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows any exception, checked ones too, without wrapping it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   @SuppressWarnings("unchecked")
   public SelectDateDialog(Context context, Date pEnd, final Date minDate, final Function1<? super Date, Unit> onDone) {
      super(context, R.style.DateTheme);
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(onDone, "onDone");
      this.selectedDate = pEnd;
      this.onDone = (Function1<Date, Unit>) onDone;
      // The pattern must match the format string in onSelectedDayChange, or the parse there fails.
      this.dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
      this.requestWindowFeature(1);
      this.setContentView(R.layout.select_date_dialog);
      this.setCancelable(false);
      ((BHButton)this.findViewById(ViewIds.cancelBT)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            SelectDateDialog.this.dismiss();
            // Cancel reports null so that callers can tell it apart from a picked date; the dialog
            // is dismissed before the callback runs.
            SelectDateDialog.this.onDone.invoke(null);
         }
      }));
      ((BHButton)this.findViewById(ViewIds.doneBT)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            SelectDateDialog.this.dismiss();
            SelectDateDialog.this.onDone.invoke(SelectDateDialog.this.selectedDate);
         }
      }));
      // Without minDate, the calendar keeps its own lower bound.
      if (minDate != null) {
         CalendarView calendar = (CalendarView)this.findViewById(ViewIds.dateCV);
         Intrinsics.checkNotNullExpressionValue(calendar, "dateCV");
         calendar.setMinDate(minDate.getTime());
      }

      ((CalendarView)this.findViewById(ViewIds.dateCV)).setOnDateChangeListener((CalendarView.OnDateChangeListener)this);
   }
}
