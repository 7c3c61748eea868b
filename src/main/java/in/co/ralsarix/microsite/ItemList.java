/*
 * Serializable wrapper around a list of ProductItemModel. The list starts empty, the setter
 * rejects null, and the getter returns the live list, not a copy.
 */
package in.co.ralsarix.microsite;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;

public final class ItemList implements Serializable {
    private ArrayList<ProductItemModel> items = new ArrayList();

    public final ArrayList<ProductItemModel> getItems() {
        return this.items;
    }

    public final void setItems(ArrayList<ProductItemModel> items) {
        Intrinsics.checkParameterIsNotNull(items, "<set-?>");
        this.items = items;
    }
}
