package in.co.ralsarix.webservice;

import in.co.ralsarix.supplier.SelectSupplierListModel;

/**
 * Receives the list model; OnSupplierListSucces receives SupplierListModel, a different type.
 */
public interface OnSelectSupplierListener extends ErrorListener {
    void onSelectSuccess(SelectSupplierListModel selectSupplierListModel);
}
