/*
 * Carries an order id under key orderId alongside the BaseResponse fields. The id starts as an
 * empty string and the setter rejects null.
 */
package in.co.ralsarix.instoresale;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.BaseResponse;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class OrderIdRequest extends BaseResponse implements Serializable {
    public final String getOrderId() {
        return this.orderId;
    }

    public final void setOrderId(String orderId) {
        Intrinsics.checkParameterIsNotNull(orderId, "<set-?>");
        this.orderId = orderId;
    }

    @SerializedName("orderId")
    private String orderId = "";
}
