/*
 * Holds one sub-product as Gson reads it from JSON: text fields, three prices kept as doubles, and
 * ids kept as strings. The string fields fall into two groups. Name and description start as empty
 * strings and their setters reject null, while merchantProductId and displayOrder start as null
 * and accept null. getMerchantProductId masks that null by returning an empty string, but
 * getDisplayOrder returns the raw value.
 */
package in.co.ralsarix.microsite;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class ProductItem implements Serializable {
    @SerializedName("subProductName")
    private String subProductName = "";
    @SerializedName("description")
    private String description = "";
    /**
     * Kept apart from the prices; nothing in this class combines discountValue with purchasePrice
     * or retailPrice.
     */
    @SerializedName("discountValue")
    private double discountValue;
    @SerializedName("purchasePrice")
    private double purchasePrice;
    @SerializedName("retailPrice")
    private double retailPrice;
    @SerializedName("merchantProductId")
    private String merchantProductId;
    /**
     * Stored as a string, so comparing two values compares text. For example, "10" orders before
     * "9" unless callers parse the value first.
     */
    @SerializedName("displayOrder")
    private String displayOrder;
    /**
     * Defaults to 0 when the JSON omits it, as do the three doubles.
     */
    @SerializedName("status")
    private int status;

    public final String getDescription() {
        return this.description;
    }

    public final double getDiscountValue() {
        return this.discountValue;
    }

    public final String getDisplayOrder() {
        return this.displayOrder;
    }

    public final String getMerchantProductId() {
        // Returns "" when the field was never set. An item whose JSON lacks merchantProductId
        // yields "" rather than null.
        return this.merchantProductId != null ? this.merchantProductId : "";
    }

    public final double getPurchasePrice() {
        return this.purchasePrice;
    }

    public final double getRetailPrice() {
        return this.retailPrice;
    }

    public final int getStatus() {
        return this.status;
    }

    public final String getSubProductName() {
        return this.subProductName;
    }

    public final void setDescription(String description) {
        Intrinsics.checkParameterIsNotNull(description, "<set-?>");
        this.description = description;
    }

    public final void setDiscountValue(double discountValue) {
        this.discountValue = discountValue;
    }

    public final void setDisplayOrder(String displayOrder) {
        this.displayOrder = displayOrder;
    }

    public final void setMerchantProductId(String merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public final void setPurchasePrice(double purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public final void setRetailPrice(double retailPrice) {
        this.retailPrice = retailPrice;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setSubProductName(String subProductName) {
        Intrinsics.checkParameterIsNotNull(subProductName, "<set-?>");
        this.subProductName = subProductName;
    }
}
