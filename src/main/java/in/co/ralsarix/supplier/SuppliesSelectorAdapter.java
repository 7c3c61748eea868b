/*
 * Adapts supplier tax records for list or spinner-style selectors, showing each record as its GST
 * number in a one-line row layout. getView reads the record from the adapter's own reference to
 * the list, reuses a recycled row when one is offered and inflates a new one otherwise.
 */
package in.co.ralsarix.supplier;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import in.co.ralsarix.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class SuppliesSelectorAdapter extends ArrayAdapter<SupplierTaxInfo> {
    private ArrayList<SupplierTaxInfo> suppliers;

    public SuppliesSelectorAdapter(ArrayList<SupplierTaxInfo> arrayList, Context context) {
        // Resource 0 is passed because getView inflates its own layout instead of the one
        // ArrayAdapter would use.
        super(context, 0, arrayList);
        Intrinsics.checkParameterIsNotNull(arrayList, "selectSupplierList");
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.suppliers = arrayList;
    }

        public final ArrayList<SupplierTaxInfo> getSuppliers() {
        return this.suppliers;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TextView textView;
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        Object obj = this.suppliers.get(i);
        Intrinsics.checkExpressionValueIsNotNull(obj, "selectSupplierList[position]");
        SupplierTaxInfo supplierTaxInfo = (SupplierTaxInfo) obj;
        // Reusing convertView avoids inflating a row for every position as the list scrolls.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.supplier_selector_adapter, viewGroup, false);
        }
        if (view != null) {
            textView = (TextView) view.findViewById(R.id.suppliersTV);
        } else {
            textView = null;
        }
        if (textView != null) {
            // The selector row shows the record's GST number as its only text.
            textView.setText(supplierTaxInfo.getGstNumber());
        }
        if (view != null) {
            return view;
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
