package in.co.ralsarix.webservice;

import in.co.ralsarix.supplier.SupplierListModel;

/**
 * Takes SupplierListModel; OnSelectSupplierListener takes SelectSupplierListModel, a different type.
 */
public interface OnSupplierListSucces extends ErrorListener {
    void onGetListData(SupplierListModel supplierListModel);
}
