/*
 * Gson request body that adds one orderId field, sent under the key orderId, to the merchant user
 * fields it inherits; the id defaults to 0.
 */
package in.co.ralsarix.orders;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import in.co.ralsarix.webservice.MerchantUserInfo;

public final class OrderIdPayload extends MerchantUserInfo implements Serializable {
   @SerializedName("orderId")
   private int orderId;

   public final int getOrderId() {
      return this.orderId;
   }

   public final void setOrderId(int orderId) {
      this.orderId = orderId;
   }
}
