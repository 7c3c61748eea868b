/*
 * ErrorListener callback that receives SuppliersModules through onSupplierDetail.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.supplier.SuppliersModules;

public interface SupplierDetailListener extends ErrorListener {
    void onSupplierDetail(SuppliersModules suppliersModules);
}
