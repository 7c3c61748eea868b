/*
 * Request body that adds the isInstantSettlement flag to MerchantUserInfo data; the flag starts at
 * 1, so callers need to set it only to send some other value.
 */
package in.co.ralsarix.account;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.MerchantUserInfo;

public final class InstantSettlementRequest extends MerchantUserInfo {

    @SerializedName("isInstantSettlement")
    private int isInstantSettlement = 1;

    public final void setInstantSettlement(int instantSettlement) {
        isInstantSettlement = instantSettlement;
    }

    public final int getInstantSettlement() {
        return isInstantSettlement;
    }
}
