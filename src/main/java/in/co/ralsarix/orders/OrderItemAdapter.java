/*
 * Binds OrderItem objects into rows inflated from item_orders, showing id, amount, date and status
 * as plain text. Each row is an OrderRowViewHolder built with the callback given here, so tap
 * handling lives in that holder. The list is kept by reference and indexed by position on each
 * bind.
 */
package in.co.ralsarix.orders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import in.co.ralsarix.R;
import in.co.ralsarix.ViewIds;
import in.co.ralsarix.customized.BHTextView;
import in.co.ralsarix.utils.UtilityKt;

import java.util.Arrays;
import java.util.List;

public final class OrderItemAdapter extends RecyclerView.Adapter<OrderRowViewHolder> {
   /**
    * Required; passed unchanged to every holder this adapter creates.
    */
   private final Function1<Integer, Unit> callback;
   private final List<OrderItem> items;

   public OrderItemAdapter(List<OrderItem> list, Function1<? super Integer, Unit> callback) {
      super();
      Intrinsics.checkNotNullParameter(list, "list");
      Intrinsics.checkNotNullParameter(callback, "cb");
      this.items = list;
      this.callback = (Function1)callback;
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   @Override
   public void onBindViewHolder(OrderRowViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "p0");
      View view = holder.getView();
      TextView orderIdView = (TextView)((BHTextView)view.findViewById(ViewIds.item_order_orderid_tv));
      Intrinsics.checkNotNullExpressionValue(orderIdView, "item_order_orderid_tv");
      orderIdView.setText(String.valueOf(((OrderItem)this.items.get(position)).getOrderId()));
      TextView amountView = (TextView)((BHTextView)view.findViewById(ViewIds.item_order_amount_tv));
      // setText writes the rupees resource first and the formatted amount is appended after it, so
      // the order of these two calls puts the currency before the number.
      amountView.setText((CharSequence)amountView.getContext().getString(R.string.rupees));
      TextView textView = (TextView)amountView;
      // Two decimals with a leading space, using the default locale: 125.5 becomes " 125.50", so
      // the view shows the rupees text followed by 125.50.
      String amount = String.format(" %.02f", Arrays.copyOf(new Object[]{((OrderItem)this.items.get(position)).getOrderAmount()}, 1));
      Intrinsics.checkNotNullExpressionValue(amount, "java.lang.String.format(this, *args)");
      textView.append((CharSequence)amount);
      textView = (TextView)((BHTextView)view.findViewById(ViewIds.item_order_date_tv));
      Intrinsics.checkNotNullExpressionValue(textView, "item_order_date_tv");
      textView.setText((CharSequence)UtilityKt.formatedDate(((OrderItem)this.items.get(position)).getOrderDate(), false));
      textView = (TextView)((BHTextView)view.findViewById(ViewIds.item_order_status_tv));
      Intrinsics.checkNotNullExpressionValue(textView, "item_order_status_tv");
      // Status text is set as is; unlike OrderAdapter, no open-order check replaces it with a
      // time.
      textView.setText((CharSequence)((OrderItem)this.items.get(position)).getOrderStatus());
   }

   @Override
   public OrderRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "p0");
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_orders, parent, false);
      Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(p0.c…t.item_orders, p0, false)");
      return new OrderRowViewHolder(view, this.callback);
   }
}
