/*
 * Gson-mapped, serializable holder that adds a promotion id and two end dates to the inherited
 * MerchantUserInfo fields. Both dates stay raw strings and are never parsed here.
 */
package in.co.ralsarix.promotion;

import com.google.gson.annotations.SerializedName;
import in.co.ralsarix.webservice.MerchantUserInfo;
import java.io.Serializable;

public final class PromoRedemptionInfo extends MerchantUserInfo implements Serializable {

    /**
     * Gson matches keys case-sensitively, and this key ends in "ID", unlike the "promotionId" key
     * in PromotionInfo.
     */
    @SerializedName("promotionID")
    private int promotionId;

    /**
     * The "" defaults remain when a key is absent from the JSON, because the no-arg constructor
     * runs.
     */
    @SerializedName("promotionEndDate")
    private String promotionEndDate = "";

    @SerializedName("redemptionEndDate")
    private String redemptionEndDate = "";

    public PromoRedemptionInfo() {
    }

    public void setPromotionId(int promotionId) {
        this.promotionId = promotionId;
    }

    public String getPromotionEndDate() {
        return promotionEndDate;
    }

    public void setPromotionEndDate(String promotionEndDate) {
        this.promotionEndDate = promotionEndDate;
    }

    public int getPromotionId() {

        return promotionId;
    }

    public void setRedemptionEndDate(String redemptionEndDate) {
        this.redemptionEndDate = redemptionEndDate;
    }

    public String getRedemptionEndDate() {
        return redemptionEndDate;
    }
}
