/*
 * Response wrapper that adds the business profile to the fields of BaseResponse, with Gson reading
 * the profile from the "BusinessInfo" key. The profile stays null until it is set.
 */
package in.co.ralsarix.microsite;

import in.co.ralsarix.webservice.BaseResponse;

public final class BusinessInfoResponse extends BaseResponse {
    @com.google.gson.annotations.SerializedName("BusinessInfo")
    private BusinessDetails businessInfo;

    public final void setBusinessInfo(BusinessDetails businessInfo) {
        this.businessInfo = businessInfo;
    }

    public final BusinessDetails getBusinessInfo() {
        return this.businessInfo;
    }
}
