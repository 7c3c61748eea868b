/*
 * Adds a response code and message to the business details, so one reply from the invoice detail
 * fetch fills both the status and the data.
 */
package in.co.ralsarix.smsSetting;

import com.google.gson.annotations.SerializedName;

public final class InvoiceDetailResponse extends BusinessDetails {

    /**
     * Both start as empty strings rather than null, and a parse that never sets them keeps those
     * defaults.
     */
    @SerializedName("responseCode")
    private String responseCode = "";
    @SerializedName("responseMessage")
    private String responseMessage = "";

    public final String getResponseCode() {
        return this.responseCode;
    }

    public final void setResponseCode(String str) {
        this.responseCode = str;
    }

    public final String getResponseMessage() {
        return this.responseMessage;
    }

    public final void setResponseMessage(String str) {
        this.responseMessage = str;
    }
}
