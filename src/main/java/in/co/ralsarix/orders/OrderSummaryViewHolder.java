/*
 * Caches seven text views of the order summary row: sub total, GST, discount, total, delivery
 * charge, and a label and value pair exposed as the charge label and value. The constructor
 * resolves each by id once, and the getters return the cached views for a binder to fill.
 */
package in.co.ralsarix.orders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import in.co.ralsarix.R;

public final class OrderSummaryViewHolder extends BaseViewHolder {
    private final TextView subTotalText;
    private final TextView gstText;
    private final TextView discountText;
    private final TextView totalText;
    private final TextView deliveryChargeText;
    private final TextView chargeLabelTv;
    private final TextView chargeValueTv;

    /**
     * Every lookup runs against the row view passed in. Because the fields are final, an id
     * missing from the layout leaves that field null for the life of the holder.
     */
    public OrderSummaryViewHolder(View view, Context context) {
        super(view, context);
        subTotalText = (TextView) view.findViewById(R.id.iod_summery_sub_total_tv);
        gstText = (TextView) view.findViewById(R.id.iod_summery_gst_tv);
        discountText = (TextView) view.findViewById(R.id.iod_summery_discount_tv);
        totalText = (TextView) view.findViewById(R.id.iod_summery_total_tv);
        deliveryChargeText = (TextView) view.findViewById(R.id.deliveryChargeBHTV);
        // These two ids don't follow the iod_summery_ pattern of the first four. Only the getter
        // names chargeLabelTv and chargeValueTv tell which view is the label and which is the
        // value, so keep each id paired with its field.
        chargeLabelTv = (TextView) view.findViewById(R.id.BHTextView16);
        chargeValueTv = (TextView) view.findViewById(R.id.BHTextView10);
    }

    public final TextView getChargeValueTv() {
        return chargeValueTv;
    }

    public final TextView getChargeLabelTv() {
        return chargeLabelTv;
    }

    public final TextView getDeliveryChargeText() {
        return deliveryChargeText;
    }

    public final TextView getDiscountText() {
        return discountText;
    }

    public final TextView getGstText() {
        return gstText;
    }

    public final TextView getSubTotalText() {
        return subTotalText;
    }

    public final TextView getTotalText() {
        return totalText;
    }
}
