/*
 * Response type that adds one limitExceed flag to BaseResponse; the flag reads false until Gson or
 * the setter sets it to true.
 */
package in.co.ralsarix.account;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.BaseResponse;

import java.io.Serializable;

public final class LimitExceedInfo2 extends BaseResponse implements Serializable {

    @SerializedName("limitExceed")
    private boolean limitExceed;

    public final void setLimitExceed(boolean exceeded) {
        limitExceed = exceeded;
    }

    public final boolean getLimitExceed() {
        return limitExceed;
    }
}
