/*
 * Shows the products of an in-store sale in a RecyclerView, one InstoreProductHolder per
 * StoreProduct. onCreateViewHolder inflates item_instore_product and hooks the minus button to
 * deleteProductCb with the holder's position at click time. onBindViewHolder writes the product's
 * name, amount and unit into the row. setProducts swaps the backing list without notifying the
 * RecyclerView, so the caller has to call a notify method afterwards for the change to show.
 */
package in.co.ralsarix.instoresale;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.co.ralsarix.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Product adapter.
 *
 */
public final class ProductAdapter extends RecyclerView.Adapter<InstoreProductHolder> {
    @NotNull
    private List<StoreProduct> products;

    private final Function1<? super Integer, Unit> deleteProductCb;

    public ProductAdapter(@NotNull List<StoreProduct> productList, @NotNull Function1<? super Integer, Unit> deleteProductCb) {
        super();
        products = productList;
Intrinsics.checkParameterIsNotNull(productList,"productList");
Intrinsics.checkParameterIsNotNull(deleteProductCb,"deleteProductCb");
        this.deleteProductCb = deleteProductCb;
    }

    public final void setProducts(@NotNull List<StoreProduct> products) {
        Intrinsics.checkParameterIsNotNull(products, "<set-?>");
        this.products = products;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }



    @Override
    public void onBindViewHolder(InstoreProductHolder p0, int p1) {
        Intrinsics.checkParameterIsNotNull(p0, "p0");
        TextView productNameTv = p0.getProductName();
        Intrinsics.checkExpressionValueIsNotNull(productNameTv,"productNameTv");
        productNameTv.setText(products.get(p1).getProductName());
TextView productAmountTv = p0.getProductAmount();
        Intrinsics.checkExpressionValueIsNotNull(productAmountTv,"productAmountTv");

        // String.valueOf is needed because setText with an int treats it as a string resource id
        // instead of text to show.
        productAmountTv.setText(String.valueOf(products.get(p1).getProductAmount()));

        TextView unitTv = p0.getProductUnits();
        Intrinsics.checkExpressionValueIsNotNull(unitTv,"unitTv");

        unitTv.setText(String.valueOf(products.get(p1).getUnit()));
    }

    @NotNull
    @Override
    public InstoreProductHolder onCreateViewHolder(@NotNull ViewGroup p0, int p1) {
        Intrinsics.checkParameterIsNotNull(p0,"p0");
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // so the layout params from the XML still apply.
        View v = LayoutInflater.from(p0.getContext()).inflate(R.layout.item_instore_product,p0,false);
        Intrinsics.checkExpressionValueIsNotNull(v, "v");
        // The holder is created before the listener so the lambda can capture it and read its
        // position when clicked; that index is -1 if the row is clicked after it has lost its
        // position.
        InstoreProductHolder holder = new InstoreProductHolder(v);
        // The minus button takes the line off the bill.
        holder.getMinusButton().setOnClickListener(view -> deleteProductCb.invoke(holder.getAdapterPosition()));
      return holder;
    }
}
