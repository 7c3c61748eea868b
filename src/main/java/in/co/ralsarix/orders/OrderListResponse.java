/*
 * Holds one page of orders plus the total record count from the list response. Comparing the
 * orders received so far with totalRecords tells whether more pages remain.
 */
package in.co.ralsarix.orders;

import com.google.gson.annotations.SerializedName;
import in.co.ralsarix.webservice.GeneralResponse;
import java.io.Serializable;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class OrderListResponse extends GeneralResponse implements Serializable {
    /**
     * This field has no SerializedName, so under default naming its JSON key is "orders". The
     * Kotlin emptyList default is read-only, and adding to it throws
     * UnsupportedOperationException.
     */
    private List<OrderItem> orders = CollectionsKt.emptyList();
    @SerializedName("totalRecords")
    private int totalRecords;

    public final void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }

    public final void setOrders(List<OrderItem> orders) {
        this.orders = orders;
    }

    public final List<OrderItem> getOrders() {
        return orders;
    }

    public final int getTotalRecords() {
        return totalRecords;
    }
}
