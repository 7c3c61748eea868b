/*
 * Response body for a single product. Gson fills totalRecords and productDetail on top of the
 * fields inherited from BaseResponse.
 */
package in.co.ralsarix.microsite;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.BaseResponse;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class ProductDetailResponse extends BaseResponse implements Serializable {
    @SerializedName("totalRecords")
    private int totalRecords;
    @SerializedName("productDetail")
    private ProductItemModel productDetail = new ProductItemModel(null, 1, null);

    public final ProductItemModel getProductDetail() {
        return this.productDetail;
    }

    /**
     * Read as sent by the server; nothing here checks it against productDetail.
     */
    public final int getTotalRecords() {
        return this.totalRecords;
    }

    public final void setProductDetail(ProductItemModel productDetail) {
        Intrinsics.checkParameterIsNotNull(productDetail, "<set-?>");
        this.productDetail = productDetail;
    }

    public final void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }
}
