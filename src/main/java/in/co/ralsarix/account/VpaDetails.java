/*
 * Adds one string, read from the exact JSON key VPACode, to what BaseResponse provides. It stays
 * null when the key is absent.
 */
package in.co.ralsarix.account;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public final class VpaDetails extends in.co.ralsarix.webservice.BaseResponse implements Serializable {
    @SerializedName("VPACode")
    private String vpaCode;

    public final String getVpaCode() {
        return this.vpaCode;
    }

    public final void setVpaCode(String str) {
        this.vpaCode = str;
    }
}
