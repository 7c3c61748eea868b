/*
 * Response wrapper for a list of supplier orders. The list starts empty and the setter rejects
 * null, so getOrders never returns null. It returns the stored list itself rather than a copy.
 */
package in.co.ralsarix.supplier;

import kotlin.jvm.internal.Intrinsics;

import in.co.ralsarix.webservice.BaseResponse;

import java.util.ArrayList;

public final class SupplierOrderList extends BaseResponse {
    private ArrayList<SupplierOrder> orders = new ArrayList<>();

    public final void setOrders(ArrayList<SupplierOrder> arrayList) {
        Intrinsics.checkParameterIsNotNull(arrayList, "<set-?>");
        this.orders = arrayList;
    }

    public final ArrayList<SupplierOrder> getOrders() {
        return this.orders;
    }
}
