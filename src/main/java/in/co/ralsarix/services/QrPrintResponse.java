/*
 * Response payload for a QR print request, with a response code and message, a print type id and a
 * url, each mapped by Gson from its annotated key.
 */
package in.co.ralsarix.services;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.MerchantUserInfo;

public final class QrPrintResponse extends MerchantUserInfo implements Serializable {
    public QrPrintResponse() {

    }

    /**
     * Code, message and url start as empty strings and qrPrintType starts at 0, so a key missing
     * from the JSON leaves these values. A string field becomes null only if the JSON sends an
     * explicit null for it.
     */
    @SerializedName("responseCode")
    private String responseCode = "";
    @SerializedName("responseMessage")
    private String responseMessage = "";

    @SerializedName("qrPrintType")
    private int qrPrintType;

    @SerializedName("url")
    private String url = "";

    public final void setQrPrintType(int qrPrintType) {
        this.qrPrintType = qrPrintType;
    }

    public final int getQrPrintType() {
        return this.qrPrintType;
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

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
