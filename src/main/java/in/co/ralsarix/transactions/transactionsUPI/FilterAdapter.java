/*
 * Shows FilterItem choices in a RecyclerView, one text row per item, styled by its selected flag.
 * The adapter never changes selection itself: a tap forwards the row's position to the
 * FilterListener, and the owner updates the items and then calls refreshList or refreshItem to
 * redraw. The adapter holds the caller's list object by reference.
 */
package in.co.ralsarix.transactions.transactionsUPI;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import in.co.ralsarix.BHMerchantApp;
import in.co.ralsarix.R;
import in.co.ralsarix.ViewIds;
import in.co.ralsarix.customized.BHTextView;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
public final class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {
   @NotNull
   private ArrayList<FilterItem> transTypeList;
   /**
    * Set once in the constructor and used by every holder's click handler.
    */
   @NotNull
   private FilterListener listener;

   public FilterAdapter(@NotNull ArrayList<FilterItem> transTypeList, @NotNull FilterListener listner) {
       Intrinsics.checkParameterIsNotNull(transTypeList, "transTypeList");
       Intrinsics.checkParameterIsNotNull(listner, "listner");
       this.transTypeList = transTypeList;
       this.listener = listner;
   }

   @NotNull
   public final FilterListener getListener() {
      return this.listener;
   }

   public int getItemCount() {
      return this.transTypeList.size();
   }

   public void onBindViewHolder(@NotNull FilterViewHolder p0, int p1) {
      Intrinsics.checkParameterIsNotNull(p0, "p0");
      // Both branches set the background and the text colour, so a recycled row never keeps the
      // previous item's highlight.
      if (this.transTypeList.get(p1).isSelected()) {
         TextView textView = (BHTextView)p0.getView().findViewById(ViewIds.filter_rv_item_value);
         Intrinsics.checkExpressionValueIsNotNull(textView, "p0.view.filter_rv_item_value");
         textView.setBackground(ContextCompat.getDrawable(p0.getView().getContext(), 2131231072));
            ((BHTextView)p0.getView().findViewById(ViewIds.filter_rv_item_value)).setTextColor(ContextCompat.getColor(BHMerchantApp.Companion.getAppContext(), R.color.white));
      } else {
         TextView textView = (BHTextView)p0.getView().findViewById(ViewIds.filter_rv_item_value);
         Intrinsics.checkExpressionValueIsNotNull(textView, "p0.view.filter_rv_item_value");
         textView.setBackground(ContextCompat.getDrawable(p0.getView().getContext(), R.drawable.round_corner_button_only_text));
            ((BHTextView)p0.getView().findViewById(ViewIds.filter_rv_item_value)).setTextColor(ContextCompat.getColor(BHMerchantApp.Companion.getAppContext(), R.color.colorPrimary));
      }

       // The label is set on every bind; a null name shows an empty row.
       TextView textView = (BHTextView)p0.getView().findViewById(ViewIds.filter_rv_item_value);
       Intrinsics.checkExpressionValueIsNotNull(textView, "p0.view.filter_rv_item_value");
       textView.setText(this.transTypeList.get(p1).getName());
   }

   /**
    * Swaps in the list and redraws every row, which suits added, removed or reordered items.
    */
   public final void refreshList(@NotNull ArrayList<FilterItem> transTypeList) {
      Intrinsics.checkParameterIsNotNull(transTypeList, "transTypeList");
      this.transTypeList = transTypeList;
      this.notifyDataSetChanged();
   }

   /**
    * Swaps in the list but rebinds only adapterPosition; changes elsewhere stay unseen until those
    * rows rebind, so this suits toggling a single item.
    */
   public final void refreshItem(@NotNull ArrayList<FilterItem> transTypeList, int adapterPosition) {
      Intrinsics.checkParameterIsNotNull(transTypeList, "transTypeList");
      this.transTypeList = transTypeList;
      this.notifyItemChanged(adapterPosition);
   }

   @NotNull
   public FilterViewHolder onCreateViewHolder(@NotNull ViewGroup p0, int p1) {
      Intrinsics.checkParameterIsNotNull(p0, "p0");
      // Inflates without attaching, because RecyclerView adds the row itself.
      View view = LayoutInflater.from(p0.getContext()).inflate(R.layout.item_filter_transaction_history, p0, false);
      Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(p0.c\u2026      false\n            )");
      return new FilterViewHolder(view);
   }
    /**
     * This is an inner class, not static, so its click handler can reach the adapter's listener.
     */
    public final class FilterViewHolder extends RecyclerView.ViewHolder {
      @NotNull
      private final View view;

      public FilterViewHolder(@NotNull View view) {
         super(view);
         Intrinsics.checkParameterIsNotNull(view, "view");
         this.view = view;
         // The handler reads getAdapterPosition at tap time, so it reports the row's current
         // position after recycling, or RecyclerView.NO_POSITION (-1) when the holder has none,
         // with the fixed type 2.
         this.view.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                listener.onItemSelected(getAdapterPosition(), 2);
            }
         });
      }

      @NotNull
      public final View getView() {
         return this.view;
      }
   }
}
