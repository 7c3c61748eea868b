/*
 * Holds the views of one order-product row in a RecyclerView so an adapter can fill them when
 * binding. The constructor looks up each view once by its ViewIds id and wires the select control
 * to the callback, which receives the holder's current adapter position, 0 and an empty string.
 * incrementCb is called once from the constructor, and only if the holder already reports a
 * non-negative adapter position. selectProduct has no getter and is reached only through its click
 * listener.
 */
package in.co.ralsarix.instoresale;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import in.co.ralsarix.ViewIds;
import in.co.ralsarix.customized.BHTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * The add order holder.
 *
 */
public class AddOrderHolder extends RecyclerView.ViewHolder {
    @NotNull
    private final BHTextView orderProductAmount;

    public final BHTextView getOrderProductAmount() {
        return this.orderProductAmount;
    }

    @NotNull
    private final BHTextView orderProductMrp;

    public final BHTextView getOrderProductMrp() {
        return this.orderProductMrp;
    }

    @NotNull
    private final BHTextView orderProductMeasure;

    public final BHTextView getOrderProductMeasure() {
        return this.orderProductMeasure;
    }

    @NotNull
    private final BHTextView orderProductName;

    public final BHTextView getOrderProductName() {
        return this.orderProductName;
    }

    @NotNull
    private final BHTextView selectProduct;

    @NotNull
    private final BHTextView orderProductMaxQuantity;

    @NotNull
    public final BHTextView getOrderProductMaxQuantity() {
        return this.orderProductMaxQuantity;
    }

    @NotNull
    private final BHTextView orderProductMinQuantity;

    @NotNull
    public final BHTextView getOrderProductMinQuantity() {
        return this.orderProductMinQuantity;
    }

    // Called with the adapter position when a product is selected.
    private final Function3<Integer, Integer, String, Unit> callback;

    public AddOrderHolder(@NotNull View view, @NotNull Function1<? super Integer, Integer> incrementCb,
            @NotNull Function3<? super Integer, ? super Integer, ? super String, Unit> cb) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(incrementCb, "incrementCb");
        Intrinsics.checkParameterIsNotNull(cb, "cb");

        // Narrows the wildcard Function3 to fixed type arguments so the listener can pass an
        // Integer, an Integer and a String. The cast is unchecked and always succeeds, because
        // generic types are erased at run time.
        callback = (Function3<Integer, Integer, String, Unit>) cb;
        orderProductName = (BHTextView) view.findViewById(ViewIds.order_product_name);
        orderProductMeasure = (BHTextView) view.findViewById(ViewIds.order_product_measure_quantity);
        orderProductAmount = (BHTextView) view.findViewById(ViewIds.order_product_amount);
        orderProductMrp = (BHTextView) view.findViewById(ViewIds.order_product_mrp);
        selectProduct = (BHTextView) view.findViewById(ViewIds.order_product_select);
        orderProductMinQuantity = (BHTextView) view.findViewById(ViewIds.order_product_min_quantity);
        orderProductMaxQuantity = (BHTextView) view.findViewById(ViewIds.order_product_max_quantity);
        // The position is read when the click happens, not at construction, so it follows the row
        // after moves and rebinds. It is -1 (NO_POSITION) if the row is clicked while it is being
        // removed.
        selectProduct.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                callback.invoke(getAdapterPosition(), 0, "");
            }
        }));
        // getAdapterPosition returns -1 while the holder has no position, so this guard keeps
        // incrementCb from receiving an invalid index.
        if (getAdapterPosition() >= 0) {
            incrementCb.invoke(getAdapterPosition());
        }
    }
}
