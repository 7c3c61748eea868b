/*
 * Supplier record built on MerchantUserInfo that holds an id, a contact number and a list of
 * product names.
 */
package in.co.ralsarix.supplier;

import kotlin.jvm.internal.Intrinsics;

import in.co.ralsarix.webservice.MerchantUserInfo;

import java.util.ArrayList;

public final class SupplierEntry extends MerchantUserInfo {
    private String contactNumber;
    /**
     * Starts as an empty list, and the setter rejects null, so getProductNames never returns null.
     * The list is stored and returned as the same reference, so a caller's edits to it change this
     * entry.
     */
    private ArrayList<String> productNames = new ArrayList<>();
    private String supplierId;

    public final void setProductNames(ArrayList<String> arrayList) {
        Intrinsics.checkParameterIsNotNull(arrayList, "<set-?>");
        this.productNames = arrayList;
    }

    public final ArrayList<String> getProductNames() {
        return this.productNames;
    }

    public final void setContactNumber(String str) {
        this.contactNumber = str;
    }

    public final String getContactNumber() {
        return this.contactNumber;
    }

    public final void setSupplierId(String str) {
        this.supplierId = str;
    }

    public final String getSupplierId() {
        return this.supplierId;
    }
}
