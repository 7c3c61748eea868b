/*
 * Caches the order id, delivery and payment text views of a row. The constructor looks each one up
 * by id once, and the getters return those views unchanged so a binder can set their text.
 */
package in.co.ralsarix.orders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import in.co.ralsarix.R;

public final class IosOrderViewHolder extends BaseViewHolder {
    private final TextView orderIdText;
    private final TextView deliveryText;
    private final TextView paymentText;

    /**
     * Both arguments go to the base constructor first; only view is used here, as the root for the
     * three lookups.
     */
    public IosOrderViewHolder(View view, Context context) {
        super(view, context);
        orderIdText = (TextView) view.findViewById(R.id.ios_order_id_tv);
        deliveryText = (TextView) view.findViewById(R.id.ios_delivery_tv);
        paymentText = (TextView) view.findViewById(R.id.ios_payment_tv);
    }

    public final TextView getDeliveryText() {
        return deliveryText;
    }

    public final TextView getOrderIdText() {
        return orderIdText;
    }

    public final TextView getPaymentText() {
        return paymentText;
    }
}
