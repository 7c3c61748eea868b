/*
 * Binds each SubscriptionDetailModal to one row of item_subscription_detail, reading the item by
 * position at bind time. The list is kept by reference, so changes the caller makes show only
 * after it notifies the adapter. The holder keeps no view references, so every bind looks the five
 * views up on itemView.
 */
package in.co.ralsarix.subscription;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.co.ralsarix.R;

import java.util.ArrayList;

/** The products of a subscription: image, name, price, quantity and discount of each. */
public final class SubscriptionDetailAdapter extends RecyclerView.Adapter<SubscriptionDetailAdapter.Holder> {
    /**
     * The caller's own list, not a copy; its size is the row count.
     */
    private final ArrayList<SubscriptionDetailModal> items;
    private final Context context;

    public SubscriptionDetailAdapter(ArrayList<SubscriptionDetailModal> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context given to the constructor rather than the parent's.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_subscription_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        SubscriptionDetailModal item = items.get(position);
        View view = holder.itemView;
        ((ImageView) view.findViewById(R.id.isd_product_iv)).setImageResource(item.getImageRes());
        ((TextView) view.findViewById(R.id.isd_name_tv)).setText(item.getProductName());
        ((TextView) view.findViewById(R.id.isd_price_tv)).setText(item.getProductPrice());
        ((TextView) view.findViewById(R.id.isd_quantity_tv)).setText(item.getProductQuantity());
        ((TextView) view.findViewById(R.id.isd_discount_tv)).setText(item.getProductDiscount());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds no fields; binding works on itemView alone.
     */
    static final class Holder extends RecyclerView.ViewHolder {
        Holder(View view) {
            super(view);
        }
    }
}
