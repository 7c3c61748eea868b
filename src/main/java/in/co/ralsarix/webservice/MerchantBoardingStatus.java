/*
 * Gson reply model, extending BaseResponse, that reports whether a merchant is boarded, the
 * merchant id and an expiry in seconds. Strings start empty and the flag starts false.
 */
package in.co.ralsarix.webservice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class MerchantBoardingStatus extends BaseResponse implements Serializable {
    /**
     * The JSON key is isBoardedMerchant while the Java field is boardedMerchant; getter and setter
     * follow the field name.
     */
    @SerializedName("isBoardedMerchant")
    private boolean boardedMerchant;
    /**
     * Kept as a String, not a number, so callers must parse it themselves; it starts as an empty
     * string.
     */
    @SerializedName("expiryTimeInSecond")
    private String expiryTimeInSecond = "";
    @SerializedName("merchantId")
    private String merchantId = "";

    public final String getExpiryTimeInSecond() {
        return this.expiryTimeInSecond;
    }

    public final String getMerchantId() {
        return this.merchantId;
    }

    public final boolean isBoardedMerchant() {
        return this.boardedMerchant;
    }

    public final void setBoardedMerchant(boolean boardedMerchant) {
        this.boardedMerchant = boardedMerchant;
    }

    /**
     * Throws on null, as does setMerchantId.
     */
    public final void setExpiryTimeInSecond(String expiryTimeInSecond) {
        Intrinsics.checkParameterIsNotNull(expiryTimeInSecond, "<set-?>");
        this.expiryTimeInSecond = expiryTimeInSecond;
    }

    public final void setMerchantId(String merchantId) {
        Intrinsics.checkParameterIsNotNull(merchantId, "<set-?>");
        this.merchantId = merchantId;
    }
}
