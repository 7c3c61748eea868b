package in.co.ralsarix.customized;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CalendarView;

import in.co.ralsarix.ViewIds;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import in.co.ralsarix.R;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

@Metadata(
   mv = {1, 1, 16},
   d1 = {"\u0000>\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\b\n\u0002\b\u0003\u0018\u00002\u00020\u00012\u00020\u0002B7\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u0012\b\u0010\u0005\u001a\u0004\u0018\u00010\u0006\u0012\b\u0010\u0007\u001a\u0004\u0018\u00010\u0006\u0012\u0014\u0010\b\u001a\u0010\u0012\u0006\u0012\u0004\u0018\u00010\u0006\u0012\u0004\u0012\u00020\n0\t¢\u0006\u0002\u0010\u000bJ(\u0010\u000e\u001a\u00020\n2\u0006\u0010\u000f\u001a\u00020\u00102\u0006\u0010\u0011\u001a\u00020\u00122\u0006\u0010\u0013\u001a\u00020\u00122\u0006\u0010\u0014\u001a\u00020\u0012H\u0016R\u001c\u0010\b\u001a\u0010\u0012\u0006\u0012\u0004\u0018\u00010\u0006\u0012\u0004\u0012\u00020\n0\tX\u0082\u0004¢\u0006\u0002\n\u0000R\u0010\u0010\u0005\u001a\u0004\u0018\u00010\u0006X\u0082\u000e¢\u0006\u0002\n\u0000R\u000e\u0010\f\u001a\u00020\rX\u0082\u0004¢\u0006\u0002\n\u0000¨\u0006\u0015"},
   d2 = {"Lin/co/ralsarix/customized/SelectDateDialog;", "Landroid/app/Dialog;", "Landroid/widget/CalendarView$OnDateChangeListener;", "context", "Landroid/content/Context;", "pEnd", "Ljava/util/Date;", "minDate", "onDone", "Lkotlin/Function1;", "", "(Landroid/content/Context;Ljava/util/Date;Ljava/util/Date;Lkotlin/jvm/functions/Function1;)V", "sdf", "Ljava/text/SimpleDateFormat;", "onSelectedDayChange", "view", "Landroid/widget/CalendarView;", "year", "", "month", "dayOfMonth", "app_release"}
)
public final class SelectDateDialog extends Dialog implements CalendarView.OnDateChangeListener {
   private Date selectedDate;
   private final Function1<Date, Unit> onDone;
   private final SimpleDateFormat dateFormat;

   @Override
   public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
      try {
         Intrinsics.checkNotNullParameter(view, "view");
         String date = String.format("%02d-%02d-%d", Arrays.copyOf(new Object[]{dayOfMonth, month + 1, year}, 3));
         Intrinsics.checkNotNullExpressionValue(date, "java.lang.String.format(this, *args)");
         this.selectedDate = this.dateFormat.parse(date);
      } catch (Throwable thrown) {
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
      this.dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
      this.requestWindowFeature(1);
      this.setContentView(R.layout.select_date_dialog);
      this.setCancelable(false);
      ((BHButton)this.findViewById(ViewIds.cancelBT)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            SelectDateDialog.this.dismiss();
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
      if (minDate != null) {
         CalendarView calendar = (CalendarView)this.findViewById(ViewIds.dateCV);
         Intrinsics.checkNotNullExpressionValue(calendar, "dateCV");
         calendar.setMinDate(minDate.getTime());
      }

      ((CalendarView)this.findViewById(ViewIds.dateCV)).setOnDateChangeListener((CalendarView.OnDateChangeListener)this);
   }
}
