/*
 * Gives adapters a common abstract RecyclerView holder type whose constructor insists on a
 * non-null item view.
 */
package in.co.ralsarix.transactions;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {


    public BaseViewHolder(View view) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "view");

    }

}
