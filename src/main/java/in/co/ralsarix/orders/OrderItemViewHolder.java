/*
 * Holder for an order detail row: the constructor looks up its eight text and image views once,
 * and binding code fills them through the getters instead of searching the view tree on each bind.
 */
package in.co.ralsarix.orders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import in.co.ralsarix.R;

import kotlin.jvm.internal.Intrinsics;

public final class OrderItemViewHolder extends BaseViewHolder {
   private final TextView delivery;
   private final TextView deliveryCharge;
   private final TextView discount;
   private final ImageView image;
   private final TextView mainPrice;
   private final TextView name;
   private final TextView price;
   private final TextView quantity;

   /**
    * The context is only handed to the base class, and a null context is accepted.
    */
   public OrderItemViewHolder(View view, Context context) {
      super(view, context);
      Intrinsics.checkNotNullParameter(view, "view");
      // Each lookup runs against the passed view, so the inflated layout must contain these ids; a
      // missing id leaves that field null and its getter returns null.
      this.discount = (TextView)view.findViewById(R.id.iod_discount_tv);
      this.name = (TextView)view.findViewById(R.id.iod_name_tv);
      this.price = (TextView)view.findViewById(R.id.iod_price_tv);
      this.quantity = (TextView)view.findViewById(R.id.iod_quantity_tv);
      this.image = (ImageView)view.findViewById(R.id.iod_product_img_iv);
      this.delivery = (TextView)view.findViewById(R.id.deliveryTV);
      this.deliveryCharge = (TextView)view.findViewById(R.id.deliveryChargeBHTV);
      this.mainPrice = (TextView)view.findViewById(R.id.mainPriceTV);
   }

   public final TextView getDelivery() {
      return this.delivery;
   }

   public final TextView getDeliveryCharge() {
      return this.deliveryCharge;
   }

   public final TextView getDiscount() {
      return this.discount;
   }

   public final ImageView getImage() {
      return this.image;
   }

   public final TextView getMainPrice() {
      return this.mainPrice;
   }

   public final TextView getName() {
      return this.name;
   }

   public final TextView getPrice() {
      return this.price;
   }

   public final TextView getQuantity() {
      return this.quantity;
   }
}
