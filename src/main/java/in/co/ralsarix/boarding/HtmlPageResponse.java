/*
 * Carries a page's markup as one string read from the "html" key, alongside the GeneralResponse
 * fields; the string is null when the key is absent.
 */
package in.co.ralsarix.boarding;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.GeneralResponse;

import java.io.Serializable;

public final class HtmlPageResponse extends GeneralResponse implements Serializable {

    @SerializedName("html")
    private String html;

    public final String getHtml() {
        return this.html;
    }

    public final void setHtml(String html) {
        this.html = html;
    }
}
