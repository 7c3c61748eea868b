/*
 * Holds an order's money totals as mapped from the orderSummary JSON object. It is built with
 * OrderItemType.SUMMERY_TYPE, so the same instance can also be an entry in the detail list.
 */
package in.co.ralsarix.orders;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public final class OrderSummery extends BaseOrderItem implements Serializable {
    /**
     * The amounts are float, so a value such as 0.1 is stored only approximately. Round or format
     * before showing them, and don't compare them for exact equality.
     */
    @SerializedName("grossAmount")
    private float grossAmount;
    @SerializedName("gstAmount")
    private float gstAmount;
    @SerializedName("netAmount")
    private float netAmount;
    /**
     * roundOffAmount and currencyCode have no SerializedName, so Gson reads them under their own
     * field names. roundOffAmount is a double, unlike the float amounts around it.
     */
    private double roundOffAmount;
    /**
     * The JSON key is all lower case, "orderdiscount", unlike the camel-case field name.
     */
    @SerializedName("orderdiscount")
    private float orderDiscount;
    private String currencyCode = "";

    public OrderSummery() {
        super(OrderItemType.SUMMERY_TYPE);
    }

    public final void setRoundOffAmount(double roundOffAmount) {
        this.roundOffAmount = roundOffAmount;
    }

    public final void setGrossAmount(float grossAmount) {
        this.grossAmount = grossAmount;
    }

    public final void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public final float getGrossAmount() {
        return grossAmount;
    }

    public final void setGstAmount(float gstAmount) {
        this.gstAmount = gstAmount;
    }

    public final float getGstAmount() {
        return gstAmount;
    }

    public final void setNetAmount(float netAmount) {
        this.netAmount = netAmount;
    }

    public final double getRoundOffAmount() {
        return roundOffAmount;
    }

    public final void setOrderDiscount(float orderDiscount) {
        this.orderDiscount = orderDiscount;
    }

    public final float getNetAmount() {
        return netAmount;
    }

    public final float getOrderDiscount() {
        return orderDiscount;
    }

    public final String getCurrencyCode() {
        return currencyCode;
    }
}
