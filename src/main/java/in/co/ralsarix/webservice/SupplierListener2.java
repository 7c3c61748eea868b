package in.co.ralsarix.webservice;

import in.co.ralsarix.supplier.SupplierOrder;

/**
 * Delivers a SupplierOrder result; failures arrive through the inherited reportError callback.
 */
public interface SupplierListener2 extends ErrorListener {
    void onSupplier(SupplierOrder response);
}
