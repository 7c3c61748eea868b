/*
 * Request body for a paged fetch. It carries the page number and page size under fixed JSON keys,
 * on top of the inherited MerchantUserInfo fields. A new instance asks for page 1 with 10 items.
 */
package in.co.ralsarix.referAndEarn;

import com.google.gson.annotations.SerializedName;

public final class PageRequest extends in.co.ralsarix.webservice.MerchantUserInfo implements java.io.Serializable {
    @SerializedName(value = "pageNumber")
    private int pageNumber;
    @SerializedName(value = "pageSize")
    private int pageSize;
    
    public final int getPageNumber() {
        return pageNumber;
    }
    
    public final void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }
    
    public final int getPageSize() {
        return pageSize;
    }
    
    public final void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
    
    public PageRequest() {
        super();
        this.pageNumber = 1;
        this.pageSize = 10;
    }
}
