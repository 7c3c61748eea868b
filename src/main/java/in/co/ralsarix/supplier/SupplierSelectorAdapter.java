/*
 * ArrayAdapter that renders ProductCategory entries as rows of the supplier selector, each showing
 * the entry's name. The list given to the constructor goes both to the superclass and into
 * suppliers, and getView reads from that field.
 */
package in.co.ralsarix.supplier;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import in.co.ralsarix.R;
import in.co.ralsarix.webservice.ProductCategory;

import java.util.ArrayList;

public final class SupplierSelectorAdapter extends ArrayAdapter<ProductCategory> {
    private ArrayList<ProductCategory> suppliers;

    public final ArrayList<ProductCategory> getSuppliers() {
        return this.suppliers;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        // Reuses the recycled view when one is passed. Otherwise it inflates
        // supplier_selector_adapter without attaching it to the parent. The name is written only
        // if the layout has suppliersTV, and a position outside the list makes get throw
        // IndexOutOfBoundsException.
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        Object obj = this.suppliers.get(i);
        Intrinsics.checkExpressionValueIsNotNull(obj, "selectSupplierList[position]");
        ProductCategory supplierTitle = (ProductCategory) obj;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.supplier_selector_adapter, parent, false);
        }
        TextView textView = view != null ? (TextView) view.findViewById(R.id.suppliersTV) : null;
        if (textView != null) {
            textView.setText(supplierTitle.getName());
        }
        if (view != null) {
            return view;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    public SupplierSelectorAdapter(ArrayList<ProductCategory> arrayList, Context context) {
        // Resource id 0 is passed because getView is overridden here and inflates its own layout.
        super(context, 0, arrayList);
        this.suppliers = arrayList;
    }
}
