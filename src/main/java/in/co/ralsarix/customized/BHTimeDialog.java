package in.co.ralsarix.customized;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import in.co.ralsarix.R;
import in.co.ralsarix.ViewIds;

import java.util.Arrays;

@Metadata(
   mv = {1, 1, 16},
   d1 = {"\u0000<\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u000e\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\b\n\u0002\u0018\u0002\n\u0002\b\u0003\b\u0007\u0018\u00002\u00020\u00012\u00020\u0002B1\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u0012\u0006\u0010\u0005\u001a\u00020\u0006\u0012\u0006\u0010\u0007\u001a\u00020\b\u0012\u0012\u0010\t\u001a\u000e\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u000b0\n¢\u0006\u0002\u0010\fJ\b\u0010\u0014\u001a\u00020\u000bH\u0002J\"\u0010\u0015\u001a\u00020\u000b2\b\u0010\u0016\u001a\u0004\u0018\u00010\u00172\u0006\u0010\u0018\u001a\u00020\u000e2\u0006\u0010\u0019\u001a\u00020\u000eH\u0016R\u000e\u0010\r\u001a\u00020\u000eX\u0082\u000e¢\u0006\u0002\n\u0000R\u001a\u0010\u000f\u001a\u00020\u000eX\u0086\u000e¢\u0006\u000e\n\u0000\u001a\u0004\b\u0010\u0010\u0011\"\u0004\b\u0012\u0010\u0013¨\u0006\u001a"},
   d2 = {"Lin/co/ralsarix/customized/BHTimeDialog;", "Landroid/app/Dialog;", "Landroid/widget/TimePicker$OnTimeChangedListener;", "context", "Landroid/content/Context;", "prevData", "", "editTxt", "Landroid/widget/EditText;", "onDoneCb", "Lkotlin/Function1;", "", "(Landroid/content/Context;Ljava/lang/String;Landroid/widget/EditText;Lkotlin/jvm/functions/Function1;)V", "hrs", "", "min", "getMin", "()I", "setMin", "(I)V", "onAdd", "onTimeChanged", "view", "Landroid/widget/TimePicker;", "hourOfDay", "minute", "app_release"}
)
public final class BHTimeDialog extends Dialog implements TimePicker.OnTimeChangedListener {
   private int hrs = 10;
   private int min = 10;

   // Shows the picked time, appending it comma separated when times are already listed.
   private final void onAdd() {
      TextView timeText = (BHTextView)this.findViewById(ViewIds.dia_cp_time_tv);
      Intrinsics.checkNotNullExpressionValue(timeText, "dia_cp_time_tv");
      String t = ((CharSequence)timeText.getText()).toString();
      int e = t.length() == 0 ? 1 : 0;
      String time = String.format("%02d:%02d", Arrays.copyOf(new Object[]{this.hrs, this.min}, 2));
      Intrinsics.checkNotNullExpressionValue(time, "java.lang.String.format(this, *args)");
      timeText = (BHTextView)this.findViewById(ViewIds.dia_cp_time_tv);
      if (e != 0) {
         Intrinsics.checkNotNullExpressionValue(timeText, "dia_cp_time_tv");
         timeText.setText((CharSequence)time);
      } else {
         timeText.append((CharSequence)(',' + time));
      }

   }

   public BHTimeDialog(Context context, String prevData, final EditText editTxt, final Function1<? super String, Unit> onDoneCb) {
      super(context, R.style.DateTheme);
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(prevData, "prevData");
      Intrinsics.checkNotNullParameter(editTxt, "editTxt");
      Intrinsics.checkNotNullParameter(onDoneCb, "onDoneCb");
      this.requestWindowFeature(1);
      this.setContentView(R.layout.dialog_cp_time);
      this.setCancelable(false);
      ((BHTextView)this.findViewById(ViewIds.dia_cp_close_tv)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            BHTimeDialog.this.dismiss();
         }
      }));
      ((BHButton)this.findViewById(ViewIds.dia_cp_clear)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            TextView timeText = (BHTextView)BHTimeDialog.this.findViewById(ViewIds.dia_cp_time_tv);
            Intrinsics.checkNotNullExpressionValue(timeText, "dia_cp_time_tv");
            timeText.setText((CharSequence)"");
            editTxt.setText((CharSequence)"");
         }
      }));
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
            BHTimeDialog.this.dismiss();
            if (t != null && t.length() != 0) {
               onDoneCb.invoke(t.toString());
            }

         }
      }));
      TimePicker picker = (TimePicker)this.findViewById(ViewIds.dia_micro_tp);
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
      this.hrs = hourOfDay;
      this.min = minute;
   }
}
