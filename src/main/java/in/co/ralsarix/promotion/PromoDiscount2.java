/*
 * Gson response pairing a discount amount with a promo id; both fields are primitives, so missing
 * keys leave 0.
 */
package in.co.ralsarix.promotion;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.BaseResponse;

import java.io.Serializable;

/**
 * Discount granted for a promo.
 * */
public final class PromoDiscount2
        extends BaseResponse implements Serializable {
    /**
     * Amount of discount received.
     * */
    @SerializedName(
            value = "discountAmount"
    )
    private float discountAmount;
    /**
     * Identifies the promo the discount belongs to; 0 when the response omits it.
     */
    @SerializedName(
            value = "promoId"
    )
    private int promoId;

    public final void setDiscountAmount(float value) {
        discountAmount = value;
    }

    public final void setPromoId(int value) {
        promoId = value;
    }

    public final float getDiscountAmount() {
        return discountAmount;
    }

    public final int getPromoId() {
        return promoId;
    }
}
