/*
 * Request body that pairs a payment request id with a transaction id on top of MerchantUserInfo
 * data. Both are ints, so an id that was never set is sent as 0 rather than left out.
 */
package in.co.ralsarix.account;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.MerchantUserInfo;

public final class PaymentTransaction extends MerchantUserInfo {
    @SerializedName("paymentRequestID")
    private int paymentRequestId;

    @SerializedName("transactionId")
    private int transactionId;

    public final void setPaymentRequestId(int i) {
        paymentRequestId = i;
    }

    public final int getPaymentRequestId() {
        return paymentRequestId;
    }

    public final void setTransactionId(int i) {
        transactionId = i;
    }

    public final int getTransactionId() {
        return transactionId;
    }
}
