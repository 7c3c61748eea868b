/*
 * Serializable Gson model for one product line of an order: name, image path, ids, quantity,
 * discount and two money amounts. It only stores values; nothing here checks that netAmount
 * relates to grossAmount or qty.
 */
package in.co.ralsarix.transactions;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class OrderProduct implements Serializable {
    @SerializedName(value = "productName")
    private String productName;

    @SerializedName(value = "imagePath")
    private String imagePath;

    @SerializedName(value = "productId")
    private String productId;

    /**
     * This is a primitive int, so a missing qty reads as 0, not null.
     */
    @SerializedName(value = "qty")
    private int qty;

    /**
     * The key is all lowercase productdiscount; it is an int while both amounts are doubles, so a
     * fractional discount in the JSON fails Gson parsing.
     */
    @SerializedName(value = "productdiscount")
    private int productDiscount;

    /**
     * Amounts are binary floating point, so values such as 0.1 are not held exactly.
     */
    @SerializedName(value = "grossAmount")
    private double grossAmount;

    @SerializedName(value = "netAmount")
    private double netAmount;

    @SerializedName(value = "sku")
    private String sku;

    public final void setProductName(String productName) {
        this.productName = productName;
    }

    public final void setProductDiscount(int productDiscount) {
        this.productDiscount = productDiscount;
    }

    public final void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public final void setQty(int qty) {
        this.qty = qty;
    }

    public final void setNetAmount(double netAmount) {
        this.netAmount = netAmount;
    }

    public final void setGrossAmount(double grossAmount) {
        this.grossAmount = grossAmount;
    }

    public final void setProductId(String productId) {
        this.productId = productId;
    }

    public final void setSku(String sku) {
        this.sku = sku;
    }

    public final int getProductDiscount() {
        return this.productDiscount;
    }

    public final String getImagePath() {
        return this.imagePath;
    }

    public final double getGrossAmount() {
        return this.grossAmount;
    }

    public final double getNetAmount() {
        return this.netAmount;
    }

    public final String getProductId() {
        return this.productId;
    }

    public final String getProductName() {
        return this.productName;
    }

    public final int getQty() {
        return this.qty;
    }

    public final String getSku() {
        return this.sku;
    }
}
