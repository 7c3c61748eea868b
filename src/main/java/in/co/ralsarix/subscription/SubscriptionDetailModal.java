/*
 * Immutable row model for the subscription detail list. The constructor rejects null text
 * arguments, and after that the fields are only read through getters, so a row keeps the values it
 * was built with.
 */
package in.co.ralsarix.subscription;

import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionDetailModal {
    private int imageRes;
    /**
     * Discount, price and quantity are held as ready-to-show strings such as "10%" or "2", not
     * numbers, so no arithmetic happens on them here.
     */
    private String productDiscount;
    private String productName;
    private String productPrice;
    private String productQuantity;

    /**
     * Each of the four strings is checked before any field is assigned, so a null argument throws
     * before the object exists. The int imageRes is not checked, so a zero id is accepted as it
     * is.
     */
    public SubscriptionDetailModal(int imageRes, String productName, String productPrice, String productQuantity, String productDiscount) {
        Intrinsics.checkParameterIsNotNull(productName, "productName");
        Intrinsics.checkParameterIsNotNull(productPrice, "productPrice");
        Intrinsics.checkParameterIsNotNull(productQuantity, "productQuantity");
        Intrinsics.checkParameterIsNotNull(productDiscount, "productDiscount");
        this.imageRes = imageRes;
        this.productName = productName;
        this.productPrice = productPrice;
        this.productQuantity = productQuantity;
        this.productDiscount = productDiscount;
    }

    public final String getProductDiscount() {
        return this.productDiscount;
    }

    public final int getImageRes() {
        return this.imageRes;
    }

    public final String getProductName() {
        return this.productName;
    }

    public final String getProductPrice() {
        return this.productPrice;
    }

    public final String getProductQuantity() {
        return this.productQuantity;
    }
}
