/*
 * Wraps a single limitExceed flag on top of BaseResponse so Gson can read it.
 */
package in.co.ralsarix.account;

import com.google.gson.annotations.SerializedName;

public final class LimitExceedInfo extends in.co.ralsarix.webservice.BaseResponse implements java.io.Serializable {
    /**
     * Starts as true, and because Gson builds the object through the no-argument constructor, the
     * flag stays true when the JSON omits the key.
     */
    @SerializedName(value = "limitExceed")
    private boolean limitExceed = true;
    
    public final boolean getLimitExceed() {
        return limitExceed;
    }
    
    public final void setLimitExceed(boolean p0) {
        this.limitExceed = p0;
    }
    
    public LimitExceedInfo() {
        super();
    }
}
