package in.co.ralsarix.orders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A row of OrderItemAdapter; a tap hands the row's position to the callback.
 */
public final class OrderRowViewHolder extends RecyclerView.ViewHolder {
    private final View view;

    public OrderRowViewHolder(View view, Function1<Integer, Unit> callback) {
        super(view);
        this.view = view;
        view.setOnClickListener(v -> { if (getAdapterPosition() != RecyclerView.NO_POSITION) callback.invoke(getAdapterPosition()); });
    }

    public final View getView() {
        return view;
    }
}
