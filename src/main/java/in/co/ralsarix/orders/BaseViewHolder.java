/*
 * RecyclerView holder base that keeps the Context given at construction for subclasses to read;
 * the view must be non-null, while the context may be null.
 */
package in.co.ralsarix.orders;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
   private Context context;

   public BaseViewHolder(View view, Context context) {
      super(view);
      Intrinsics.checkNotNullParameter(view, "view");
      this.context = context;
   }

   public final Context getContext() {
      return this.context;
   }
}
