/*
 * Gson-mapped, serializable promotion record with flags, names, dates, template text and status
 * fields. It holds no logic: every member is a field with a plain getter or setter. All dates and
 * ids stay as strings exactly as received. Most string fields default to "" so that absent keys
 * leave non-null values, but rowNumber and status have no default and stay null when missing.
 */
package in.co.ralsarix.promotion;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public final class PromotionInfo implements Serializable {
    public boolean isSmsBroadcast() {
        return smsBroadcast;
    }

    /**
     * A missing key leaves the primitive default of false.
     */
    @SerializedName("active")
    private boolean active;

    public void setSmsBroadcast(boolean smsBroadcast) {
        this.smsBroadcast = smsBroadcast;
    }

    /**
     * Mapped from "isSMSBroadcast", so the key's capitalisation must match exactly.
     */
    @SerializedName("isSMSBroadcast")
    private boolean smsBroadcast;

    /**
     * The id is text here, while PromoRedemptionInfo keeps its promotion id as an int.
     */
    @SerializedName("promotionId")
    private String promotionId = "";

    @SerializedName("promotionName")
    private String promotionName = "";

    /**
     * The start and end dates are stored unparsed, and no code here checks their format or order.
     */
    @SerializedName("promotionStartDate")
    private String promotionStartDate = "";

    @SerializedName("promotionEndDate")
    private String promotionEndDate = "";

    @SerializedName("templateText")
    private String templateText = "";

    @SerializedName("statusName")
    private String statusName = "";

    /**
     * Unlike the fields above, no initializer is set, so a missing key leaves null.
     */
    @SerializedName("rowNumber")
    private String rowNumber;

    /**
     * status and statusName map to separate keys and are never synced with each other.
     */
    @SerializedName("status")
    private String status;

    public PromotionInfo() {
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    public String getPromotionEndDate() {
        return promotionEndDate;
    }

    public void setPromotionEndDate(String promotionEndDate) {
        this.promotionEndDate = promotionEndDate;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionStartDate(String promotionStartDate) {
        this.promotionStartDate = promotionStartDate;
    }

    public String getPromotionStartDate() {
        return promotionStartDate;
    }

    public void setRowNumber(String rowNumber) {
        this.rowNumber = rowNumber;
    }

    public String getRowNumber() {
        return rowNumber;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setTemplateText(String templateText) {
        this.templateText = templateText;
    }

    public String getTemplateText() {
        return templateText;
    }
}
