/*
 * Pairs an mcc id with the merchant and user ids from MerchantUserInfo. The id starts as "", and
 * its setter rejects null.
 */
package in.co.ralsarix.microsite;

import kotlin.jvm.internal.Intrinsics;

import in.co.ralsarix.webservice.MerchantUserInfo;

public final class MccInfo extends MerchantUserInfo {
    @com.google.gson.annotations.SerializedName("mccId")
    private String mccId = "";

    public final String getMccId() {
        return this.mccId;
    }

    public final void setMccId(String mccId) {
        Intrinsics.checkParameterIsNotNull(mccId, "<set-?>");
        this.mccId = mccId;
    }
}
