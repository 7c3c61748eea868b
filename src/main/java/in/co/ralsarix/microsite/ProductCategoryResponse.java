/*
 * Response whose category array Gson reads from the "ProductCategoryInfo" key. The array starts
 * empty rather than null and the setter rejects null, so an object built here always returns a
 * non-null array.
 */
package in.co.ralsarix.microsite;

import kotlin.jvm.internal.Intrinsics;

import in.co.ralsarix.webservice.BaseResponse;

public final class ProductCategoryResponse extends BaseResponse {
    @com.google.gson.annotations.SerializedName("ProductCategoryInfo")
    private Category[] productCategoryInfo = new Category[0];

    public final void setProductCategoryInfo(Category[] productCategoryInfo) {
        Intrinsics.checkParameterIsNotNull(productCategoryInfo, "<set-?>");
        this.productCategoryInfo = productCategoryInfo;
    }

    public final Category[] getProductCategoryInfo() {
        return this.productCategoryInfo;
    }
}
