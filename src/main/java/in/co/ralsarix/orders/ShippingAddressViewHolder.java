/*
 * Caches the address and mobile text views of a shipping address row. The constructor passes view
 * and context to the base class, then finds each view by id once, and the getters return those
 * cached views.
 */
package in.co.ralsarix.orders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import in.co.ralsarix.R;

public final class ShippingAddressViewHolder extends BaseViewHolder {
    private final TextView addressText;
    private final TextView mobileText;

    public ShippingAddressViewHolder(View view, Context context) {
        super(view, context);
        addressText = (TextView) view.findViewById(R.id.isa_address_tv);
        mobileText = (TextView) view.findViewById(R.id.isa_mobile_tv);
    }

    public final TextView getAddressText() {
        return addressText;
    }

    public final TextView getMobileText() {
        return mobileText;
    }
}
