/*
 * Shows the days 1 to 31 as a list in which each day can be toggled on or off, starting from a
 * comma separated string of day numbers. The CheckDate array is built lazily on the first getDates
 * call and is the single store of selection state. The constructor marks the days named in the
 * string, and onBindViewHolder draws each row from the array. A tap on a row goes through
 * toggleDate, which flips that day's flag and asks the list to redraw the row.
 */
package in.co.ralsarix.customized;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import in.co.ralsarix.R;
import in.co.ralsarix.ViewIds;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import java.util.List;

public final class MultiDateAdapter extends RecyclerView.Adapter<MultiDateAdapter.MultiDateHolder> {
   /**
    * Holds the lazily built 31-element array; every access goes through getDates, so the same
    * array is shared by binding, toggling and the constructor.
    */
   private final Lazy days$delegate;

   @Override
   public MultiDateHolder onCreateViewHolder(ViewGroup p0, int viewType) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      View v = LayoutInflater.from(p0.getContext()).inflate(R.layout.item_multi_date_selector, p0, false);
      Intrinsics.checkNotNullExpressionValue(v, "LayoutInflater.from(p0.c…date_selector, p0, false)");
      return new MultiDateHolder(v);
   }

   @Override
   public void onBindViewHolder(MultiDateHolder p0, int p1) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      TextView dateText = p0.getDateText();
      Intrinsics.checkNotNullExpressionValue(dateText, "dateTv");
      // Position 0 shows "1" and position 30 shows "31".
      dateText.setText((CharSequence)this.getDates()[p1].getDate());
      View checkIcon = p0.getCheckIcon();
      Intrinsics.checkNotNullExpressionValue(checkIcon, "checkIv");
      // 0 is View.VISIBLE and 4 is View.INVISIBLE, so an unselected row keeps the icon's space and
      // rows stay aligned.
      checkIcon.setVisibility(this.getDates()[p1].isSelected() ? 0 : 4);
   }

   @Override
   public int getItemCount() {
      // Fixed at 31 whatever the month, matching the array size so that every position indexes it.
      return 31;
   }

   public final MultiDateAdapter.CheckDate[] getDates() {
      return (MultiDateAdapter.CheckDate[])this.days$delegate.getValue();
   }

   public final void toggleDate(int position) {
      // position indexes the array, so it runs 0 to 30; the flag flips in place and
      // notifyItemChanged rebinds just that row.
      this.getDates()[position].setSelected(!this.getDates()[position].isSelected());
      this.notifyItemChanged(position);
   }

   public MultiDateAdapter(String str) {
      Intrinsics.checkNotNullParameter(str, "str");

      // Builds the days 1 to 31, none selected.
      class DatesFactory extends Lambda<MultiDateAdapter.CheckDate[]> implements Function0<MultiDateAdapter.CheckDate[]> {
         DatesFactory() {
            super(0);
         }

         @Override
         public final MultiDateAdapter.CheckDate[] invoke() {
            MultiDateAdapter.CheckDate[] dates = new MultiDateAdapter.CheckDate[31];

            for(int i = 0; i < 31; ++i) {
               // Mask 2 takes the false default for selected, and the label is the day number i+1
               // as text.
               dates[i] = new MultiDateAdapter.CheckDate(String.valueOf(i + 1), false, 2, (DefaultConstructorMarker)null);
            }

            return dates;
         }
      }

      // Building is deferred until the first getDates call, which comes in the loop below when str
      // isn't empty and otherwise at the first bind.
      this.days$delegate = LazyKt.lazy(new DatesFactory());
      if (str.length() > 0) {
         // Splits on commas only, so "1,15,31" selects indices 0, 14 and 30.
         List<String> parts = StringsKt.split((CharSequence)str, new String[]{","}, false, 0);

         for (String s : parts) {
            try {
               // A part with spaces or letters, such as " 5", fails to parse here and is skipped.
               int day = Integer.parseInt(s);
               // Day 0 or 32 gives an index outside 0 to 30, which the catch below also skips; a
               // repeated day just sets the flag again.
               this.getDates()[day - 1].setSelected(true);
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      }

   }

   public final class MultiDateHolder extends RecyclerView.ViewHolder {
      private final TextView dateText;
      private final View checkIcon;

      public final View getCheckIcon() {
         return this.checkIcon;
      }

      public final TextView getDateText() {
         return this.dateText;
      }

      public MultiDateHolder(View v) {
         super(v);
         Intrinsics.checkNotNullParameter(v, "v");
         this.dateText = (TextView)v.findViewById(R.id.dia_cal_tv);
         this.checkIcon = v.findViewById(R.id.dia_check_vw);
         ((ConstraintLayout)v.findViewById(ViewIds.dia_multi_date_cl)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
               // Uses the holder's current position rather than one fixed at creation, since
               // holders are reused for other rows.
               MultiDateAdapter.this.toggleDate(MultiDateHolder.this.getAdapterPosition());
            }
         }));
      }
   }

   public final class CheckDate {
      private final String date;
      private boolean selected;

      public final String getDate() {
         return this.date;
      }

      public final void setSelected(boolean selected) {
         this.selected = selected;
      }

      public final boolean isSelected() {
         return this.selected;
      }

      public CheckDate(String date, boolean selected) {
         Intrinsics.checkNotNullParameter(date, "date");
         this.date = date;
         this.selected = selected;
      }

      // Bit 2 of the mask means "selected" was left out and defaults to false.
      public CheckDate(String date, boolean selected, int mask, DefaultConstructorMarker marker) {
         this(date, (mask & 2) != 0 ? false : selected);
      }
   }
}
