package in.co.ralsarix.microsite;

import g.w0.d.w;

import in.co.ralsarix.webservice.BaseResponse;

/**
 * Before anything is set, the getter returns an empty array of length 0, not null.
 */
public final class ProductCategoryResponse extends BaseResponse {
    @d.h.c.v.c_2("ProductCategoryInfo")
    private Category[] productCategoryInfo = new Category[0];

    public final void setProductCategoryInfo(Category[] productCategoryInfo) {
        w.b(productCategoryInfo, "<set-?>");
        this.productCategoryInfo = productCategoryInfo;
    }

    public final Category[] getProductCategoryInfo() {
        return this.productCategoryInfo;
    }
}
