/*
 * Request body for PremiumPlanApi.subscribePlan that adds a nullable planId, sent under the
 * "planId" key, to the fields inherited from MerchantUserInfo.
 */
package in.co.ralsarix.premiumFeatureEnable;

import com.google.gson.annotations.SerializedName;

public final class SubscribePlanRequest extends in.co.ralsarix.webservice.MerchantUserInfo {
    @SerializedName(value = "planId")
    @org.jetbrains.annotations.Nullable()
    private java.lang.String planId;

    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getPlanId() {
        return planId;
    }

    public final void setPlanId(@org.jetbrains.annotations.Nullable()
    java.lang.String p0) {
        this.planId = p0;
    }

    public SubscribePlanRequest() {
        super();
    }
}
