/*
 * Request body that adds an order id, under the JSON key "orderId", to the merchant user fields;
 * the id starts empty and its setter rejects null with an exception.
 */
package in.co.ralsarix.instoresale;

import com.google.gson.annotations.SerializedName;
import in.co.ralsarix.webservice.MerchantUserInfo;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class OrderIdPayload extends MerchantUserInfo {
    @NotNull
    @SerializedName("orderId")
    private String orderId = "";

    @NotNull
    public final String getOrderId() {
        return this.orderId;
    }

    public final void setOrderId(@NotNull String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.orderId = value;
    }
}
