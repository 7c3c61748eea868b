/*
 * Receives a product row's delete, edit and status-toggle actions as its view holder, and the
 * toggle also passes the checked state.
 */
package in.co.ralsarix.microsite;

public interface ItemActionListener {
    void onDeleteListener(ManageProductAdapter.ProductAdapterViewHolder holder);

    void onEditListener(ManageProductAdapter.ProductAdapterViewHolder holder);

    void onStatusChangedListener(ManageProductAdapter.ProductAdapterViewHolder holder, boolean checked);
}
