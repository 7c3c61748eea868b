package in.co.ralsarix.transactions;

import d.h.c.v.c_2;

import java.io.Serializable;

/**
 * Totals for one order. The discount is a whole number, while gross, net and GST amounts are
 * doubles.
 */
public final class OrderSummary implements Serializable {
   /**
    * The annotation key is all lowercase "orderdiscount", unlike the camelCase field.
    */
   @c_2("orderdiscount")
   private int orderDiscount;
   @c_2("grossAmount")
   private double grossAmount;
   @c_2("netAmount")
   private double netAmount;
   @c_2("gstAmount")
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
