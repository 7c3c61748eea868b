/*
 * Mutable description of one supplier product on top of MerchantUserInfo: brand, category,
 * description, hsnCode, image URL, item code, tax rate, unit price and unit type, each a plain
 * string with a getter and setter. Every field starts null, and none is validated or parsed.
 * taxRate and unitPrice therefore stay as text, so values such as "100" and "18" must be converted
 * to numbers by the caller before any price or tax arithmetic.
 */
package in.co.ralsarix.supplier;

import in.co.ralsarix.webservice.MerchantUserInfo;

public final class SupplierProductDetail extends MerchantUserInfo {
    private String brandName;
    private String categoryName;
    private String description;
    private String hsnCode;
    /**
     * The URL is only stored here; nothing loads it or checks its form.
     */
    private String imageUrl;
    private String itemCode;
    private String taxRate;
    private String unitPrice;
    private String unitType;

    public final String getBrandName() {
        return this.brandName;
    }

    public final String getCategoryName() {
        return this.categoryName;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getHsnCode() {
        return this.hsnCode;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getItemCode() {
        return this.itemCode;
    }

    public final String getTaxRate() {
        return this.taxRate;
    }

    public final String getUnitPrice() {
        return this.unitPrice;
    }

    public final String getUnitType() {
        return this.unitType;
    }

    public final void setBrandName(String str) {
        this.brandName = str;
    }

    public final void setCategoryName(String str) {
        this.categoryName = str;
    }

    public final void setDescription(String str) {
        this.description = str;
    }

    public final void setHsnCode(String str) {
        this.hsnCode = str;
    }

    public final void setImageUrl(String str) {
        this.imageUrl = str;
    }

    public final void setItemCode(String str) {
        this.itemCode = str;
    }

    public final void setTaxRate(String str) {
        this.taxRate = str;
    }

    public final void setUnitPrice(String str) {
        this.unitPrice = str;
    }

    public final void setUnitType(String str) {
        this.unitType = str;
    }
}
