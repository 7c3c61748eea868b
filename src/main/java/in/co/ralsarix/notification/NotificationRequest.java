/*
 * Request body with three string fields: a user id, a merchant id and an entity type id. All three
 * have non-null defaults, and every setter rejects null.
 */
package in.co.ralsarix.notification;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class NotificationRequest implements Serializable {
    @SerializedName("userId")
    private String userId = "";
    @SerializedName("merchantId")
    private String merchantId = "";
    @SerializedName("entityTypeId")
    private String entityTypeId = "2";

    public final String getEntityTypeId() {
        return this.entityTypeId;
    }

    public final String getMerchantId() {
        return this.merchantId;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setEntityTypeId(String entityTypeId) {
        Intrinsics.checkParameterIsNotNull(entityTypeId, "<set-?>");
        this.entityTypeId = entityTypeId;
    }

    public final void setMerchantId(String merchantId) {
        Intrinsics.checkParameterIsNotNull(merchantId, "<set-?>");
        this.merchantId = merchantId;
    }

    public final void setUserId(String userId) {
        Intrinsics.checkParameterIsNotNull(userId, "<set-?>");
        this.userId = userId;
    }

}
