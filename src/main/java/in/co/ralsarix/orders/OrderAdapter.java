/*
 * Shows OrderItem objects in RecyclerView rows inflated from items_orders and forwards row taps to
 * an optional dashboard listener. onCreateViewHolder builds an inner OrderViewHolder that
 * registers its click handler once. onBindViewHolder fills the id, amount and date, plus a last
 * line holding either the time or the status. Binding and clicks both read the caller's list by
 * position, so changes to that list must be notified to the adapter.
 */
package in.co.ralsarix.orders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.co.ralsarix.R;
import in.co.ralsarix.ViewIds;
import in.co.ralsarix.customized.BHTextView;
import in.co.ralsarix.dashboard.DashboardAction;
import in.co.ralsarix.dashboard.IOnDashboardItemClickListener;
import in.co.ralsarix.utils.UtilityKt;
import in.co.ralsarix.webservice.OrderStatus;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderViewHolder> {
   /**
    * Held by reference, not copied.
    */
   private final List<OrderItem> items;
   /**
    * May be null; taps then do nothing.
    */
   private final IOnDashboardItemClickListener listener;

   public OrderAdapter(List<OrderItem> list, IOnDashboardItemClickListener listener) {
      super();
      Intrinsics.checkNotNullParameter(list, "list");
      this.items = list;
      this.listener = listener;
   }

   /**
    * Gives the inner holder's click handler access to the list.
    */
   public static final List access$getItems$p(OrderAdapter adapter) {
      return adapter.items;
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   /**
    * Each label wraps its value in a black font tag that fromHtml parses; order id 1042 gives
    * Order #: <font color="#000000">1042</font>.
    */
   @Override
   public void onBindViewHolder(OrderAdapter.OrderViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "p0");
      View view = holder.getView();
      TextView orderIdView = (TextView)((BHTextView)view.findViewById(ViewIds.orderId));
      // Throws NullPointerException if the layout lacks orderId; orderDate is checked the same
      // way, while the last-line view is null-guarded instead.
      Intrinsics.checkNotNullExpressionValue(orderIdView, "orderId");
      StringBuilder orderIdText = new StringBuilder();
      orderIdText.append("Order #: <font color=\"");
      orderIdText.append("#000000");
      orderIdText.append("\">");
      orderIdText.append(((OrderItem)this.items.get(position)).getOrderId());
      orderIdText.append("</font>");
      orderIdView.setText(UtilityKt.fromHtml(orderIdText.toString()));
      BHTextView amountView = (BHTextView)view.findViewById(ViewIds.orderAmount);
      // The rupees resource goes before the symbol-free amount, inside the same font tag.
      String amount = UtilityKt.formatAmountWithoutRSSymbol(((OrderItem)this.items.get(position)).getOrderAmount());
      StringBuilder amountText = new StringBuilder();
      amountText.append("Amount : <font color=\"");
      amountText.append("#000000");
      amountText.append("\">");
      amountText.append(amountView.getContext().getString(R.string.rupees));
      amountText.append(amount);
      amountText.append("</font>");
      amountView.setText(UtilityKt.fromHtml(amountText.toString()));
      TextView dateView = (TextView)((BHTextView)view.findViewById(ViewIds.orderDate));
      Intrinsics.checkNotNullExpressionValue(dateView, "orderDate");
      StringBuilder dateText = new StringBuilder();
      dateText.append("Date : <font color=\"");
      dateText.append("#000000");
      dateText.append("\">");
      dateText.append(UtilityKt.formatedDate(((OrderItem)this.items.get(position)).getOrderDate(), false));
      dateText.append("</font>");
      dateView.setText(UtilityKt.fromHtml(dateText.toString()));
      // Open orders show their time in the last row, all others their status.
      if (((OrderItem)this.items.get(position)).getOrderStatusId() != OrderStatus.OPEN_OREDER_RESTAURANT.getId() && ((OrderItem)this.items.get(position)).getOrderStatusId() != OrderStatus.OPEN_OREDER_GROCERY.getId() && ((OrderItem)this.items.get(position)).getOrderStatusId() != OrderStatus.OPEN_OREDER_SPA_AND_SALON.getId()) {
         // Both branches write the orderTime view, so a recycled row's last line is always
         // replaced with text for the current item.
         TextView statusView = (BHTextView)view.findViewById(ViewIds.orderTime);
         if (statusView != null) {
            StringBuilder statusText = new StringBuilder();
            statusText.append("Status : <font color=\"");
            statusText.append("#000000");
            statusText.append("\">");
            statusText.append(((OrderItem)this.items.get(position)).getOrderStatus());
            statusText.append("</font>");
            statusView.setText(UtilityKt.fromHtml(statusText.toString()));
         }
      } else {
         StringBuilder timeText = new StringBuilder();
         timeText.append("Time : ");
         String time = ((OrderItem)this.items.get(position)).getOrderTime();
         // A null time shows just the Time : caption; this line is plain text without a font tag.
         if (time == null) {
            time = "";
         }

         timeText.append(time);
         TextView timeView = (BHTextView)view.findViewById(ViewIds.orderTime);
         if (timeView != null) {
            timeView.setText(timeText.toString());
         }
      }

   }

   @Override
   public OrderAdapter.OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "p0");
      // attachToRoot is false so RecyclerView attaches the row itself, while the parent's layout
      // params still apply.
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_orders, parent, false);
      Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(p0.c….items_orders, p0, false)");
      return new OrderAdapter.OrderViewHolder(view, this.listener);
   }

   /**
    * Inner class so the click handler can reach the enclosing adapter's list.
    */
   public final class OrderViewHolder extends RecyclerView.ViewHolder {
      private final View itemView;

      public OrderViewHolder(final View view, final IOnDashboardItemClickListener listener) {
         super(view);
         Intrinsics.checkNotNullParameter(view, "view");
         this.itemView = view;
         // Set once per holder; the item is looked up at click time, so a recycled holder reports
         // the item it currently shows.
         this.itemView.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
               int position = getAdapterPosition();
               // getAdapterPosition is NO_POSITION (-1) while the holder is detached or an update
               // is pending; skipping then avoids indexing the list with -1.
               if (listener != null && position != RecyclerView.NO_POSITION) {
                  listener.actionDashboard(DashboardAction.ORDER_ITEM_CLICKED, access$getItems$p(OrderAdapter.this).get(position));
               }

            }
         }));
      }

      public final View getView() {
         return this.itemView;
      }
   }
}
