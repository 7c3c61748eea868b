package in.co.ralsarix.microsite;

import g.w0.d.w;

import in.co.ralsarix.webservice.MerchantUserInfo;

import java.io.Serializable;

public final class ProductStatus extends MerchantUserInfo implements Serializable {
    /**
     * ids has no annotation, unlike productId and status. It starts as an empty array.
     */
    private Integer[] ids = new Integer[0];
    @d.h.c.v.c_2("productId")
    private String productId = "";
    @d.h.c.v.c_2("status")
    private int status;

    public final void setIds(Integer[] ids) {
        w.b(ids, "<set-?>");
        this.ids = ids;
    }

    public final void setProductId(String productId) {
        w.b(productId, "<set-?>");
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
