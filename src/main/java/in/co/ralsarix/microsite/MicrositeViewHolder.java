package in.co.ralsarix.microsite;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import g.w0.d.w;

/**
 * Base holder for microsite list rows. The view goes to the superclass before it is passed to w.b.
 */
public abstract class MicrositeViewHolder extends RecyclerView.ViewHolder {
    public MicrositeViewHolder(View view) {
        super(view);
        w.b(view, "view");
    }
}
