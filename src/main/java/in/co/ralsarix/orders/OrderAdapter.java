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

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(
   d1 = {"\u00006\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0000\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u0000\u0018\u00002\f\u0012\b\u0012\u00060\u0002R\u00020\u00000\u0001:\u0001\u0011B\u001d\u0012\f\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00050\u0004\u0012\b\u0010\u0006\u001a\u0004\u0018\u00010\u0007¢\u0006\u0002\u0010\bJ\b\u0010\t\u001a\u00020\nH\u0016J\u001c\u0010\u000b\u001a\u00020\f2\n\u0010\r\u001a\u00060\u0002R\u00020\u00002\u0006\u0010\u000e\u001a\u00020\nH\u0016J\u001c\u0010\u000f\u001a\u00060\u0002R\u00020\u00002\u0006\u0010\r\u001a\u00020\u00102\u0006\u0010\u000e\u001a\u00020\nH\u0016R\u0010\u0010\u0006\u001a\u0004\u0018\u00010\u0007X\u0082\u0004¢\u0006\u0002\n\u0000R\u0014\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00050\u0004X\u0082\u0004¢\u0006\u0002\n\u0000¨\u0006\u0012"},
   d2 = {"Lin/co/ralsarix/orders/OrderAdapter1;", "Landroidx/recyclerview/widget/RecyclerView$Adapter;", "Lin/co/ralsarix/orders/OrderAdapter1$OrderViewHolder1;", "list", "", "Lin/co/ralsarix/orders/OrderItem;", "iListerner", "Lin/co/ralsarix/dashboard/IOnDashboardItemClickListener;", "(Ljava/util/List;Lin/co/ralsarix/dashboard/IOnDashboardItemClickListener;)V", "getItemCount", "", "onBindViewHolder", "", "p0", "p1", "onCreateViewHolder", "Landroid/view/ViewGroup;", "OrderViewHolder1", "app_release"},
   mv = {1, 1, 16}
)
public final class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderViewHolder> {
   private final List<OrderItem> items;
   private final IOnDashboardItemClickListener listener;

   public OrderAdapter(List<OrderItem> list, IOnDashboardItemClickListener listener) {
      super();
      Intrinsics.checkNotNullParameter(list, "list");
      this.items = list;
      this.listener = listener;
   }

   public static final List access$getItems$p(OrderAdapter adapter) {
      return adapter.items;
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   @Override
   public void onBindViewHolder(OrderAdapter.OrderViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "p0");
      View view = holder.getView();
      TextView orderIdView = (TextView)((BHTextView)view.findViewById(ViewIds.orderId));
      Intrinsics.checkNotNullExpressionValue(orderIdView, "orderId");
      StringBuilder orderIdText = new StringBuilder();
      orderIdText.append("Order #: <font color=\"");
      orderIdText.append("#000000");
      orderIdText.append("\">");
      orderIdText.append(((OrderItem)this.items.get(position)).getOrderId());
      orderIdText.append("</font>");
      orderIdView.setText(UtilityKt.fromHtml(orderIdText.toString()));
      BHTextView amountView = (BHTextView)view.findViewById(ViewIds.orderAmount);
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
      dateText.append(UtilityKt.formatedDate$default(((OrderItem)this.items.get(position)).getOrderDate(), false, 2, (Object)null));
      dateText.append("</font>");
      dateView.setText(UtilityKt.fromHtml(dateText.toString()));
      // Open orders show their time in the last row, all others their status.
      if (((OrderItem)this.items.get(position)).getOrderStatusId() != OrderStatus.OPEN_OREDER_RESTAURANT.getId() && ((OrderItem)this.items.get(position)).getOrderStatusId() != OrderStatus.OPEN_OREDER_GROCERY.getId() && ((OrderItem)this.items.get(position)).getOrderStatusId() != OrderStatus.OPEN_OREDER_SPA_AND_SALON.getId()) {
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
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_orders, parent, false);
      Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(p0.c….items_orders, p0, false)");
      return new OrderAdapter.OrderViewHolder(view, this.listener);
   }

   @Metadata(
      d1 = {"\u0000\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0004\b\u0086\u0004\u0018\u00002\u00020\u0001B\u0017\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\b\u0010\u0004\u001a\u0004\u0018\u00010\u0005¢\u0006\u0002\u0010\u0006R\u0011\u0010\u0002\u001a\u00020\u0003¢\u0006\b\n\u0000\u001a\u0004\b\u0007\u0010\b¨\u0006\t"},
      d2 = {"Lin/co/ralsarix/orders/OrderAdapter1$OrderViewHolder1;", "Landroidx/recyclerview/widget/RecyclerView$ViewHolder;", "view", "Landroid/view/View;", "iListerner", "Lin/co/ralsarix/dashboard/IOnDashboardItemClickListener;", "(Lin/co/ralsarix/orders/OrderAdapter1;Landroid/view/View;Lin/co/ralsarix/dashboard/IOnDashboardItemClickListener;)V", "getView", "()Landroid/view/View;", "app_release"},
      mv = {1, 1, 16}
   )
   public final class OrderViewHolder extends RecyclerView.ViewHolder {
      private final View itemView;

      public OrderViewHolder(final View view, final IOnDashboardItemClickListener listener) {
         super(view);
         Intrinsics.checkNotNullParameter(view, "view");
         this.itemView = view;
         this.itemView.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
               if (listener != null) {
                  listener.actionDashboard(DashboardAction.ORDER_ITEM_CLICKED, access$getItems$p(OrderAdapter.this).get(f()));
               }

            }
         }));
      }

      public final View getView() {
         return this.itemView;
      }
   }
}
