/*
 * Receives the bill that the add-bill multipart call returns; failures reach the same listener
 * through ErrorListener.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.supplier.SupplierOrder;

public interface OnAddBillListener extends ErrorListener {
    void onAddSuccess(SupplierOrder response);
}
