/*
 * Binds each ProductSubscriptionList to one row of item_product_subscription, reading the product
 * by position at bind time. The list is kept by reference, so the caller's later changes show only
 * after it notifies the adapter. The holder keeps no view references, so each bind looks the six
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

/**
 * The products offered for subscription: image, name, price, MRP, discount and quantity of each.
 * The rows of SelectProductForSubscriptions carry a drawable in productId.
 */
public final class ProductSubscriptionAdapter extends RecyclerView.Adapter<ProductSubscriptionAdapter.Holder> {
    /**
     * The caller's own list, not a copy; its size is the row count.
     */
    private final ArrayList<ProductSubscriptionList> products;
    private final Context context;

    public ProductSubscriptionAdapter(ArrayList<ProductSubscriptionList> products, Context context) {
        this.products = products;
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context given to the constructor rather than the parent's.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_product_subscription, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ProductSubscriptionList product = products.get(position);
        View view = holder.itemView;
        ((ImageView) view.findViewById(R.id.ips_product_iv)).setImageResource(product.getProductId());
        ((TextView) view.findViewById(R.id.ips_name_tv)).setText(product.getProductName());
        ((TextView) view.findViewById(R.id.ips_price_tv)).setText(product.getProductPrice());
        ((TextView) view.findViewById(R.id.ips_mrp_tv)).setText(product.getProductMRP());
        ((TextView) view.findViewById(R.id.ips_discount_tv)).setText(product.getDiscountPercentage());
        ((TextView) view.findViewById(R.id.ips_quantity_tv)).setText(String.valueOf(product.getQuantity()));
    }

    @Override
    public int getItemCount() {
        return products.size();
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
