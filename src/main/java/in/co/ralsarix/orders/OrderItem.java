package in.co.ralsarix.orders;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One online order in a list by status: its id, amount, date ("yyyy-MM-ddTHH:mm:ss"), status
 * (id and name), time and the name of the value type (status group) it belongs to.
 */
public final class OrderItem implements Serializable {
    @SerializedName("orderId")
    private int orderId;
    @SerializedName("orderAmount")
    private double orderAmount;
    @SerializedName("orderDate")
    private String orderDate = "";
    @SerializedName("orderStatusId")
    private int orderStatusId;
    @SerializedName("orderStatus")
    private String orderStatus = "";
    @SerializedName("orderTime")
    private String orderTime;
    @SerializedName("valueType")
    private String valueType;

    public final int getOrderId() {
        return orderId;
    }

    public final double getOrderAmount() {
        return orderAmount;
    }

    public final String getOrderDate() {
        return orderDate;
    }

    public final int getOrderStatusId() {
        return orderStatusId;
    }

    public final String getOrderStatus() {
        return orderStatus;
    }

    public final String getOrderTime() {
        return orderTime;
    }

    public final String getValueType() {
        return valueType;
    }
}
