/*
 * Record of one supplier order that extends BaseResponse, so the shared response fields travel
 * with it. It holds customer name and phone, delivery address, invoice and tracking numbers, order
 * date, status, remarks, payment mode, shipping charge, product name and two counts, each with a
 * plain getter and setter. Dates, status and charge are kept as strings, so no parsing or format
 * check happens here.
 */
package in.co.ralsarix.supplier;

import in.co.ralsarix.webservice.BaseResponse;

public final class SupplierOrder extends BaseResponse {
    private String customerName;
    private String customerPhone;
    private String deliveryAddress;
    private String invoiceNumber;
    /**
     * orderDate is stored exactly as given. Comparing or sorting dates needs the caller to parse
     * them first.
     */
    private String orderDate;
    private String orderId;
    private String orderRemarks;
    private String orderStatus;
    private String paymentMode;
    /**
     * quantity and totalItems are separate ints, and no link between them is enforced. Both stay
     * zero until they are set.
     */
    private int quantity;
    /**
     * The charge is text, so a value like "40" must be parsed before it can be added to any total.
     */
    private String shippingCharge;
    private String productName;
    /**
     * trackingNumber and invoiceNumber stay null until their setters run, so readers should allow
     * for absence.
     */
    private String trackingNumber;
    private int totalItems;

    public final String getCustomerName() {
        return this.customerName;
    }

    public final String getCustomerPhone() {
        return this.customerPhone;
    }

    public final String getDeliveryAddress() {
        return this.deliveryAddress;
    }

    public final String getInvoiceNumber() {
        return this.invoiceNumber;
    }

    public final String getOrderDate() {
        return this.orderDate;
    }

    public final String getOrderId() {
        return this.orderId;
    }

    public final String getOrderRemarks() {
        return this.orderRemarks;
    }

    public final String getOrderStatus() {
        return this.orderStatus;
    }

    public final String getPaymentMode() {
        return this.paymentMode;
    }

    public final int getQuantity() {
        return this.quantity;
    }

    public final String getShippingCharge() {
        return this.shippingCharge;
    }

    public final String getProductName() {
        return this.productName;
    }

    public final String getTrackingNumber() {
        return this.trackingNumber;
    }

    public final int getTotalItems() {
        return this.totalItems;
    }

    public final void setCustomerName(String str) {
        this.customerName = str;
    }

    public final void setCustomerPhone(String str) {
        this.customerPhone = str;
    }

    public final void setDeliveryAddress(String str) {
        this.deliveryAddress = str;
    }

    public final void setInvoiceNumber(String str) {
        this.invoiceNumber = str;
    }

    public final void setOrderDate(String str) {
        this.orderDate = str;
    }

    public final void setOrderId(String str) {
        this.orderId = str;
    }

    public final void setOrderRemarks(String str) {
        this.orderRemarks = str;
    }

    public final void setOrderStatus(String str) {
        this.orderStatus = str;
    }

    public final void setPaymentMode(String str) {
        this.paymentMode = str;
    }

    public final void setQuantity(int i) {
        this.quantity = i;
    }

    public final void setShippingCharge(String str) {
        this.shippingCharge = str;
    }

    public final void setProductName(String str) {
        this.productName = str;
    }

    public final void setTrackingNumber(String str) {
        this.trackingNumber = str;
    }

    public final void setTotalItems(int i) {
        this.totalItems = i;
    }
}
