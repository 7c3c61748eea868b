/*
 * Entry of a product's sub-product list, carried in the parent's "subProductList" JSON array:
 * description, integer discount value, retail and purchase price, display position, a merchant
 * product id and a name. Strings start empty and their setters reject null with an exception;
 * numeric fields start at zero and their setters store any value unchanged, negatives included.
 */
package in.co.ralsarix.instoresale;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class SubProduct implements Serializable {
    @SerializedName("description")
    private String description = "";
    /**
     * A whole-number discount, unlike the float prices beside it; no unit or relation to the
     * prices is applied here.
     */
    @SerializedName("discountValue")
    private int discountValue;
    @SerializedName("retailPrice")
    private float retailPrice;
    @SerializedName("purchasePrice")
    private float purchasePrice;
    /**
     * Held as given; nothing here sorts a list by it or checks that its values are unique.
     */
    @SerializedName("displayOrder")
    private int displayOrder;
    /**
     * Kept as a string id and read from the JSON key "merchantProductId".
     */
    @SerializedName("merchantProductId")
    private String merchantProductId = "";
    @SerializedName("subProductName")
    private String subProductName = "";

    @NotNull
    public final String getDescription() {
        return description;
    }

    public final void setDescription(@NotNull String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        description = value;
    }

    public final int getDiscountValue() {
        return discountValue;
    }

    public final void setDiscountValue(int value) {
        discountValue = value;
    }

    public final int getDisplayOrder() {
        return displayOrder;
    }

    public final void setDisplayOrder(int value) {
        displayOrder = value;
    }

    @NotNull
    public final String getMerchantProductId() {
        return merchantProductId;
    }

    public final void setMerchantProductId(@NotNull String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        merchantProductId = value;
    }

    public final float getPurchasePrice() {
        return purchasePrice;
    }

    public final void setPurchasePrice(float value) {
        purchasePrice = value;
    }

    public final float getRetailPrice() {
        return retailPrice;
    }

    public final void setRetailPrice(float value) {
        retailPrice = value;
    }

    @NotNull
    public final String getSubProductName() {
        return subProductName;
    }

    public final void setSubProductName(@NotNull String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        subProductName = value;
    }

}
