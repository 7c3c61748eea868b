/*
 * Product line of a store order as exchanged in JSON: identity, brand, title, SKU, quantity, unit
 * prices, order limits, discount and offer data, and a list of sub-products. The quantity and the
 * two unit prices combine into line totals, which getProductAmount exposes for display, and copy
 * builds a new product from part of the fields. Strings default to empty, the quantity to 1,
 * numbers to zero and the sub-product list to an empty list, so a product made with the
 * no-argument constructor, or read from JSON that lacks a key, keeps these values.
 */
package in.co.ralsarix.instoresale;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class StoreProduct implements Serializable {
    @SerializedName("productId")
    private String productId = "";
    @SerializedName("merchantId")
    private String merchantId = "";
    @SerializedName("brandName")
    private String brandName = "";
    @SerializedName("productTitle")
    private String productTitle = "";
    /**
     * Bound to the upper-case JSON key "SKU", unlike the lower-case keys of the other fields.
     */
    @SerializedName("SKU")
    private String sku = "";
    /**
     * Starts at 1 so a new product counts as one unit; setQuantity refuses negative values.
     */
    @SerializedName("qty")
    private int quantity = 1;
    @SerializedName("unit")
    private String unit = "";
    @SerializedName("measurementValue")
    private String measurementValue = "";
    @SerializedName("colour")
    private String colour = "";
    @SerializedName("description")
    private String description = "";
    @SerializedName("imagePath")
    private String imagePath = "";
    /**
     * The status code and its text in statusName are set independently; nothing here keeps the two
     * in step.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("userId")
    private int userId;
    /**
     * Delivery availability is held as a string, not a boolean, and starts empty.
     */
    @SerializedName("deliveryAvailable")
    private String deliveryAvailable = "";
    @SerializedName("statusName")
    private String statusName = "";
    /**
     * Unit prices; they have setters but no getters, so they are read only through the total
     * getters that multiply by the quantity.
     */
    @SerializedName("retailPrice")
    private float retailPrice;
    @SerializedName("purchasePrice")
    private float purchasePrice;
    /**
     * Starts as an empty read-only list from the Kotlin collections library; setSubProducts
     * replaces the whole list and rejects null.
     */
    @SerializedName("subProductList")
    private List<SubProduct> subProducts = CollectionsKt.emptyList();
    /**
     * The only reference field without a default, so it is null until set or read from JSON; its
     * getter and setter pass null through.
     */
    @SerializedName("productOffer")
    private String productOffer;
    /**
     * The redeem value is the one double among the numeric fields; it is stored and returned as
     * given.
     */
    @SerializedName("redeemValue")
    private double redeemValue;

    @SerializedName("isAppliedOnProduct")
    private boolean appliedOnProduct;

    public final boolean isAppliedOnProduct() {
        return appliedOnProduct;
    }

    public final void setAppliedOnProduct(boolean value) {
        appliedOnProduct = value;
    }

    /**
     * Mapped from the all-lower-case JSON key "productdiscount".
     */
    @SerializedName("productdiscount")
    private float productDiscount;
    /**
     * Per-order unit limits; they are zero unless set or supplied in JSON, and setQuantity does
     * not check them.
     */
    @SerializedName("maximumUnitPerOrder")
    private int maximumUnitPerOrder;

    public final int getMaximumUnitPerOrder() {
        return maximumUnitPerOrder;
    }

    /**
     * Stored as given, zero or negative included; no relation to the minimum is enforced.
     */
    public final void setMaximumUnitPerOrder(int value) {
        maximumUnitPerOrder = value;
    }

    @SerializedName("minimumUnitPerOrder")
    private int minimumUnitPerOrder;

    public final int getMinimumUnitPerOrder() {
        return minimumUnitPerOrder;
    }

    public final void setMinimumUnitPerOrder(int value) {
        minimumUnitPerOrder = value;
    }

    @SerializedName("incrementByValue")
    private float incrementByValue;

    /**
     * Falls back to a step of 1 when no increment is set.
     */
    public final float getIncrementByValue() {
        // A stored 0 gives 1.0, and any other value, such as 0.5 or a negative step, comes back
        // unchanged.
        return this.incrementByValue == 0.0F? 1.0F : this.incrementByValue;
    }

    public final void setIncrementByValue(float value) {
        incrementByValue = value;
    }

    public final float getProductDiscount() {
        return productDiscount;
    }

    public final void setProductDiscount(float value) {
        productDiscount = value;
    }

    public final double getRedeemValue() {
        return redeemValue;
    }

    public final void setRedeemValue(double value) {
        redeemValue = value;
    }

    public final String getProductOffer() {
        return productOffer;
    }

    public final void setProductOffer(String value) {
        productOffer = value;
    }

    public final void setRetailPrice(float value) {
        retailPrice = value;
    }

    public final void setPurchasePrice(float value) {
        purchasePrice = value;
    }

    @NotNull
    public final String getBrandName() {
        return brandName;
    }

    public final void setBrandName(@NotNull String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        brandName = value;
    }

    @NotNull
    public final List<SubProduct> getSubProducts() {
        return subProducts;
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list show through
     * getSubProducts.
     */
    public final void setSubProducts(@NotNull List<SubProduct> value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        subProducts = value;
    }

    @NotNull
    public final String getColour() {
        return colour;
    }

    public final void setColour(@NotNull String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        colour = value;
    }

    @NotNull
    public final String getDeliveryAvailable() {
        return deliveryAvailable;
    }

    public final void setDeliveryAvailable(@NotNull String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        deliveryAvailable = value;
    }

    @NotNull
    public final String getDescription() {
        return description;
    }

    public final void setDescription(@NotNull String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        description = value;
    }

    @NotNull
    public final String getImagePath() {
        return imagePath;
    }

    public final void setImagePath(@NotNull String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        imagePath = value;
    }

    @NotNull
    public final String getMeasurementValue() {
        return measurementValue;
    }

    public final void setMeasurementValue(@NotNull String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        measurementValue = value;
    }

    @NotNull
    public final String getMerchantId() {
        return merchantId;
    }

    public final void setMerchantId(@NotNull String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        merchantId = value;
    }

    @NotNull
    public final String getProductId() {
        return productId;
    }

    public final void setProductId(@NotNull String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        productId = value;
    }

    @NotNull
    public final String getProductTitle() {
        return productTitle;
    }

    public final void setProductTitle(@NotNull String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        productTitle = value;
    }

    public final int getQuantity() {
        return quantity;
    }

    /**
     * Ignores negative values.
     *
     * @param value
     */
    public final void setQuantity(int value) {
        // Zero is accepted; setQuantity(-2) on a product with quantity 3 leaves it at 3.
        if (value >= 0) {
            quantity = value;
        }

    }

    @NotNull
    public final String getSku() {
        return sku;
    }

    public final void setSku(@NotNull String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        sku = value;
    }

    public final int getStatus() {
        return status;
    }

    public final void setStatus(int value) {
        status = value;
    }

    @NotNull
    public final String getStatusName() {
        return statusName;
    }

    public final void setStatusName(@NotNull String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        statusName = value;
    }

    @NotNull
    public final String getUnit() {
        return unit;
    }

    public final void setUnit(@NotNull String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        unit = value;
    }

    public final int getUserId() {
        return userId;
    }

    public final void setUserId(int value) {
        userId = value;
    }

    /** The name and line amount the bill's product list shows. */
    @NotNull
    public final String getProductName() {
        return productTitle;
    }

    public final float getProductAmount() {
        return getTotalRetailPrice();
    }

    /**
     * Multiplies in float: a retail price of 12.5 and a quantity of 4 give 50.0, and a quantity of
     * 0 gives 0.
     */
    public final float getTotalRetailPrice() {
        return retailPrice * quantity;
    }

    /**
     * Same rule with the purchase price, for example 8.0 times 4 gives 32.0.
     */
    public final float getTotalPurchasePrice() {
        return purchasePrice * quantity;
    }

    /**
     * Builds a fresh product through the no-argument constructor and copies the identity, text,
     * status and user fields; sub-products, offer, redeem value, discount, applied flag, limits,
     * increment, unit and measurement value are not copied and keep the new product's defaults.
     */
    @NotNull
    public final StoreProduct copy() {
        StoreProduct storeProduct = new StoreProduct();
        storeProduct.productId = this.productId;
        storeProduct.merchantId = this.merchantId;
        storeProduct.brandName = this.brandName;
        storeProduct.productTitle = this.productTitle;
        storeProduct.sku = this.sku;
        storeProduct.retailPrice = this.getTotalRetailPrice();
        storeProduct.purchasePrice = this.getTotalPurchasePrice();
        // Goes through setQuantity, so a negative source quantity leaves the copy at its default
        // of 1.
        storeProduct.setQuantity(this.quantity);
        storeProduct.colour = this.colour;
        storeProduct.description = this.description;
        storeProduct.imagePath = this.imagePath;
        storeProduct.status = this.status;
        storeProduct.userId = this.userId;
        storeProduct.deliveryAvailable = this.deliveryAvailable;
        storeProduct.statusName = this.statusName;
        return storeProduct;
    }
}
