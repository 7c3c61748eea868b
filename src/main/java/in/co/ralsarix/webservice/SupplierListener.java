/*
 * ErrorListener callback that receives a SelectSupplierListModel through onSelectSuccess.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.supplier.SelectSupplierListModel;

public interface SupplierListener extends ErrorListener {
    void onSelectSuccess(SelectSupplierListModel selectSupplierListModel);
}
