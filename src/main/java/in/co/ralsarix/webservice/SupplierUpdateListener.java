/*
 * ErrorListener callback that receives a SupplierListModel through onGetListData.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.supplier.SupplierListModel;

public interface SupplierUpdateListener extends ErrorListener {
    void onGetListData(SupplierListModel supplierListModel);
}
