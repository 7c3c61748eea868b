/*
 * Payer request with paging fields added; a new instance asks for page 1 with 10 entries, sent as
 * pageNumber and pageSize.
 */
package in.co.ralsarix.bpayupi;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class PagedRequest extends PayerRequest implements Serializable {

    public final void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    /**
     * No range check is made, so zero or negative values are sent as set.
     */
    @SerializedName("pageNumber")
    private int pageNumber = 1;

    public final void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @SerializedName("pageSize")
    private int pageSize = 10;

    public final int getPageNumber() {
        return this.pageNumber;
    }

    public final int getPageSize() {
        return this.pageSize;
    }
}
