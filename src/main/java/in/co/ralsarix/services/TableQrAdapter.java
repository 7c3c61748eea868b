/*
 * RecyclerView adapter for editing the table entries used for table QR codes, where each row is an
 * edit text for the table name plus a delete icon. The adapter owns the TableInfo list: typed text
 * goes straight into it through each holder's watcher, and the delete icon removes the row's entry
 * and notifies the view. focusIndex links addItem and the focus listener to binding, since the row
 * at that index asks for focus when it is bound. An inactive item shows its note as the edit
 * text's error.
 */
package in.co.ralsarix.services;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import in.co.ralsarix.R;
import in.co.ralsarix.ViewIds;
import in.co.ralsarix.customized.BHEditText;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class TableQrAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<TableQrAdapter.TableQrHolder> {
    /**
     * Index of the row that should take focus on its next bind. It starts at 0 and is moved by
     * addItem and by a row gaining focus.
     */
    private int focusIndex;
    /**
     * Backing list for every row. getList hands out this same instance.
     */
    private final List<TableInfo> list = new ArrayList();

    /**
     * Removes the entry and tells the view that only this one row left, so the rows below shift up
     * without a full rebind.
     */
    private final void removeItem(int i) {
        this.list.remove(i);
        notifyItemRemoved(i);
    }

    public int getItemCount() {
        return this.list.size();
    }

    public void onBindViewHolder(TableQrHolder tableQrHolder, int i) {
        // The setText below also fires this holder's watcher, which writes the shown text back to
        // the item at the holder's adapter position.
        View view = tableQrHolder.getView();
        ((BHEditText) view.findViewById(ViewIds.itqr_table_et)).setText(this.list.get(i).getTableName());
        // Only inactive items are given an error, and the item's note is used as the message.
        if (!this.list.get(i).isActive()) {
            int tableEtId = ViewIds.itqr_table_et;
            BHEditText tableEditText = (BHEditText) view.findViewById(tableEtId);
            tableEditText.setError(this.list.get(i).getNote());
        }
        // Requests focus for the row that addItem or the focus listener last marked, for example
        // the new last row right after addItem.
        if (i == this.focusIndex) {
            ((BHEditText) tableQrHolder.getView().findViewById(ViewIds.itqr_table_et)).requestFocus();
        }
    }

    public TableQrHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false, because the RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_table_qr, viewGroup, false);
        return new TableQrHolder(inflate);
    }

    /**
     * Appends a fresh TableInfo and makes it the focus row. With 2 entries, the new one sits at
     * index 2, focusIndex becomes 2, and notifyItemInserted(2) leads to a bind where
     * onBindViewHolder requests its focus.
     */
    public final void addItem() {
        this.list.add(new TableInfo());
        this.focusIndex = CollectionsKt.getLastIndex(this.list);
        notifyItemInserted(CollectionsKt.getLastIndex(this.list));
    }

    /**
     * Returns the live list, not a copy. This adapter does not report changes made through it to
     * the RecyclerView.
     */
    public final List<TableInfo> getList() {
        return this.list;
    }

    public final class TableQrHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        // Keeps the table name of the bound item in sync with the edit text
        private final TextWatcher tcl = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // Looks up getAdapterPosition when the event happens and not a bound index, so the
                // write still reaches the right item after rows above it are removed.
                list.get(getAdapterPosition()).setTableName(String.valueOf(sequence));
            }
        };
        private final View view;

        /**
         * The listeners are attached once per holder, not once per bind, so each one looks up the
         * row's current position when it fires.
         */
        public TableQrHolder(View view) {
            super(view);
            this.view = view;
            ((ImageView) this.view.findViewById(ViewIds.itqr_delete_iv)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    int position = getAdapterPosition();
                    // A row that has already been removed or is not laid out reports NO_POSITION,
                    // which is -1. Returning here keeps list.remove from being called with -1.
                    if (position == androidx.recyclerview.widget.RecyclerView.NO_POSITION) {
                        return;
                    }
                    removeItem(position);
                }
            });
            final BHEditText tableEditText = (BHEditText) this.view.findViewById(ViewIds.itqr_table_et);
            // The watcher is attached once here, so every later setText in onBindViewHolder also
            // runs it.
            tableEditText.addTextChangedListener(this.tcl);
            // On focus the error is cleared and the item becomes the focused one again
            tableEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View focused, boolean hasFocus) {
                    if (hasFocus) {
                        tableEditText.setError(null);
                        // Recording the position lets a later bind of this row request focus
                        // again.
                        focusIndex = getAdapterPosition();
                        TableInfo item = list.get(getAdapterPosition());
                        // Marking the item active and blanking its note makes onBindViewHolder
                        // skip the error branch for it on later binds.
                        item.setActive(true);
                        item.setNote("");
                    }
                }
            });
        }

        /**
         * onBindViewHolder uses this to find the row's edit text.
         */
        public final View getView() {
            return this.view;
        }
    }
}
