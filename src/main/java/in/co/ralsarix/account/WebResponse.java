/*
 * Holds an HTML string plus a response code and message as Gson reads them, on top of what it
 * inherits from MerchantUserInfo.
 */
package in.co.ralsarix.account;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public final class WebResponse extends in.co.ralsarix.webservice.MerchantUserInfo implements Serializable {
    /**
     * html starts null while the code and message start as "", so a missing html key must be
     * null-checked before the string is loaded or shown.
     */
    @SerializedName("html")
    private String html;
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

    public final String getHtml() {
        return this.html;
    }

    public final void setHtml(String str) {
        this.html = str;
    }
}
