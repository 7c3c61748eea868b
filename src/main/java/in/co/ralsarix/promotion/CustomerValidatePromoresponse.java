package in.co.ralsarix.promotion;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The result of a promotion checked against an open bill: when active, the bill's products it
 * applies to with their quantities (items); otherwise the amount it takes off the bill.
 */
public final class CustomerValidatePromoresponse extends BaseResponse implements Serializable {
    @SerializedName("isActive")
    private boolean isActive;
    @SerializedName("items")
    private ArrayList<Item> items = new ArrayList<>();
    @SerializedName("amount")
    private double amount;

    public boolean isActive() {
        return isActive;
    }

    public ArrayList<Item> getItems() {
        return items;
    }

    public double getAmount() {
        return amount;
    }

    /** A product of the bill the promotion applies to, and how many of it. */
    public static final class Item implements Serializable {
        @SerializedName("productId")
        private String productId;
        @SerializedName("quantity")
        private int quantity;

        public String getProductId() {
            return productId;
        }

        public int getQuantity() {
            return quantity;
        }
    }
}
