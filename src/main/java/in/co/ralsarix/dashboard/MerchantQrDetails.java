/*
 * A response model that adds a merchant id and a QR code address to BaseResponse. A missing key
 * leaves its field null.
 */
package in.co.ralsarix.dashboard;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.BaseResponse;

public final class MerchantQrDetails extends BaseResponse {
    @SerializedName("merchantId")
    private String merchantId;

    public final String getMerchantId() {
        return merchantId;
    }

    public final void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    /**
     * The JSON key is spelled "QRCodeURL", unlike the field name, so this annotation is what lets
     * Gson fill the field.
     */
    @SerializedName("QRCodeURL")
    private String qrCodeUrl;

    public final String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public final void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }
}
