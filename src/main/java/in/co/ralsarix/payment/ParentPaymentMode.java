/*
 * A payment mode that Gson can fill with a nested list of child modes from the JSON key
 * childPaymentModeList.
 */
package in.co.ralsarix.payment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public final class ParentPaymentMode extends PaymentMode implements Serializable {
    @SerializedName("childPaymentModeList")
    private List<? extends PaymentMode> childPaymentModeList = Collections.emptyList();

    public final void setChildPaymentModeList(List<? extends PaymentMode> childPaymentModeList) {
        this.childPaymentModeList = childPaymentModeList;
    }

    /**
     * The cast changes only the static type; the stored list is returned as is, an immutable empty
     * list until set.
     */
    public final List<PaymentMode> getChildPaymentModeList() {
        return (List<PaymentMode>) childPaymentModeList;
    }

    public ParentPaymentMode() {
        super();
    }
}
