/*
 * Holder for a heading row that finds its title label once for binding code.
 */
package in.co.ralsarix.orders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import in.co.ralsarix.R;

import kotlin.jvm.internal.Intrinsics;

public final class TitleViewHolder extends BaseViewHolder {
   private final TextView titleLabel;

   public TitleViewHolder(View view, Context context) {
      super(view, context);
      Intrinsics.checkNotNullParameter(view, "view");
      // Reuses the parameter for the lookup; the label is null if the layout lacks this id.
      view = view.findViewById(R.id.iod_title_lbl_tv);
      this.titleLabel = (TextView)view;
   }

   public final TextView getTitleLabel() {
      return this.titleLabel;
   }
}
