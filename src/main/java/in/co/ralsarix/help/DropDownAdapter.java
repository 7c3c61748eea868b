/*
 * Shows product categories in a spinner, one row per category with its name as the text. The
 * constructor hands the list to ArrayAdapter and also keeps it in items, and getCount and getView
 * both read from that kept list by position.
 */
package in.co.ralsarix.help;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import in.co.ralsarix.R;
import in.co.ralsarix.webservice.ProductCategory;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/** Drop down adapter.
 *
 */
public final class DropDownAdapter extends ArrayAdapter<ProductCategory> {
    private final List<ProductCategory> items;

    @Override
    public int getCount() {
        return items.size();
    }

    @NotNull
    @Override
    public View getView(int position,View convertView,@NotNull ViewGroup parent) {
        // Reuses the recycled row when one is given; otherwise inflates spinner_drop_down_view
        // without attaching it, because the spinner adds the returned row itself.
        View view = convertView != null?convertView:LayoutInflater.from(getContext()).inflate(R.layout.spinner_drop_down_view,parent,false);
        View vi = view.findViewById(R.id.tv);
        // Throws at once if the row layout has no view with id tv, instead of failing later in
        // setText.
        Intrinsics.checkExpressionValueIsNotNull(vi,"view.findViewById<TextView>(R.id.tv)");

        ((TextView)vi).setText(items.get(position).getName());
        return view;
    }

    public DropDownAdapter(@NotNull Context context,@NotNull List<ProductCategory> list) {
        super(context,0,list);
        this.items = list;
    }
}
