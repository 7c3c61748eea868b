package in.co.ralsarix.bpayupi;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.BaseResponse;

/**
 * The reply to a recorded payment. Extends BaseResponse, so it carries that class's fields as well
 * as these.
 */
public final class PaymentStatusRequest extends BaseResponse {

    /**
     * The reference of the recorded payment, which a later invoice is saved against.
     */
    @SerializedName("referenceId")
    private String referenceId;

    @SerializedName("referenceNo")
    private String referenceNo;

    public final String getReferenceId() {
        return this.referenceId;
    }

    public final String getReferenceNo() {
        return this.referenceNo;
    }

    public final void setPaymentRequestId(long paymentRequestId) {
        this.paymentRequestId = paymentRequestId;
    }

    @SerializedName("paymentRequestID")
    private long paymentRequestId;

    public final void setPayerMobileNumber(String payerMobileNumber) {
        this.payerMobileNumber = payerMobileNumber;
    }

    /**
     * Has no default. Both this and paymentMode stay null and are omitted unless set.
     */
    @SerializedName("payerMobileNumber")
    private String payerMobileNumber;

    public final void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    @SerializedName("paymentMode")
    private String paymentMode;

    public final String getPayerMobileNumber() {
        return this.payerMobileNumber;
    }

    public final String getPaymentMode() {
        return this.paymentMode;
    }

    public final long getPaymentRequestId() {
        return this.paymentRequestId;
    }
}
