/*
 * Carries a status filter and paging values for an order list request, serialized under the
 * orderStatus, pageNumber and pageSize keys alongside any fields inherited from MerchantUserInfo.
 */
package in.co.ralsarix.orders;

import com.google.gson.annotations.SerializedName;
import in.co.ralsarix.webservice.MerchantUserInfo;
import java.io.Serializable;

public final class OrderListRequest extends MerchantUserInfo implements Serializable {
    @SerializedName("orderStatus")
    private int orderStatus;

    @SerializedName("pageNumber")
    private int pageNumber;
    /**
     * pageSize starts at 10, while orderStatus and pageNumber start at 0 until they are set.
     */
    @SerializedName("pageSize")
    private int pageSize = 10;

    public final void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public final void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public final int getOrderStatus() {
        return orderStatus;
    }

    public final void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public final int getPageNumber() {
        return pageNumber;
    }

    public final int getPageSize() {
        return pageSize;
    }
}
