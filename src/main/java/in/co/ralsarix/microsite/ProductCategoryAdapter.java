/*
 * Array adapter that shows Category values as rows, each with the category name and an image that
 * Glide loads from the API root followed by the category's image path. A row is inflated from
 * layout_product_category_items only when no recycled view is offered.
 */
package in.co.ralsarix.microsite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import in.co.ralsarix.R;

public final class ProductCategoryAdapter extends ArrayAdapter<Category> {
    private Category[] categories;

    public ProductCategoryAdapter(Category[] productCategoryInfoArray, Context context) {
        // getView below inflates its own row layout instead of using the resource id passed here.
        super(context, 0, productCategoryInfoArray);
        Intrinsics.checkParameterIsNotNull(productCategoryInfoArray, "productCategoryInfoArray");
        // With a null context, construction never completes. Either Intrinsics.throwNpe() throws, or throw null
        // raises a NullPointerException.
        if (context != null) {
            this.categories = productCategoryInfoArray;
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    public View getView(int position, View view, ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // Indexes the array kept by the constructor, so a position outside its bounds throws
        // before any view work is done.
        Category category = this.categories[position];
        View itemView = view;
        // A recycled row is reused as is. A new one is inflated without attaching it to parent, so
        // that the list can add it itself.
        if (itemView == null) {
            itemView = LayoutInflater.from(getContext()).inflate(R.layout.layout_product_category_items, parent, false);
        }
        TextView textView = itemView != null ? (TextView) itemView.findViewById(R.id.categoryItemTV) : null;
        ImageView imageView = itemView != null ? (ImageView) itemView.findViewById(R.id.categoryItemIV) : null;
        if (textView != null) {
            textView.setText(category.getCategoryName());
        }
        Context context = getContext();
        if (imageView != null) {
            // The image path is appended directly after apiRoot() with no separator inserted, so
            // the two must already join into a usable URL.
            com.bumptech.glide.Glide.with(context).load(in.co.ralsarix.webservice.ApiClient.apiRoot() + category.getCategoryImageURL()).into(imageView);
        }
        if (itemView != null) {
            return itemView;
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
