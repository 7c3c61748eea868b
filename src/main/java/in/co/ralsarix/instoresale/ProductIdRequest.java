/*
 * Sends one product id under key productId along with the MerchantUserInfo fields. The id starts
 * as an empty string and the setter rejects null through the Kotlin check.
 */
package in.co.ralsarix.instoresale;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.MerchantUserInfo;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class ProductIdRequest extends MerchantUserInfo implements Serializable {
    public final String getProductId() {
        return this.productId;
    }

    public final void setProductId(String productId) {
        Intrinsics.checkParameterIsNotNull(productId, "<set-?>");
        this.productId = productId;
    }

    @SerializedName("productId")
    private String productId = "";
}
