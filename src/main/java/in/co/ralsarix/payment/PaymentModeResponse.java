/*
 * Extends BaseResponse with the list of top-level ParentPaymentMode entries read from the JSON key
 * paymentModeList.
 */
package in.co.ralsarix.payment;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.BaseResponse;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public final class PaymentModeResponse extends BaseResponse implements Serializable {
    /**
     * Starts as an immutable empty list, so a response whose JSON lacks the key still gives a
     * non-null list to iterate.
     */
    @SerializedName("paymentModeList")
    private List<ParentPaymentMode> paymentModeList = Collections.emptyList();

    public final void setPaymentModeList(List<ParentPaymentMode> paymentModeList) {
        this.paymentModeList = paymentModeList;
    }

    public final List<ParentPaymentMode> getPaymentModeList() {
        return paymentModeList;
    }

    public PaymentModeResponse() {
        super();
    }
}
