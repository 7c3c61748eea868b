/*
 * Base request that adds a payer mobile number to MerchantUserInfo; the paging, payment and VIP
 * requests build on it.
 */
package in.co.ralsarix.bpayupi;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.MerchantUserInfo;

import java.io.Serializable;

public class PayerRequest extends MerchantUserInfo implements Serializable {
    public final void setPayerMobileNumber(String payerMobileNumber) {
        this.payerMobileNumber = payerMobileNumber;
    }

    @SerializedName("payerMobileNumber")
    private String payerMobileNumber = "";

    public final String getPayerMobileNumber() {
        return this.payerMobileNumber;
    }

    /** The payer's number under the other name the payment screens use. */
    public final String getMobileNumber() {
        return this.payerMobileNumber;
    }

    public final void setMobileNumber(String mobileNumber) {
        this.payerMobileNumber = mobileNumber;
    }
}
