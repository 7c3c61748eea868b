/*
 * Gson-mapped, serializable data holder that adds a promo code, a name, an id and a required flag
 * to the inherited MerchantUserInfo fields. It has no logic beyond plain getters and setters.
 */
package in.co.ralsarix.promotion;

import com.google.gson.annotations.SerializedName;
import in.co.ralsarix.webservice.MerchantUserInfo;
import java.io.Serializable;

public final class PromoCodeInfo extends MerchantUserInfo implements Serializable {

    /**
     * The JSON key is spelled differently from the field, so Gson matches only this exact key, and
     * renaming the field leaves the mapping unchanged.
     */
    @SerializedName("isPromoCodeRequiredforRedem")
    private boolean promoCodeRequired;

    @SerializedName("code")
    private String code;

    @SerializedName("name")
    private String name;

    /**
     * Held as a String here, while PromoDiscount maps the same JSON key to an int.
     */
    @SerializedName("valueDrivenPromoId")
    private String valueDrivenPromoId;

    public void setPromoCodeRequired(boolean promoCodeRequired) {
        this.promoCodeRequired = promoCodeRequired;
    }

    public PromoCodeInfo() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValueDrivenPromoId() {
        return valueDrivenPromoId;
    }

    public void setValueDrivenPromoId(String valueDrivenPromoId) {
        this.valueDrivenPromoId = valueDrivenPromoId;
    }

    public boolean isPromoCodeRequired() {
        return promoCodeRequired;
    }
}
