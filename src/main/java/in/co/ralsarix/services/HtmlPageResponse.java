/*
 * Response payload carrying a block of HTML with a general page id, plus a response code and
 * message, each mapped by Gson from its annotated key. The string fields start empty and
 * generalPageId starts at 0. When the object is built through its no-argument constructor, a key
 * missing from the JSON leaves these defaults in place rather than null.
 */
package in.co.ralsarix.services;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.MerchantUserInfo;

public final class HtmlPageResponse extends MerchantUserInfo implements Serializable {

    @SerializedName("html")
    private String html = "";

    @SerializedName("generalPageId")
    private int generalPageId;

    @SerializedName("responseCode")
    private String responseCode = "";
    @SerializedName("responseMessage")
    private String responseMessage = "";

    public final void setGeneralPageId(int generalPageId) {
        this.generalPageId = generalPageId;
    }

    public final int getGeneralPageId() {
        return this.generalPageId;
    }

    public final String getHtml() {
        return this.html;
    }

    public final void setHtml(String html) {
        this.html = html;
    }

    public final String getResponseCode() {
        return this.responseCode;
    }

    public final void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public final String getResponseMessage() {
        return this.responseMessage;
    }

    public final void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }
}
