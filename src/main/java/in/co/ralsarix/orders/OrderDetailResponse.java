/*
 * Models one order's detail as mapped from JSON, with each field bound to the key in its
 * SerializedName annotation; the class also implements Serializable. Most members are plain get
 * and set pairs. Two getters reshape text: getDate parses the API timestamp and re-formats it for
 * display, and getAppointmentDate swaps the "T" separator for a space. The two SimpleDateFormat
 * instances are static, so every instance shares them.
 */
package in.co.ralsarix.orders;

import com.google.gson.annotations.SerializedName;
import in.co.ralsarix.webservice.GeneralResponse;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class OrderDetailResponse extends GeneralResponse implements Serializable {
    @SerializedName("orderID")
    private int orderId;
    @SerializedName("orderStatus")
    private int orderStatus;
    /**
     * Declared as Object, so this field holds whatever type the parser builds for that key;
     * callers must check its runtime type before they cast it.
     */
    @SerializedName("paymentMode")
    private Object paymentMode;
    /**
     * The empty-string and zero defaults stay only when the JSON has no such key. Gson overwrites
     * any key it finds, an explicit null included.
     */
    @SerializedName("orderDate")
    private String date = "";
    @SerializedName("paymentType")
    private String paymentType = "";
    @SerializedName("delivery")
    private String delivery = "";
    /**
     * Both delivery charges are typed Number, so an integer or a decimal JSON value fits; read
     * them through intValue or doubleValue.
     */
    @SerializedName("deliveryChargeOn")
    private Number deliveryChargeOn = 0;
    @SerializedName("deliveryChargeonInvoice")
    private Number deliveryChargeonInvoice = 0;
    /**
     * orderSummery and productList start as empty objects, so their getters return non-null when
     * the key is absent. A JSON null or a null setter argument replaces them with null.
     */
    @SerializedName("orderSummary")
    private OrderSummery orderSummery = new OrderSummery();
    @SerializedName("orderProductlist")
    private List<OrderProduct> productList = new ArrayList<>();
    @SerializedName("tableId")
    private String tableId;
    @SerializedName("shippingAddress")
    private ShippingAddress shippingAddress;
    @SerializedName("brandName")
    private String brandName;
    @SerializedName("appointmentDate")
    private String appointmentDate;
    @SerializedName("customerName")
    private String customerName;

    public final void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public final void setOrderSummery(OrderSummery orderSummery) {
        this.orderSummery = orderSummery;
    }

    public final void setShippingAddress(ShippingAddress shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public final void setDeliveryChargeOn(Number deliveryChargeOn) {
        this.deliveryChargeOn = deliveryChargeOn;
    }

    public final void setPaymentMode(Object paymentMode) {
        this.paymentMode = paymentMode;
    }

    public final void setProductList(List<OrderProduct> productList) {
        this.productList = productList;
    }

    public final void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public final void setDeliveryChargeonInvoice(Number deliveryChargeonInvoice) {
        this.deliveryChargeonInvoice = deliveryChargeonInvoice;
    }

    public final String getAppointmentDate() {
        // Returns null when unset. Otherwise every "T" is replaced, so a value shaped
        // yyyy-MM-ddTHH:mm:ss becomes yyyy-MM-dd HH:mm:ss. The text is not parsed or validated.
        return appointmentDate != null ? appointmentDate.replace("T", " ") : null;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final String getBrandName() {
        return brandName;
    }

    public final void setDelivery(String delivery) {
        this.delivery = delivery;
    }

    public final String getCustomerName() {
        return customerName;
    }

    public final void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    // Converts the API timestamp to the display format; empty when it cannot be parsed.
    public final String getDate() {
        try {
            // The "T" must become a space first, because apiFormat expects a space between date
            // and time. A value shaped yyyy-MM-ddTHH:mm:ss then comes back as dd MMM yyyy hh:mm a.
            // parse(String) may stop before the end of the text, so trailing fractional seconds
            // are ignored. A null date throws NullPointerException, and text that does not match
            // throws ParseException; both are caught here and give "".
            Date dateF = apiFormat.parse(date.replace("T", " "));
            return displayFormat.format(dateF);
        } catch (Exception ex) {
            return "";
        }
    }

    public final void setTableId(String tableId) {
        this.tableId = tableId;
    }

    public final String getDelivery() {
        return delivery;
    }

    public final Number getDeliveryChargeOn() {
        return deliveryChargeOn;
    }

    public final Number getDeliveryChargeonInvoice() {
        return deliveryChargeonInvoice;
    }

    public final int getOrderId() {
        return orderId;
    }

    public final int getOrderStatus() {
        return orderStatus;
    }

    public final OrderSummery getOrderSummery() {
        return orderSummery;
    }

    public final Object getPaymentMode() {
        return paymentMode;
    }

    public final String getPaymentType() {
        return paymentType;
    }

    public final List<OrderProduct> getProductList() {
        return productList;
    }

    public final ShippingAddress getShippingAddress() {
        return shippingAddress;
    }

    public final String getTableId() {
        return tableId;
    }

    /**
     * Locale.ENGLISH keeps month names and AM/PM in English whatever the device locale. The
     * display side uses a 12-hour hh with a, while apiFormat reads a 24-hour HH.
     */
    private static final SimpleDateFormat displayFormat = new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.ENGLISH);

    private static final SimpleDateFormat apiFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
}
