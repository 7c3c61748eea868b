/*
 * Response body for a product listing. Gson fills productList and totalRecords alongside the
 * fields from BaseResponse.
 */
package in.co.ralsarix.microsite;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ProductListResponse extends BaseResponse implements Serializable {
    @SerializedName("productList")
    private ArrayList<ProductItemModel> productList = new ArrayList<>();
    @SerializedName("totalRecords")
    private int totalRecords;

    public final ArrayList<ProductItemModel> getProductList() {
        return this.productList;
    }

    public final int getTotalRecords() {
        return this.totalRecords;
    }

    public final void setProductList(ArrayList<ProductItemModel> productList) {
        Intrinsics.checkParameterIsNotNull(productList, "<set-?>");
        this.productList = productList;
    }

    public final void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }
}
