/*
 * Request that names a state by its id, sent with the MerchantUserInfo fields.
 */
package in.co.ralsarix.services;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.MerchantUserInfo;

public final class StateRequest extends MerchantUserInfo {

    @SerializedName("stateId")
    private Integer stateId;

    public final void setStateId(Integer num) {
        this.stateId = num;
    }

    public final Integer getStateId() {
        return this.stateId;
    }
}
