/*
 * A no-argument function that returns the latest selectable date of the owner dialog's calendar
 * view, in milliseconds as CalendarView reports it, read fresh at each call.
 */
package in.co.ralsarix.customized;

import android.widget.CalendarView;

import in.co.ralsarix.ViewIds;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MaxDateSupplier extends Lambda implements Function0 {
   final CalendarBaseDialog owner;

   public final long getMaxDate() {
      CalendarView calendar = (CalendarView)this.owner.findViewById(ViewIds.dia_edit_calen_cv);
      Intrinsics.checkNotNullExpressionValue(calendar, "dia_edit_calen_cv");
      return calendar.getMaxDate();
   }

   @Override
   public Object invoke() {
      // The long is boxed, since Function0 returns an Object.
      return this.getMaxDate();
   }

   MaxDateSupplier(CalendarBaseDialog owner) {
      super(0);
      this.owner = owner;
   }
}
