/*
 * Holds one promotion as exchanged through Gson. It covers the name and description, discount
 * amounts, validity, redemption and frequency windows kept as strings, customer targeting by
 * gender, age and category, and the mapped products. Every field has an explicit JSON key except
 * enabled, which Gson keys by its field name. All getters return the stored value, except the two
 * age getters, which raise anything under 15 to 15.
 */
package in.co.ralsarix.promotion;

import com.google.gson.annotations.SerializedName;
import in.co.ralsarix.webservice.MerchantUserInfo;
import java.io.Serializable;
import java.util.ArrayList;

public final class Promotion extends MerchantUserInfo implements Serializable {

    /**
     * Like every date in this class, the frequency dates are kept as raw strings in whatever
     * format the JSON carries. Nothing here parses them, unlike FrequencyCalculator, which works
     * on Date values.
     */
    @SerializedName("frequencyEndDate")
    private String frequencyEndDate;

    /**
     * frequencyTimes and frequencyDays are also plain strings that pass through unchanged.
     */
    @SerializedName("frequencyTimes")
    private String frequencyTimes;

    @SerializedName("frequencyDays")
    private String frequencyDays;

    /**
     * This flag is stored and returned as given. Nothing in this class links it to the gender, age
     * or category fields.
     */
    @SerializedName("allCustomer")
    private boolean allCustomer;

    @SerializedName("genderList")
    private String genderList;

    /**
     * These hold the raw ages. Gson serializes the fields, not the getters, so an ageFrom of 10 is
     * written out as 10 even though getAgeFrom returns 15.
     */
    @SerializedName("ageFrom")
    private int ageFrom;

    @SerializedName("ageTo")
    private int ageTo;

    /**
     * The boolean JSON keys start with "is" while the fields do not. The annotation string alone
     * decides the key, so renaming a field leaves the wire format as it is.
     */
    @SerializedName("isApplyOnInvoice")
    private boolean applyOnInvoice;

    @SerializedName("productListIds")
    private String productListIds;

    @SerializedName("isGlobal")
    private boolean global;

    private boolean enabled;

    @SerializedName("valueDrivenPromoId")
    private String valueDrivenPromoId;

    /**
     * The key is spelled with a lowercase "for" and must match the JSON exactly, or the flag stays
     * false.
     */
    @SerializedName("isPromoCodeRequiredforRedem")
    private boolean promoCodeRequiredForRedem;

    /**
     * The promo code is a String here but an int in OtpRequest under the same key.
     */
    @SerializedName("promoCode")
    private String promoCode;

    @SerializedName("discountType")
    private int discountType;

    @SerializedName("discountValue")
    private double discountValue;

    @SerializedName("maxDiscountValue")
    private double maxDiscountValue;

    @SerializedName("validFrom")
    private String validFrom;

    @SerializedName("validTill")
    private String validTill;

    @SerializedName("redemptionFrom")
    private String redemptionFrom;

    @SerializedName("redemptionTill")
    private String redemptionTill;

    @SerializedName("minimumBillAmount")
    private double minimumBillAmount;

    @SerializedName("isMultiUse")
    private boolean multiUse;

    @SerializedName("name")
    private String name;

    @SerializedName("promoDescription")
    private String promoDescription;

    /**
     * rowNumber, pageSize and pageNumber are strings that default to "", unlike the int paging
     * fields of PagedRequest.
     */
    @SerializedName("rowNumber")
    private String rowNumber = "";

    @SerializedName("isApplyOnProduct")
    private boolean applyOnProduct;

    @SerializedName("pageSize")
    private String pageSize = "";

    @SerializedName("pageNumber")
    private String pageNumber = "";

    @SerializedName("customerCategoryList")
    private String customerCategoryList = "";

    @SerializedName("mccId")
    private String mccId = "";

    @SerializedName("imagePath")
    private String imagePath = "";

    /**
     * The product list starts empty rather than null, so callers can iterate it before any data
     * arrives.
     */
    @SerializedName("promoMappedProductList")
    private ArrayList<PromoProduct> promoMappedProductList = new ArrayList();

    @SerializedName("isSendSMSNotification")
    private boolean sendSmsNotification;

    /**
     * The key ends in an uppercase "ID". The field holds the frequency type as an int, separate
     * from the frequency dates.
     */
    @SerializedName("frequencyTypeID")
    private int frequencyTypeId;

    @SerializedName("frequencyStartDate")
    private String frequencyStartDate;

    public final String getFrequencyEndDate() {
        return this.frequencyEndDate;
    }

    public final void setFrequencyEndDate(String frequencyEndDate) {
        this.frequencyEndDate = frequencyEndDate;
    }

    public final String getFrequencyTimes() {
        return this.frequencyTimes;
    }

    public final void setFrequencyTimes(String frequencyTimes) {
        this.frequencyTimes = frequencyTimes;
    }

    public final String getFrequencyDays() {
        return this.frequencyDays;
    }

    public final void setFrequencyDays(String frequencyDays) {
        this.frequencyDays = frequencyDays;
    }

    public final boolean isAllCustomer() {
        return this.allCustomer;
    }

    public final void setAllCustomer(boolean allCustomer) {
        this.allCustomer = allCustomer;
    }

    public final String getGenderList() {
        return this.genderList;
    }

    public final void setGenderList(String genderList) {
        this.genderList = genderList;
    }

    // Ages below 15 are reported as 15.
    public final int getAgeFrom() {
        int age = this.ageFrom;
        // For example, a stored 12 returns 15 and a stored 30 returns 30. After setAgeFrom(12),
        // the field still holds 12.
        return age < 15 ? 15 : age;
    }

    public final void setAgeFrom(int ageFrom) {
        this.ageFrom = ageFrom;
    }

    // Ages below 15 are reported as 15.
    public final int getAgeTo() {
        int age = this.ageTo;
        // An unset ageTo is 0 and reads as 15. A promotion with neither age set therefore reports
        // the range 15 to 15.
        return age < 15 ? 15 : age;
    }

    public final void setAgeTo(int ageTo) {
        this.ageTo = ageTo;
    }

    public final boolean isApplyOnInvoice() {
        return this.applyOnInvoice;
    }

    public final void setApplyOnInvoice(boolean applyOnInvoice) {
        this.applyOnInvoice = applyOnInvoice;
    }

    public final String getProductListIds() {
        return this.productListIds;
    }

    public final void setProductListIds(String productListIds) {
        this.productListIds = productListIds;
    }

    /**
     * The accessors for global and enabled are named get rather than is, unlike the other boolean
     * flags.
     */
    public final boolean getGlobal() {
        return this.global;
    }

    public final void setGlobal(boolean global) {
        this.global = global;
    }

    public final String getValueDrivenPromoId() {
        return this.valueDrivenPromoId;
    }

    public final void setValueDrivenPromoId(String valueDrivenPromoId) {
        this.valueDrivenPromoId = valueDrivenPromoId;
    }

    public final boolean isPromoCodeRequiredForRedem() {
        return this.promoCodeRequiredForRedem;
    }

    public final void setPromoCodeRequiredForRedem(boolean promoCodeRequiredForRedem) {
        this.promoCodeRequiredForRedem = promoCodeRequiredForRedem;
    }

    public final String getPromoCode() {
        return this.promoCode;
    }

    public final void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public final int getDiscountType() {
        return this.discountType;
    }

    public final void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public final double getDiscountValue() {
        return this.discountValue;
    }

    public final void setDiscountValue(double discountValue) {
        this.discountValue = discountValue;
    }

    public final double getMaxDiscountValue() {
        return this.maxDiscountValue;
    }

    public final void setMaxDiscountValue(double maxDiscountValue) {
        this.maxDiscountValue = maxDiscountValue;
    }

    public final String getValidFrom() {
        return this.validFrom;
    }

    public final void setValidFrom(String validFrom) {
        this.validFrom = validFrom;
    }

    public final String getValidTill() {
        return this.validTill;
    }

    public final void setValidTill(String validTill) {
        this.validTill = validTill;
    }

    public final String getRedemptionFrom() {
        return this.redemptionFrom;
    }

    public final void setRedemptionFrom(String redemptionFrom) {
        this.redemptionFrom = redemptionFrom;
    }

    public final String getRedemptionTill() {
        return this.redemptionTill;
    }

    public final void setRedemptionTill(String redemptionTill) {
        this.redemptionTill = redemptionTill;
    }

    public final double getMinimumBillAmount() {
        return this.minimumBillAmount;
    }

    public final void setMinimumBillAmount(double minimumBillAmount) {
        this.minimumBillAmount = minimumBillAmount;
    }

    public final boolean isMultiUse() {
        return this.multiUse;
    }

    public final void setMultiUse(boolean multiUse) {
        this.multiUse = multiUse;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getPromoDescription() {
        return this.promoDescription;
    }

    public final void setPromoDescription(String promoDescription) {
        this.promoDescription = promoDescription;
    }

    public final String getRowNumber() {
        return this.rowNumber;
    }

    public final void setRowNumber(String rowNumber) {
        this.rowNumber = rowNumber;
    }

    public final boolean isApplyOnProduct() {
        return this.applyOnProduct;
    }

    public final void setApplyOnProduct(boolean applyOnProduct) {
        this.applyOnProduct = applyOnProduct;
    }

    public final String getPageSize() {
        return this.pageSize;
    }

    public final void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public final String getPageNumber() {
        return this.pageNumber;
    }

    public final void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    public final String getCustomerCategoryList() {
        return this.customerCategoryList;
    }

    public final void setCustomerCategoryList(String customerCategoryList) {
        this.customerCategoryList = customerCategoryList;
    }

    public final String getMccId() {
        return this.mccId;
    }

    public final void setMccId(String mccId) {
        this.mccId = mccId;
    }

    public final String getImagePath() {
        return this.imagePath;
    }

    public final void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * This returns the list itself, so adding to or removing from the result changes this
     * promotion's products.
     */
    public final ArrayList<PromoProduct> getPromoMappedProductList() {
        return this.promoMappedProductList;
    }

    /**
     * This stores the caller's list reference, so later changes to that list show up here. A null
     * argument replaces the empty default.
     */
    public final void setPromoMappedProductList(ArrayList<PromoProduct> promoMappedProductList) {
        this.promoMappedProductList = promoMappedProductList;
    }

    public final boolean isSendSmsNotification() {
        return this.sendSmsNotification;
    }

    public final void setSendSmsNotification(boolean sendSmsNotification) {
        this.sendSmsNotification = sendSmsNotification;
    }

    public final int getFrequencyTypeId() {
        return this.frequencyTypeId;
    }

    public final void setFrequencyTypeId(int frequencyTypeId) {
        this.frequencyTypeId = frequencyTypeId;
    }

    public final String getFrequencyStartDate() {
        return this.frequencyStartDate;
    }

    public final void setFrequencyStartDate(String frequencyStartDate) {
        this.frequencyStartDate = frequencyStartDate;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
