/*
 * Adds one int, stored under the key "isWebSiteAvailability", to the merchant and user ids from
 * MerchantUserInfo. It starts at 0, and the setter stores any int.
 */
package in.co.ralsarix.microsite;

import in.co.ralsarix.webservice.MerchantUserInfo;

public final class MicrositeAvailability extends MerchantUserInfo {
    @com.google.gson.annotations.SerializedName("isWebSiteAvailability")
    private int isWebSiteAvailability;

    public final void setIsWebSiteAvailability(int isWebSiteAvailability) {
        this.isWebSiteAvailability = isWebSiteAvailability;
    }

    public final int getIsWebSiteAvailability() {
        return this.isWebSiteAvailability;
    }
}
