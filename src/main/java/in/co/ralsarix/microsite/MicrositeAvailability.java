package in.co.ralsarix.microsite;

import in.co.ralsarix.webservice.MerchantUserInfo;

/**
 * A single int flag. Its annotation name, isWebSiteAvailability, differs from websiteAvailability
 * in BusinessDetails.
 */
public final class MicrositeAvailability extends MerchantUserInfo {
    @d.h.c.v.c_2("isWebSiteAvailability")
    private int isWebSiteAvailability;

    public final void setIsWebSiteAvailability(int isWebSiteAvailability) {
        this.isWebSiteAvailability = isWebSiteAvailability;
    }

    public final int getIsWebSiteAvailability() {
        return this.isWebSiteAvailability;
    }
}
