/*
 * Gson response model for one order, extending BaseResponse with payment, shipping, delivery and
 * date text, an OrderSummary of totals and the list of OrderProduct lines. The getters and setters
 * only move values in and out; nothing here is validated or computed.
 */
package in.co.ralsarix.transactions;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import in.co.ralsarix.webservice.BaseResponse;

import java.util.ArrayList;

public final class OrderDetails extends BaseResponse {

    @SerializedName(value="paymentMode")
    private String paymentMode;

    @SerializedName(value="shippingAddress")
    private String shippingAddress;

    @SerializedName(value="deliveryType")
    private String deliveryType;

    @SerializedName(value="orderDate")
    private String orderDate;

    /**
     * The JSON key is orderID with a capital D, unlike the field name; Gson matches keys exactly,
     * so renaming either side breaks the mapping.
     */
    @SerializedName(value="orderID")
    private String orderId;

    @SerializedName(value="orderSummary")
    private OrderSummary orderSummary;

    /**
     * The key is spelled orderProductlist. The field starts as an empty list, so callers can
     * iterate without a null check unless the JSON sends an explicit null.
     */
    @SerializedName(value="orderProductlist")
    private ArrayList<OrderProduct> orderProductList = new ArrayList();

    public final ArrayList<OrderProduct> getOrderProductList() {
        return this.orderProductList;
    }

    /**
     * Refuses null; the list passed in is stored as it is, not copied.
     */
    public final void setOrderProductList(ArrayList<OrderProduct> orderProductList) {
        Intrinsics.checkParameterIsNotNull(orderProductList, "<set-?>");
        this.orderProductList = orderProductList;
    }

    public final OrderSummary getOrderSummary() {
        return this.orderSummary;
    }

    public final void setOrderSummary(OrderSummary orderSummary) {
        this.orderSummary = orderSummary;
    }

    public final String getDeliveryType() {
        return this.deliveryType;
    }

    public final void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public final String getOrderDate() {
        return this.orderDate;
    }

    public final void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public final String getOrderId() {
        return this.orderId;
    }

    public final void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public final String getPaymentMode() {
        return this.paymentMode;
    }

    public final void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public final String getShippingAddress() {
        return this.shippingAddress;
    }

    public final void setShippingAddress(String shippingAddress) {
        this.shippingAddress = shippingAddress;
    }
}
