/*
 * Holds only a supplier name on top of MerchantUserInfo; it is null until setSupplierName is
 * called.
 */
package in.co.ralsarix.supplier;

import in.co.ralsarix.webservice.MerchantUserInfo;

public final class SupplierTitle extends MerchantUserInfo {
    private String supplierName;

    public final String getSupplierName() {
        return this.supplierName;
    }

    public final void setSupplierName(String str) {
        this.supplierName = str;
    }
}
