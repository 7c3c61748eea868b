/*
 * Response payload that carries a list of supplier tax records; the list starts empty rather than
 * null, and the setter rejects a null replacement before storing it.
 */
package in.co.ralsarix.supplier;

import in.co.ralsarix.webservice.BaseResponse;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class SelectSupplierListModel extends BaseResponse {
    private ArrayList<SupplierTaxInfo> supplierList = new ArrayList<>();

        public final ArrayList<SupplierTaxInfo> getSupplierList() {
        return this.supplierList;
    }

        public final void setSupplierList(ArrayList<SupplierTaxInfo> arrayList) {
        Intrinsics.checkParameterIsNotNull(arrayList, "<set-?>");
        this.supplierList = arrayList;
    }
}
