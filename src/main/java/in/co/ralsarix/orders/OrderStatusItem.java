/*
 * A detail-list item built with OrderItemType.STATUS that shows the order id together with fixed
 * payment and order type strings.
 */
package in.co.ralsarix.orders;

public final class OrderStatusItem extends BaseOrderItem {
    private int orderId;
    /**
     * No method here changes either string, so the getters return "Postpaid" and "In-Store".
     */
    private String paymentType = "Postpaid";
    private String orderType = "In-Store";

    public OrderStatusItem() {
        super(OrderItemType.STATUS);
    }

    public final void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    // The given value is not stored.
    public final void setPaymentType(String paymentType) {
    }

    public final String getOrderIdLabel() {
        // For example, orderId 42 gives "Order Id : 42", and an unset id gives "Order Id : 0".
        return "Order Id : " + orderId;
    }

    public final String getOrderType() {
        return orderType;
    }

    public final String getPaymentType() {
        return paymentType;
    }
}
