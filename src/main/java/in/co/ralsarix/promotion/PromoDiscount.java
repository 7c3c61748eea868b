/*
 * Gson-mapped promo discount that turns its own fields into an amount and display text.
 * calculateDiscount and describeDiscount share one formula: a percentage of the bill capped at
 * maxDiscountValue, or a flat value. describeMinimumPurchase reads the minimumMet flag, which only
 * a caller sets. describeValidity reformats the validFrom and validTill strings and returns empty
 * text when either one cannot be read. minimumMet and available have no @SerializedName, so Gson
 * maps them by field name.
 */
package in.co.ralsarix.promotion;

import com.google.gson.annotations.SerializedName;
import in.co.ralsarix.webservice.DiscountType;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Locale;
import kotlin.text.StringsKt;

public final class PromoDiscount implements Serializable {

    /**
     * Any discountType other than the percent id is treated as a flat amount.
     */
    public float calculateDiscount(float purchaseAmount) {
        if (discountType == DiscountType.IN_PERCENT.getId()) {
            // Here discountValue is a percentage, so 10 on a purchase of 500 gives 50, up to
            // maxDiscountValue.
            float disc = discountValue * purchaseAmount / 100;

            // With maxDiscountValue left at its default of 0, any positive percentage gives 0
            // here.
            return (disc > maxDiscountValue ? maxDiscountValue : disc);
        }

        // The flat value is capped neither by maxDiscountValue nor by the purchase: a flat 100 on
        // a purchase of 50 still returns 100.
        return discountValue;
    }

    /**
     * Because the class has a no-arg constructor, Gson keeps these "" defaults when a key is
     * absent, but an explicit JSON null sets the field to null.
     */
    @SerializedName("promoCode")
    private String promoCode = "";

    @SerializedName("name")
    private String name = "";

    @SerializedName("valueDrivenPromoId")
    private int valueDrivenPromoId;

    @SerializedName("discountType")
    private int discountType;

    @SerializedName("isGlobal")
    private boolean isGlobal;

    @SerializedName("discountValue")
    private float discountValue;

    @SerializedName("maxDiscountValue")
    private float maxDiscountValue;

    @SerializedName("minimumBillAmount")
    private float minimumBillAmount;

    @SerializedName("isMultiUse")
    private boolean isMultiUse;

    @SerializedName("imagePath")
    private String imagePath;

    @SerializedName("promoDescription")
    private String promoDescription = "";

    public String getPromoDescription() {
        return promoDescription;
    }

    public void setPromoDescription(String promoDescription) {
        this.promoDescription = promoDescription;
    }

    public void setGlobal(boolean global) {
        isGlobal = global;
    }

    @SerializedName("validFrom")
    private String validFrom = "";

    @SerializedName("validTill")
    private String validTill = "";

    /**
     * Nothing in this class computes this flag, and it stays false until setMinimumMet is called.
     */
    private boolean minimumMet;

    public void setMinimumMet(boolean minimumMet) {
        this.minimumMet = minimumMet;
    }

    private boolean available;

    public int getDiscountType() {
        return discountType;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public PromoDiscount() {
    }

    /**
     * Repeats the calculateDiscount formula to choose the message: 10% of 2000 is 200, so with a
     * cap of 150 the method returns the maximum-discount text showing 150.
     */
    public String describeDiscount(float billAmount) {

        String s;

        if (discountType == DiscountType.IN_PERCENT.getId()) {
            float discount = discountValue * billAmount / 100;

            if (discount > maxDiscountValue) {
                // String.format uses the default locale, so the decimal separator can differ from
                // a dot.
                s = String.format("Maximum discount available for purchase of ₹%.2f is ₹%.2f ", billAmount, maxDiscountValue);
            } else {
                // The doubled percent sign prints a literal percent after the rate.
                s = String.format("Discount of %.2f%% given on ₹ %.2f = ₹  %.2f", discountValue, billAmount, discount);
            }
        } else {
            // Plain float concatenation, so 50 prints as "50.0" and not with two fixed decimals.
            s = "Flat discount of ₹ " + discountValue;
        }

        return s;
    }

    public void setValueDrivenPromoId(int valueDrivenPromoId) {
        this.valueDrivenPromoId = valueDrivenPromoId;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public float getDiscountValue() {
        return discountValue;
    }

    public void setDiscountValue(float discountValue) {
        this.discountValue = discountValue;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMultiUse(boolean multiUse) {
        isMultiUse = multiUse;
    }

    public String getImagePath() {

        return imagePath;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public float getMaxDiscountValue() {
        return maxDiscountValue;
    }

    public void setMaxDiscountValue(float maxDiscountValue) {
        this.maxDiscountValue = maxDiscountValue;
    }

    public void setMinimumBillAmount(float minimumBillAmount) {
        this.minimumBillAmount = minimumBillAmount;
    }

    public void setValidFrom(String validFrom) {
        this.validFrom = validFrom;
    }

    public String describeMinimumPurchase() {

        // Only the wording changes with minimumMet, and both branches show the same
        // minimumBillAmount.
        return minimumMet ?
                String.format("Minimum purchase for promo is ₹ %.2f", minimumBillAmount) :
                String.format("This promo is not applied, minimum purchase for promo is ₹ %.2f", minimumBillAmount);
    }

    public void setValidTill(String validTill) {
        this.validTill = validTill;
    }

    public float getMinimumBillAmount() {
        return minimumBillAmount;
    }

    public String getName() {
        return name;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public String describeValidity() {

        String s = "";

        try {
            SimpleDateFormat readFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            SimpleDateFormat printFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm aa", Locale.ENGLISH);

            // Every "T" becomes a space, so a value of the form date-T-time matches readFormat;
            // parse stops after the seconds and ignores any trailing text.
            String demF = StringsKt.replace(validFrom, "T", " ", false);
            String demT = StringsKt.replace(validTill, "T", " ", false);

            // s is assigned only after both parses succeed, so a null or empty field, or a bad
            // value, returns the whole text as "".
            s = "Valid from "
                    + printFormat.format(readFormat.parse(demF)) + " to "
                    + printFormat.format(readFormat.parse(demT));
        } catch (Exception ignored) {
        }

        return s;
    }

    public String getValidFrom() {
        return validFrom;
    }

    public String getValidTill() {
        return validTill;
    }

    public int getValueDrivenPromoId() {
        return valueDrivenPromoId;
    }

    public boolean isMinimumMet() {
        return minimumMet;
    }

    public boolean isGlobal() {
        return isGlobal;
    }

    public boolean isMultiUse() {
        return isMultiUse;
    }

    public boolean isAvailable() {
        return available;
    }
}
