/*
 * A Serializable Gson model that holds a plan id and a payment status as boxed Integers starting
 * at 0.
 */
package in.co.ralsarix.dashboard;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class PaymentPlan implements Serializable {
    @SerializedName("planId")
    private Integer planId = 0;
    @SerializedName("paymentStatus")
    private Integer paymentStatus = 0;

    public final Integer getPaymentStatus() {
        return this.paymentStatus;
    }

    public final void setPaymentStatus(Integer paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public final Integer getPlanId() {
        return this.planId;
    }

    public final void setPlanId(Integer planId) {
        this.planId = planId;
    }
}
