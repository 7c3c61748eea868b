/*
 * Describes one product line of an order as Gson maps it: quantity, gross and net amounts,
 * discount, redemption value, a stock flag, an applied-on-product flag, product id and SKU. The
 * accessors only read and write fields, and nothing here derives netAmount from grossAmount and
 * discount, so any change to one amount leaves the others as they are.
 */
package in.co.ralsarix.instoresale;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

import java.io.Serializable;

public final class OrderProduct implements Serializable {
    public final float getDiscount() {
        return this.discount;
    }

    public final void setRedemptionValue(double redemptionValue) {
        this.redemptionValue = redemptionValue;
    }

    public final void setDiscount(float discount) {
        this.discount = discount;
    }

    public final void setInStock(int inStock) {
        this.inStock = inStock;
    }

    public final void setProductId(String productId) {
        this.productId = productId;
    }

    public final float getGrossAmount() {
        return this.grossAmount;
    }

    public final float getNetAmount() {
        return this.netAmount;
    }

    public final void setAppliedOnProduct(boolean appliedOnProduct) {
        this.appliedOnProduct = appliedOnProduct;
    }

    public final void setGrossAmount(float grossAmount) {
        this.grossAmount = grossAmount;
    }

    public final void setSku(String sku) {
        this.sku = sku;
    }

    public final void setQty(int qty) {
        this.qty = qty;
    }

    public final String getProductId() {
        return this.productId;
    }

    public final int getQty() {
        return this.qty;
    }

    public final double getRedemptionValue() {
        return this.redemptionValue;
    }

    public final void setNetAmount(float netAmount) {
        this.netAmount = netAmount;
    }

    public final String getSku() {
        return this.sku;
    }

    public final boolean isAppliedOnProduct() {
        return this.appliedOnProduct;
    }

    /**
     * Starts at 1, so a line that is never set counts one unit.
     */
    @SerializedName("qty")
    private int qty = 1;

    /**
     * The stock flag is an int read from the isInStock key and starts at 1; getInStock just
     * delegates here, so both getters always agree.
     */
    public final int isInStock() {
        return this.inStock;
    }

    public final int getInStock() {
        return isInStock();
    }
    /**
     * Held as double while the other amounts are float, so storing it in one of those needs an
     * explicit narrowing cast.
     */
    @SerializedName("redemptionValue")
    private double redemptionValue;
    @SerializedName("grossAmount")
    private float grossAmount;
    @SerializedName("netAmount")
    private float netAmount;
    @SerializedName("productId")
    @Nullable
    private String productId;

    @SerializedName("isInStock")
    private int inStock = 1;
    @SerializedName("isAppliedOnProduct")
    private boolean appliedOnProduct;
    @SerializedName("discount")
    private float discount;

    /**
     * The JSON key is upper-case SKU; Gson matches keys case-sensitively, so a lower-case sku key
     * would leave this field null.
     */
    @Nullable
    @SerializedName("SKU")
    private String sku;
}
