/*
 * Response wrapper that reads a StoreProfile from the "BusinessInfo" key, the same key that
 * BusinessInfoResponse reads into BusinessDetails. The profile stays null until it is set.
 */
package in.co.ralsarix.microsite;

import in.co.ralsarix.webservice.BaseResponse;

import java.io.Serializable;

public final class StoreProfileResponse extends BaseResponse implements Serializable {
    @com.google.gson.annotations.SerializedName("BusinessInfo")
    private StoreProfile businessInfo;

    public final void setBusinessInfo(StoreProfile businessInfo) {
        this.businessInfo = businessInfo;
    }

    public final StoreProfile getBusinessInfo() {
        return this.businessInfo;
    }
}
