/*
 * Request body adding a bill amount, payer mobile number and promo code to the merchant user
 * fields; Gson writes each under its annotated key.
 */
package in.co.ralsarix.promotion;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.MerchantUserInfo;

import org.jetbrains.annotations.NotNull;

import java.io.Serializable;

public final class PromoRequest extends MerchantUserInfo implements Serializable {
    @SerializedName(
            value = "billAmount"
    )
    private float billAmount;

    public final void setBillAmount(float amt) {
        billAmount = amt;
    }

    public final float getBillAmount() {
        return billAmount;
    }

    /**
     * Both strings start empty rather than null, so Gson, which drops null fields by default,
     * still sends the keys; billAmount stays 0 until setBillAmount.
     */
    public PromoRequest() {
        super();
        promoCode = "";
        payerMobileNumber = "";
    }

    @SerializedName(
            value = "payerMobileNumber"
    )
    @NotNull
    private String payerMobileNumber;

    public final void setPayerMobileNumber(@NotNull String string) {
        payerMobileNumber = string;
    }

    @NotNull
    public final String getPayerMobileNumber() {
        return payerMobileNumber;
    }

    @SerializedName(
            value = "promoCode"
    )
    @NotNull
    private String promoCode;

    public final void setPromoCode(@NotNull String string) {
        promoCode = string;
    }

    @NotNull
    public final String getPromoCode() {
        return promoCode;
    }
}
