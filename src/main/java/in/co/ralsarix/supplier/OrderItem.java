/*
 * Mutable holder for one supplier order line. It extends MerchantUserInfo, so it carries that
 * class's fields as well. Every field starts at its Java default (null strings, zero counts and
 * amount) and changes only through its setter. Nothing here validates the values or ties them to
 * each other.
 */
package in.co.ralsarix.supplier;

import in.co.ralsarix.webservice.MerchantUserInfo;

public final class OrderItem extends MerchantUserInfo {
    private String deliveryDate;
    private String orderId;
    /**
     * The amount is a whole int, so a fractional value has to be rounded or scaled before it is
     * passed to setOrderAmount.
     */
    private int orderAmount;
    private int orderQuantity;
    private String orderStatus;
    /**
     * receivedQuantity and orderQuantity are independent. Any shortfall, for example 10 ordered
     * and 7 received leaving 3, has to be worked out by the caller.
     */
    private int receivedQuantity;
    private String supplierCode;
    private String supplierName;

    public final String getDeliveryDate() {
        return this.deliveryDate;
    }

    public final String getOrderId() {
        return this.orderId;
    }

    public final String getOrderStatus() {
        return this.orderStatus;
    }

    public final int getOrderQuantity() {
        return this.orderQuantity;
    }

    public final String getSupplierCode() {
        return this.supplierCode;
    }

    public final String getSupplierName() {
        return this.supplierName;
    }

    public final int getReceivedQuantity() {
        return this.receivedQuantity;
    }

    public final void setDeliveryDate(String str) {
        this.deliveryDate = str;
    }

    public final int getOrderAmount() {
        return this.orderAmount;
    }

    public final void setOrderAmount(int i) {
        this.orderAmount = i;
    }

    public final void setOrderId(String str) {
        this.orderId = str;
    }

    public final void setOrderQuantity(int i) {
        this.orderQuantity = i;
    }

    public final void setOrderStatus(String str) {
        this.orderStatus = str;
    }

    public final void setSupplierCode(String str) {
        this.supplierCode = str;
    }

    public final void setSupplierName(String str) {
        this.supplierName = str;
    }

    public final void setReceivedQuantity(int i) {
        this.receivedQuantity = i;
    }
}
