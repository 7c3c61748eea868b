/*
 * Shows a list of FilterItem entries as selectable chips in a RecyclerView, styles each chip by
 * its selected flag, and reports taps to a FilterListener. The adapter keeps the caller's list by
 * reference. Callers change selection themselves, then pass the list back through setTransTypes to
 * rebind every row, or through refreshItemAt to redraw one row. Each view holder's click handler
 * passes the tapped position, together with the constant 3, to the listener returned by
 * getListner.
 */
package in.co.ralsarix.transactions.transactionsUPI;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import in.co.ralsarix.BHMerchantApp;
import in.co.ralsarix.R;
import in.co.ralsarix.ViewIds;
import in.co.ralsarix.customized.BHTextView;

import java.util.ArrayList;

public final class FilterTypeAdapter extends RecyclerView.Adapter<FilterTypeAdapter.FilterViewHolder> {

    /**
     * Holds the caller's list object itself, not a copy, so later edits the caller makes to that
     * list appear the next time a row is bound.
     */
    private ArrayList<FilterItem> transTypes;
    private FilterListener listner;

    public FilterTypeAdapter(ArrayList<FilterItem> transTypeList, FilterListener listner) {
        super();
        this.transTypes = transTypeList;
        this.listner = listner;
    }

    @Override
    public int getItemCount() {
        return transTypes.size();
    }

    @Override
    public void onBindViewHolder(FilterViewHolder p0, int p1) {
        // Both branches set the background and the text colour because holders are recycled. If a
        // branch left one unset, a reused view would keep the styling of the row it last showed.
        if (transTypes.get(p1).isSelected()) {
            // background of a selected item
            ((BHTextView) p0.getView().findViewById(ViewIds.filter_rv_item_value)).setBackground(ContextCompat.getDrawable(p0.getView().getContext(), 2131231072));
            ((BHTextView) p0.getView().findViewById(ViewIds.filter_rv_item_value)).setTextColor(ContextCompat.getColor(BHMerchantApp.Companion.getContext(), R.color.white));
        } else {
            ((BHTextView) p0.getView().findViewById(ViewIds.filter_rv_item_value)).setBackground(ContextCompat.getDrawable(p0.getView().getContext(), R.drawable.round_corner_button_only_text));
            ((BHTextView) p0.getView().findViewById(ViewIds.filter_rv_item_value)).setTextColor(ContextCompat.getColor(BHMerchantApp.Companion.getContext(), R.color.colorPrimary));
        }
        ((BHTextView) p0.getView().findViewById(ViewIds.filter_rv_item_value)).setText(transTypes.get(p1).getName());
    }

    public final void setTransTypes(ArrayList<FilterItem> transTypeList) {
        transTypes = transTypeList;
        notifyDataSetChanged();
    }

    /**
     * Only the given position is marked changed. Any other row that differs in the new list stays
     * stale on screen until it is rebound for some other reason.
     */
    public final void refreshItemAt(ArrayList<FilterItem> transTypeList, int position) {
        transTypes = transTypeList;
        notifyItemChanged(position);
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup p0, int p1) {
        return new FilterViewHolder(
            LayoutInflater.from(p0.getContext()).inflate(R.layout.item_filter_transaction_history,
            p0, false)
        );
    }

    public final FilterListener getListner() {
        return listner;
    }

    public final class FilterViewHolder extends RecyclerView.ViewHolder {
        private final View view;

        public FilterViewHolder(View view) {
            super(view);
            this.view = view;
            this.view.setOnClickListener(new View.OnClickListener() {
                // The position is read when the click happens, not when the holder is created,
                // because one holder is reused for different rows.
                @Override
                public final void onClick(View clicked) {
                    // 3 identifies the filter category handled by this adapter
                    getListner().onItemSelected(getAdapterPosition(), 3);
                }
            });
        }

        public final View getView() {
            return view;
        }
    }
}
