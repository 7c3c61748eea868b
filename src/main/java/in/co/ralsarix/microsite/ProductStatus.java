/*
 * Carries a product status update together with the merchant and user ids from MerchantUserInfo:
 * productId and status under their JSON keys, plus an ids array that has no SerializedName.
 * productId and ids start empty, and status starts at 0.
 */
package in.co.ralsarix.microsite;

import kotlin.jvm.internal.Intrinsics;

import in.co.ralsarix.webservice.MerchantUserInfo;

import java.io.Serializable;

public final class ProductStatus extends MerchantUserInfo implements Serializable {
    /**
     * The setter rejects null, and getIds returns the stored array itself, not a copy.
     */
    private Integer[] ids = new Integer[0];
    @com.google.gson.annotations.SerializedName("productId")
    private String productId = "";
    @com.google.gson.annotations.SerializedName("status")
    private int status;

    public final void setIds(Integer[] ids) {
        Intrinsics.checkParameterIsNotNull(ids, "<set-?>");
        this.ids = ids;
    }

    public final void setProductId(String productId) {
        Intrinsics.checkParameterIsNotNull(productId, "<set-?>");
        this.productId = productId;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final Integer[] getIds() {
        return this.ids;
    }

    public final String getProductId() {
        return this.productId;
    }

    public final int getStatus() {
        return this.status;
    }
}
