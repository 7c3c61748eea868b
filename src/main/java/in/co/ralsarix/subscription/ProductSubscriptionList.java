/*
 * Holds one product of a subscription as fixed values (id, name, selling price, MRP, discount
 * percentage and quantity), set once by the constructor and only read afterwards through the
 * getters.
 */
package in.co.ralsarix.subscription;

import kotlin.jvm.internal.Intrinsics;

public final class ProductSubscriptionList {
    private String discountPercentage;
    private int productId;
    private String productMRP;
    private String productName;
    /**
     * Prices and the discount are kept as the strings passed in; nothing here parses them or
     * checks their format.
     */
    private String productPrice;
    private int quantity;

    /**
     * Each string argument must be non-null: Intrinsics.checkParameterIsNotNull throws, naming the
     * parameter, before any field is set. The two ints accept any value, including zero or
     * negative.
     */
    public ProductSubscriptionList(int productId, String productName, String productPrice, String productMRP, String discountPercentage, int quantity) {
        Intrinsics.checkParameterIsNotNull(productName, "productName");
        Intrinsics.checkParameterIsNotNull(productPrice, "productPrice");
        Intrinsics.checkParameterIsNotNull(productMRP, "productMRP");
        Intrinsics.checkParameterIsNotNull(discountPercentage, "discountPercentage");
        this.productId = productId;
        this.productName = productName;
        this.productPrice = productPrice;
        this.productMRP = productMRP;
        this.discountPercentage = discountPercentage;
        this.quantity = quantity;
    }

    public final String getDiscountPercentage() {
        return this.discountPercentage;
    }

    public final int getProductId() {
        return this.productId;
    }

    public final String getProductMRP() {
        return this.productMRP;
    }

    public final String getProductName() {
        return this.productName;
    }

    public final String getProductPrice() {
        return this.productPrice;
    }

    public final int getQuantity() {
        return this.quantity;
    }
}
