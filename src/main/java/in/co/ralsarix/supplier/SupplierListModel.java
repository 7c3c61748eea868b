/*
 * Response payload that carries the full supplier records; the list starts empty rather than null,
 * and the setter rejects a null replacement before storing it.
 */
package in.co.ralsarix.supplier;

import in.co.ralsarix.webservice.BaseResponse;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class SupplierListModel extends BaseResponse {
    private ArrayList<SuppliersModules> suppliers = new ArrayList<>();

        public final ArrayList<SuppliersModules> getSuppliers() {
        return this.suppliers;
    }

        public final void setSuppliers(ArrayList<SuppliersModules> arrayList) {
        Intrinsics.checkParameterIsNotNull(arrayList, "<set-?>");
        this.suppliers = arrayList;
    }
}
