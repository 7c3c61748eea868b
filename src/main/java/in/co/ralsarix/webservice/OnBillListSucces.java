/*
 * Receives the bills parsed from the same supplier reply that also fills the supplier list.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.supplier.SupplierOrderList;

public interface OnBillListSucces extends ErrorListener {
    void onGetBillListData(SupplierOrderList response);
}
