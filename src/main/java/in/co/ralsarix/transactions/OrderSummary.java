/*
 * Serializable Gson model for an order's totals: an integer discount plus gross, net and GST
 * amounts as doubles. The values come straight from the JSON; no total is derived here or checked
 * against another.
 */
package in.co.ralsarix.transactions;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class OrderSummary implements Serializable {
   /**
    * The key is lowercase orderdiscount. Because it is an int, a missing value reads as 0 and a
    * fractional one fails Gson parsing.
    */
   @SerializedName("orderdiscount")
   private int orderDiscount;
   @SerializedName("grossAmount")
   private double grossAmount;
   @SerializedName("netAmount")
   private double netAmount;
   @SerializedName("gstAmount")
   private double gstAmount;

   public final double getGrossAmount() {
      return this.grossAmount;
   }

   public final void setGrossAmount(double amount) {
      this.grossAmount = amount;
   }

   public final int getOrderDiscount() {
      return this.orderDiscount;
   }

   public final void setOrderDiscount(int discount) {
      this.orderDiscount = discount;
   }

   public final double getGstAmount() {
      return this.gstAmount;
   }

   public final void setGstAmount(double amount) {
      this.gstAmount = amount;
   }

   public final double getNetAmount() {
      return this.netAmount;
   }

   public final void setNetAmount(double amount) {
      this.netAmount = amount;
   }
}
