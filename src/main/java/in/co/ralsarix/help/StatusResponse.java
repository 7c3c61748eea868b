/*
 * Reads one integer status from the reply on top of the MerchantUserInfo fields; -1 marks a status
 * that has not been set.
 */
package in.co.ralsarix.help;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.MerchantUserInfo;

public final class StatusResponse extends MerchantUserInfo {
    public final void setStatus(int status) {
        this.status = status;
    }

    public final int getStatus() {
        return this.status;
    }

    @SerializedName("status")
    private int status = -1;
}
