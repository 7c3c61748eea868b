/*
 * Non-final Gson model holding a merchant id and a user id, both starting as empty strings;
 * DeviceUserInfo and GroupUserInfo extend it with extra keys.
 */
package in.co.ralsarix.webservice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public class MerchantUserInfo implements Serializable {
    @SerializedName("merchantId")
    private String merchantId = "";
    @SerializedName("userId")
    private String userId = "";

    /**
     * Leaves both fields at their empty-string defaults; subclasses and the two-argument
     * constructor build on this.
     */
    public MerchantUserInfo() {
    }

    /**
     * Chains to the no-argument constructor first, then throws on a null argument before storing
     * either value.
     */
    public MerchantUserInfo(String merchantId, String userId) {
        this();
        Intrinsics.checkParameterIsNotNull(merchantId, "merchantId");
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        this.merchantId = merchantId;
        this.userId = userId;
    }

    public final String getMerchantId() {
        return this.merchantId;
    }

    public final String getUserId() {
        return this.userId;
    }

    /**
     * Throws on null, as does setUserId.
     */
    public final void setMerchantId(String merchantId) {
        Intrinsics.checkParameterIsNotNull(merchantId, "<set-?>");
        this.merchantId = merchantId;
    }

    public final void setUserId(String userId) {
        Intrinsics.checkParameterIsNotNull(userId, "<set-?>");
        this.userId = userId;
    }
}
