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

@g.o(d1 = {"\u00006\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\n\n\u0002\u0010\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0004\b\0\u0018\u00002\f\u0012\b\u0012\u00060\u0002R\u00020\u00000\u0001:\u0001\u001cB\u001b\u0012\f\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00050\u0004\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ\u0014\u0010\u0011\u001a\u00020\u00122\f\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00050\u0004J\b\u0010\u0013\u001a\u00020\u0014H\u0016J\u001c\u0010\u0015\u001a\u00020\u00122\n\u0010\u0016\u001a\u00060\u0002R\u00020\u00002\u0006\u0010\u0017\u001a\u00020\u0014H\u0016J\u001c\u0010\u0018\u001a\u00060\u0002R\u00020\u00002\u0006\u0010\u0016\u001a\u00020\u00192\u0006\u0010\u0017\u001a\u00020\u0014H\u0016J\u001c\u0010\u001a\u001a\u00020\u00122\f\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00050\u00042\u0006\u0010\u001b\u001a\u00020\u0014R\u001a\u0010\u0006\u001a\u00020\u0007X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\t\u0010\n\"\u0004\b\u000b\u0010\fR \u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00050\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\r\u0010\u000e\"\u0004\b\u000f\u0010\u0010\u00a8\u0006\u001d"}, d2 = {"Lin/co/ralsarix/transactions/transactionsUPI/StatusTypeAdapter;", "Landroidx/recyclerview/widget/RecyclerView$Adapter;", "Lin/co/ralsarix/transactions/transactionsUPI/StatusTypeAdapter$StatusTypeViewHolder;", "transTypeList", "Ljava/util/ArrayList;", "Lin/co/ralsarix/transactions/transactionsUPI/FilterTransDataModel;", "listner", "Lin/co/ralsarix/transactions/transactionsUPI/FilterListner;", "(Ljava/util/ArrayList;Lin/co/ralsarix/transactions/transactionsUPI/FilterListner;)V", "getListner", "()Lin/co/ralsarix/transactions/transactionsUPI/FilterListner;", "setListner", "(Lin/co/ralsarix/transactions/transactionsUPI/FilterListner;)V", "getTransTypeList", "()Ljava/util/ArrayList;", "setTransTypeList", "(Ljava/util/ArrayList;)V", "clearAll", "", "getItemCount", "", "onBindViewHolder", "p0", "p1", "onCreateViewHolder", "Landroid/view/ViewGroup;", "refreshList", "adapterPosition", "StatusTypeViewHolder", "app_release"}, mv = {1, 1, 16})
public final class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {
   @NotNull
   private ArrayList<FilterItem> transTypeList;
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

       TextView textView = (BHTextView)p0.getView().findViewById(ViewIds.filter_rv_item_value);
       Intrinsics.checkExpressionValueIsNotNull(textView, "p0.view.filter_rv_item_value");
       textView.setText(this.transTypeList.get(p1).getName());
   }

   public final void refreshList(@NotNull ArrayList<FilterItem> transTypeList) {
      Intrinsics.checkParameterIsNotNull(transTypeList, "transTypeList");
      this.transTypeList = transTypeList;
      this.notifyDataSetChanged();
   }

   public final void refreshItem(@NotNull ArrayList<FilterItem> transTypeList, int adapterPosition) {
      Intrinsics.checkParameterIsNotNull(transTypeList, "transTypeList");
      this.transTypeList = transTypeList;
      this.notifyItemChanged(adapterPosition);
   }

   @NotNull
   public FilterViewHolder onCreateViewHolder(@NotNull ViewGroup p0, int p1) {
      Intrinsics.checkParameterIsNotNull(p0, "p0");
      View view = LayoutInflater.from(p0.getContext()).inflate(R.layout.item_filter_transaction_history, p0, false);
      Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(p0.c\u2026      false\n            )");
      return new FilterViewHolder(view);
   }

   @g.o(d1 = {"\0\u0012\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\b\u0086\u0004\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\u0007"}, d2 = {"Lin/co/ralsarix/transactions/transactionsUPI/StatusTypeAdapter$StatusTypeViewHolder;", "Landroidx/recyclerview/widget/RecyclerView$ViewHolder;", "view", "Landroid/view/View;", "(Lin/co/ralsarix/transactions/transactionsUPI/StatusTypeAdapter;Landroid/view/View;)V", "getView", "()Landroid/view/View;", "app_release"}, mv = {1, 1, 16})
    public final class FilterViewHolder extends RecyclerView.ViewHolder {
      @NotNull
      private final View view;

      public FilterViewHolder(@NotNull View view) {
         super(view);
         Intrinsics.checkParameterIsNotNull(view, "view");
         this.view = view;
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
