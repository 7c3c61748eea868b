package in.co.ralsarix.microsite;

/**
 * Each callback gets the product view holder itself, not a position or an item.
 */
public interface ItemActionListener {
    void onItemRemoved(ManageProductAdapter.ProductAdapterViewHolder holder);

    void onItemSelected(ManageProductAdapter.ProductAdapterViewHolder holder);

    void onItemToggled(ManageProductAdapter.ProductAdapterViewHolder holder, boolean checked);
}
