package in.co.ralsarix.promotion;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.MerchantUserInfo;

import java.io.Serializable;

/**
 * A promotion to be checked against an open bill: the payer (merchantId2), the bill's net amount
 * (errorMessage), the promotion (userId2) and the order (sessionKey), as InstorePromotionActivity
 * fills them.
 */
public final class PromoInfo extends MerchantUserInfo implements Serializable {
    @SerializedName("payerMobileNumber")
    private String merchantId2;
    @SerializedName("netAmount")
    private String errorMessage;
    @SerializedName("valueDrivenPromoId")
    private String userId2;
    @SerializedName("orderId")
    private String sessionKey;

    public String getMerchantId2() {
        return merchantId2;
    }

    public void setMerchantId2(String merchantId2) {
        this.merchantId2 = merchantId2;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getUserId2() {
        return userId2;
    }

    public void setUserId2(String userId2) {
        this.userId2 = userId2;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }
}
