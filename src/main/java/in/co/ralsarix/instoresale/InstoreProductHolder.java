/*
 * Caches the views of one in-store product row so binding needs no repeated lookups. The
 * constructor finds each view once by its ViewIds id and stores it in a final field, and each
 * getter returns that same object on every call. ProductAdapter reads only the name, amount and
 * units views when binding and attaches line removal to the minus button; the other views are not
 * touched there.
 */
package in.co.ralsarix.instoresale;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import in.co.ralsarix.ViewIds;
import in.co.ralsarix.customized.BHTextView;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

// View holder for an in-store product item.
public class InstoreProductHolder extends RecyclerView.ViewHolder {
    @NotNull
    private final BHTextView productName;

    public final BHTextView getProductName() {
        return this.productName;
    }

    @NotNull
    private final BHTextView productUnits;

    public final BHTextView getProductUnits() {
        return this.productUnits;
    }

    @NotNull
    private final BHTextView productMrp;

    public final BHTextView getProductMrp() {
        return this.productMrp;
    }

    @NotNull
    private final BHTextView productQuantityGram;

    public final BHTextView getProductQuantityGram() {
        return this.productQuantityGram;
    }

    @NotNull
    private final BHTextView productAmount;

    public final BHTextView getProductAmount() {
        return this.productAmount;
    }

    @NotNull
    private final BHTextView productMinimumQuantity;

    @NotNull
    public final BHTextView getProductMinimumQuantity() {
        return this.productMinimumQuantity;
    }

    @NotNull
    private final BHTextView productMaximumQuantity;

    @NotNull
    public final BHTextView getProductMaximumQuantity() {
        return this.productMaximumQuantity;
    }

    @NotNull
    private final BHTextView plusButton;

    @NotNull
    public final BHTextView getPlusButton() {
        return this.plusButton;
    }

    @NotNull
    private final BHTextView minusButton;

    @NotNull
    public final BHTextView getMinusButton() {
        return this.minusButton;
    }

    public InstoreProductHolder(@NotNull View view) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Each cast assumes the id resolves to a BHTextView in the inflated row; any other view
        // type under that id throws ClassCastException during construction.
        this.productName = (BHTextView) view.findViewById(ViewIds.instore_product_name_tv);
        this.productAmount = (BHTextView) view.findViewById(ViewIds.instore_product_amount_tv);
        this.productUnits = (BHTextView) view.findViewById(ViewIds.instore_product_units_tv);
        this.productQuantityGram = (BHTextView) view.findViewById(ViewIds.instore_product_quantity_gram);
        this.productMrp = (BHTextView) view.findViewById(ViewIds.instore_product_mrp);
        this.productMinimumQuantity = (BHTextView) view.findViewById(ViewIds.instore_product_minimum_quantity);
        this.productMaximumQuantity = (BHTextView) view.findViewById(ViewIds.instore_product_maximum_quantity);
        // Both buttons use bill_details ids rather than instore ids, so any layout used with this
        // holder must define views under those two ids.
        this.minusButton = (BHTextView) view.findViewById(ViewIds.bill_details_minus);
        this.plusButton = (BHTextView) view.findViewById(ViewIds.bill_details_plus);
    }
}
