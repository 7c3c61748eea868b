/*
 * Carries a payment method's enabled flag, method type id, response code and response message as
 * Gson reads them, on top of what it inherits from MerchantUserInfo. The two response strings
 * start as "" and methodTypeId starts as null.
 */
package in.co.ralsarix.account;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public final class PaymentMethodResponse extends in.co.ralsarix.webservice.MerchantUserInfo implements Serializable {
    @SerializedName("IsEnabled")
    private int enabled;
    @SerializedName("methodTypeId")
    private String methodTypeId;
    @SerializedName("responseCode")
    private String responseCode = "";
    @SerializedName("responseMessage")
    private String responseMessage = "";

    public final int getEnabled() {
        return this.enabled;
    }

    public final void setEnabled(int i) {
        this.enabled = i;
    }

    public final String getMethodTypeId() {
        return this.methodTypeId;
    }

    public final void setMethodTypeId(String str) {
        this.methodTypeId = str;
    }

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
