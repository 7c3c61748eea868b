/*
 * Describes one product in a promotion by its title, discount, promotion id, merchant id and
 * product id, with a Gson name for each field. It is Serializable, so it can be placed in a Bundle
 * or intent.
 */
package in.co.ralsarix.promotion;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class PromoProduct implements Serializable {
    @SerializedName("productTitle")
    private String productTitle;

    @SerializedName("discountValue")
    private double discountValue;

    @SerializedName("promotionId")
    private String promotionId;

    /**
     * The JSON key is merchantID with a capital ID, unlike the field name, so the JSON must use
     * that spelling.
     */
    @SerializedName("merchantID")
    private String merchantId;

    @SerializedName("productId")
    private String productId;

    public final double getDiscountValue() {
        return this.discountValue;
    }

    public final void setDiscountValue(double discountValue) {
        this.discountValue = discountValue;
    }

    public final void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public final String getMerchantId() {
        return this.merchantId;
    }

    public final void setProductId(String productId) {
        this.productId = productId;
    }

    public final String getProductId() {
        return this.productId;
    }

    public final void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public final String getProductTitle() {
        return this.productTitle;
    }

    public final void setPromotionId(String promotionId) {
        Intrinsics.checkParameterIsNotNull(promotionId, "<set-?>");
        this.promotionId = promotionId;
    }

    public final String getPromotionId() {
        return this.promotionId;
    }

    /**
     * Only promotionId starts as an empty string and rejects null; title, merchant id and product
     * id start null and accept null, and discountValue starts at 0.0.
     */
    public PromoProduct() {
        promotionId = "";
    }
}
