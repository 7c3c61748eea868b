/*
 * Collects a comma separated list of HH:mm times in a dialog and hands that list to a callback.
 * The time picker reports each change through onTimeChanged into hrs and min. The add button turns
 * that pair into text on the list view, and the done button reads the list back, closes the dialog
 * and passes the text on if it isn't empty. The list view's text is the only store of picked
 * times, so prefilled data, adds and clears all work on it.
 */
package in.co.ralsarix.customized;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import in.co.ralsarix.R;
import in.co.ralsarix.ViewIds;

import java.util.Arrays;

public final class BHTimeDialog extends Dialog implements TimePicker.OnTimeChangedListener {
   /**
    * Hour and minute last reported by the picker; both start at 10, so adding before any change
    * lists "10:10".
    */
   private int hrs = 10;
   private int min = 10;

   // Shows the picked time, appending it comma separated when times are already listed.
   private final void onAdd() {
      TextView timeText = (BHTextView)this.findViewById(ViewIds.dia_cp_time_tv);
      Intrinsics.checkNotNullExpressionValue(timeText, "dia_cp_time_tv");
      String t = ((CharSequence)timeText.getText()).toString();
      // 1 when nothing is listed yet, so the first time replaces the text instead of getting a
      // leading comma.
      int e = t.length() == 0 ? 1 : 0;
      // Zero pads both parts: hrs 9 and min 5 give "09:05", and hrs comes from hourOfDay, so it
      // runs 0 to 23.
      String time = String.format("%02d:%02d", Arrays.copyOf(new Object[]{this.hrs, this.min}, 2));
      Intrinsics.checkNotNullExpressionValue(time, "java.lang.String.format(this, *args)");
      timeText = (BHTextView)this.findViewById(ViewIds.dia_cp_time_tv);
      if (e != 0) {
         Intrinsics.checkNotNullExpressionValue(timeText, "dia_cp_time_tv");
         timeText.setText((CharSequence)time);
      } else {
         // With "09:05" listed, adding 14:30 leaves "09:05,14:30"; the same time can be added more
         // than once.
         timeText.append((CharSequence)(',' + time));
      }

   }

   public BHTimeDialog(Context context, String prevData, final EditText editTxt, final Function1<? super String, Unit> onDoneCb) {
      super(context, R.style.DateTheme);
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(prevData, "prevData");
      Intrinsics.checkNotNullParameter(editTxt, "editTxt");
      Intrinsics.checkNotNullParameter(onDoneCb, "onDoneCb");
      // Feature 1 is Window.FEATURE_NO_TITLE, and it has to be requested before setContentView.
      this.requestWindowFeature(1);
      this.setContentView(R.layout.dialog_cp_time);
      // Back presses and outside taps don't close the dialog, so it ends only through the close or
      // done buttons.
      this.setCancelable(false);
      ((BHTextView)this.findViewById(ViewIds.dia_cp_close_tv)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            // Closing this way never calls onDoneCb.
            BHTimeDialog.this.dismiss();
         }
      }));
      ((BHButton)this.findViewById(ViewIds.dia_cp_clear)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            TextView timeText = (BHTextView)BHTimeDialog.this.findViewById(ViewIds.dia_cp_time_tv);
            Intrinsics.checkNotNullExpressionValue(timeText, "dia_cp_time_tv");
            // Clearing empties both the list here and the caller's editTxt at once, whether or not
            // done is pressed later.
            timeText.setText((CharSequence)"");
            editTxt.setText((CharSequence)"");
         }
      }));
      // An empty prevData leaves the list empty, so the first add replaces rather than appends.
      if (prevData.length() > 0) {
         TextView timeText = (BHTextView)this.findViewById(ViewIds.dia_cp_time_tv);
         Intrinsics.checkNotNullExpressionValue(timeText, "dia_cp_time_tv");
         timeText.setText((CharSequence)prevData);
      }

      ((BHButton)this.findViewById(ViewIds.dia_cp_done_btn)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            TextView timeText = (BHTextView)BHTimeDialog.this.findViewById(ViewIds.dia_cp_time_tv);
            Intrinsics.checkNotNullExpressionValue(timeText, "dia_cp_time_tv");
            CharSequence t = (CharSequence)timeText.getText();
            // The text is read before dismissing, and the callback runs after the dialog is
            // closed.
            BHTimeDialog.this.dismiss();
            // An empty list calls nothing, so pressing done after clear leaves the caller with
            // only the cleared editTxt.
            if (t != null && t.length() != 0) {
               onDoneCb.invoke(t.toString());
            }

         }
      }));
      TimePicker picker = (TimePicker)this.findViewById(ViewIds.dia_micro_tp);
      // The picker starts at the fields' values, so what it shows matches what add would list; the
      // listener is attached only afterwards.
      picker.setHour(this.hrs);
      picker.setMinute(this.min);
      picker.setOnTimeChangedListener((TimePicker.OnTimeChangedListener)this);
      ((BHButton)this.findViewById(ViewIds.dia_cp_add_btn)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            BHTimeDialog.this.onAdd();
         }
      }));
   }

   @Override
   public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
      // Only stores the values; nothing is listed until add is pressed.
      this.hrs = hourOfDay;
      this.min = minute;
   }
}
