/*
 * Abstract RecyclerView view holder that concrete holders extend. It passes the item view up and
 * checks that the view is non-null.
 */
package in.co.ralsarix.microsite;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public abstract class MicrositeViewHolder extends RecyclerView.ViewHolder {
    public MicrositeViewHolder(View view) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "view");
    }
}
