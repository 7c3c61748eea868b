/*
 * Response body carrying the id of a newly created order, read by Gson from the "orderId" key on
 * top of the shared response fields; the id starts empty and its setter rejects null with an
 * exception.
 */
package in.co.ralsarix.instoresale;

import com.google.gson.annotations.SerializedName;
import in.co.ralsarix.webservice.BaseResponse;
import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class CreateEmptyOrderModelResponse extends BaseResponse implements Serializable {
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
