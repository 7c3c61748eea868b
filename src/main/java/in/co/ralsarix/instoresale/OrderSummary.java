/*
 * Describes a whole in-store order on top of the MerchantUserInfo fields: order and table ids,
 * payer mobile number, promo details, totals, promo flags and the product lines as OrderProduct
 * items. The String fields with guarded setters start as empty strings and reject null, and only
 * promoId may be null. Totals and flags are independent fields: nothing here sums productList into
 * grossAmount or applies orderDiscount to netAmount, so whoever fills the summary sets each one.
 */
package in.co.ralsarix.instoresale;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.MerchantUserInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class OrderSummary extends MerchantUserInfo implements Serializable {
    /**
     * The key is spelled redeemptionValue here but redemptionValue in OrderProduct; Gson matches
     * keys exactly, so the two spellings are not interchangeable.
     */
    @SerializedName("redeemptionValue")
    private double redemptionValue;
    @SerializedName("grossAmount")
    private float grossAmount;
    @SerializedName("netAmount")
    private float netAmount;
    @SerializedName("orderDiscount")
    private float orderDiscount;
    @SerializedName("payerMobileNumber")
    @NotNull
    private String payerMobileNumber = "";
    /**
     * The JSON keys keep the is prefix (isAppliedOnProduct, isApplyPromo) while the fields drop
     * it, so renaming a field is safe only as long as its SerializedName stays the same.
     */
    @SerializedName("isAppliedOnProduct")
    private boolean appliedOnProduct;
    @SerializedName("isApplyPromo")
    private boolean applyPromo;
    /**
     * Starts as an empty ArrayList. getProductList returns this very list, so adding to the result
     * changes the summary, and setProductList stores the given reference without copying it.
     */
    @SerializedName("productList")
    @NotNull
    private List<OrderProduct> productList = new ArrayList<>();
    @SerializedName("tableId")
    @NotNull
    private String tableId = "";
    @SerializedName("promoCodeId")
    @NotNull
    private String promoCodeId = "";
    @SerializedName("orderId")
    @NotNull
    private String orderId = "";
    /**
     * The only String field left nullable here; promoCodeId beside it starts empty and rejects
     * null, so both keys are sent separately.
     */
    @SerializedName("promoId")
    @Nullable
    private String promoId;

    public final double getRedemptionValue() {
        return this.redemptionValue;
    }

    public final void setRedemptionValue(double redemptionValue) {
        this.redemptionValue = redemptionValue;
    }

    public final float getGrossAmount() {
        return this.grossAmount;
    }

    public final void setGrossAmount(float grossAmount) {
        this.grossAmount = grossAmount;
    }

    @NotNull
    public final List<OrderProduct> getProductList() {
        return this.productList;
    }

    /**
     * A null argument throws before the field changes, so the previous list stays in place.
     */
    public final void setProductList(@NotNull List<OrderProduct> productList) {
        Intrinsics.checkParameterIsNotNull(productList, "<set-?>");
        this.productList = productList;
    }

    public final boolean isAppliedOnProduct() {
        return this.appliedOnProduct;
    }

    public final void setAppliedOnProduct(boolean appliedOnProduct) {
        this.appliedOnProduct = appliedOnProduct;
    }

    public final float getNetAmount() {
        return this.netAmount;
    }

    public final void setNetAmount(float netAmount) {
        this.netAmount = netAmount;
    }

    public final boolean isApplyPromo() {
        return this.applyPromo;
    }

    public final void setApplyPromo(boolean applyPromo) {
        this.applyPromo = applyPromo;
    }

    @NotNull
    public final String getOrderId() {
        return this.orderId;
    }

    public final void setOrderId(@NotNull String orderId) {
        Intrinsics.checkParameterIsNotNull(orderId, "<set-?>");
        this.orderId = orderId;
    }

    public final float getOrderDiscount() {
        return this.orderDiscount;
    }

    public final void setOrderDiscount(float orderDiscount) {
        this.orderDiscount = orderDiscount;
    }

    @NotNull
    public final String getPayerMobileNumber() {
        return this.payerMobileNumber;
    }

    public final void setPayerMobileNumber(@NotNull String payerMobileNumber) {
        Intrinsics.checkParameterIsNotNull(payerMobileNumber, "<set-?>");
        this.payerMobileNumber = payerMobileNumber;
    }

    @NotNull
    public final String getPromoCodeId() {
        return this.promoCodeId;
    }

    public final void setPromoCodeId(@NotNull String promoCodeId) {
        Intrinsics.checkParameterIsNotNull(promoCodeId, "<set-?>");
        this.promoCodeId = promoCodeId;
    }

    @Nullable
    public final String getPromoId() {
        return this.promoId;
    }

    public final void setPromoId(@Nullable String promoId) {
        this.promoId = promoId;
    }

    @NotNull
    public final String getTableId() {
        return this.tableId;
    }

    public final void setTableId(@NotNull String tableId) {
        Intrinsics.checkParameterIsNotNull(tableId, "<set-?>");
        this.tableId = tableId;
    }
}
