/*
 * Request body that adds one payment request id, sent under the key paymentRequestID, to
 * MerchantUserInfo data; the id is 0 until set.
 */
package in.co.ralsarix.account;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.MerchantUserInfo;

public final class PaymentRequest extends MerchantUserInfo {
    @SerializedName("paymentRequestID")
    private int paymentRequestId;

    public final void setPaymentRequestId(int paymentRequestId) {
        this.paymentRequestId = paymentRequestId;
    }

    public final int getPaymentRequestId() {
        return paymentRequestId;
    }
}
