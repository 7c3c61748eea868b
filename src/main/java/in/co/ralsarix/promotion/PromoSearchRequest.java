/*
 * Search filter sent with the merchant user fields: a name, promotion and redemption date ranges
 * as plain strings, and paging. The constructor fills every field, so an unchanged request asks
 * for page 1 of size 10 with empty filters, and setters override single fields before
 * serialization.
 */
package in.co.ralsarix.promotion;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.MerchantUserInfo;

import org.jetbrains.annotations.NotNull;

import java.io.Serializable;

public final class PromoSearchRequest extends MerchantUserInfo implements Serializable {
    @SerializedName(
            value = "name"
    )
    @NotNull
    private String name;

    /**
     * Both paging setters take any int as given, including 0 or negatives.
     */
    public final void setPageNumber(int value) {
        pageNumber = value;
    }

    public final void setPageSize(int value) {
        pageSize = value;
    }

    @NotNull
    public final String getName() {
        return name;
    }

    public final void setName(@NotNull String value) {
        name = value;
    }

    public final int getPageNumber() {
        return pageNumber;
    }

    /**
     * Dates are kept as given; nothing here parses or checks their format.
     */
    public final void setPromotionEndDate(@NotNull String value) {
        promotionEndDate = value;
    }

    public final int getPageSize() {
        return pageSize;
    }

    public final void setPromotionStartDate(@NotNull String value) {
        promotionStartDate = value;
    }

    @NotNull
    public final String getPromotionEndDate() {
        return promotionEndDate;
    }

    public final void setRedemptionEndDate(@NotNull String value) {
        redemptionEndDate = value;
    }

    @NotNull
    public final String getPromotionStartDate() {
        return promotionStartDate;
    }

    public final void setRedemptionStartDate(@NotNull String value) {
        redemptionStartDate = value;
    }

    @NotNull
    public final String getRedemptionEndDate() {
        return redemptionEndDate;
    }

    @NotNull
    public final String getRedemptionStartDate() {
        return redemptionStartDate;
    }

    @SerializedName(
            value = "promotionStartDate"
    )
    @NotNull
    private String promotionStartDate;
    @SerializedName(
            value = "promotionEndDate"
    )
    @NotNull
    private String promotionEndDate;
    @SerializedName(
            value = "redemptionStartDate"
    )
    @NotNull
    private String redemptionStartDate;
    @SerializedName(
            value = "redemptionEndDate"
    )
    @NotNull
    private String redemptionEndDate;
    @SerializedName(
            value = "pageNumber"
    )
    private int pageNumber;
    /**
     * Serialized under the lowercase key "pagesize", which differs from the field name's casing.
     */
    @SerializedName(
            value = "pagesize"
    )
    private int pageSize;

    /**
     * Empty strings rather than null keep each key in Gson output, since Gson drops nulls by
     * default.
     */
    public PromoSearchRequest() {
        super();
        name = "";
        promotionStartDate = "";
        promotionEndDate = "";
        redemptionStartDate = "";
        redemptionEndDate = "";
        pageNumber = 1;
        pageSize = 10;
    }

}
