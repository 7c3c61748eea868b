/*
 * Gson request body carrying order id, target status, reason id, comment, and appointment date and
 * time on top of the inherited merchant user fields.
 */
package in.co.ralsarix.orders;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.MerchantUserInfo;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateOrderRequest extends MerchantUserInfo {
   /**
    * Appointment date and time are nullable text with no default, so they stay null unless set.
    */
   @SerializedName("appointmentDate")
   private String appointmentDate;
   @SerializedName("appointmentTime")
   private String appointmentTime;
   /**
    * Starts empty, and its setter rejects null.
    */
   @SerializedName("comment")
   private String comment = "";
   @SerializedName("orderId")
   private int orderId;
   /**
    * Status and reason are int ids that default to 0 when not set.
    */
   @SerializedName("orderStatus")
   private int orderStatus;
   @SerializedName("reasonId")
   private int reasonId;

   public final String getAppointmentDate() {
      return this.appointmentDate;
   }

   public final String getAppointmentTime() {
      return this.appointmentTime;
   }

   public final String getComment() {
      return this.comment;
   }

   public final int getOrderId() {
      return this.orderId;
   }

   public final int getOrderStatus() {
      return this.orderStatus;
   }

   public final int getReasonId() {
      return this.reasonId;
   }

   public final void setAppointmentDate(String appointmentDate) {
      this.appointmentDate = appointmentDate;
   }

   public final void setAppointmentTime(String appointmentTime) {
      this.appointmentTime = appointmentTime;
   }

   public final void setComment(String comment) {
      Intrinsics.checkNotNullParameter(comment, "<set-?>");
      this.comment = comment;
   }

   public final void setOrderId(int orderId) {
      this.orderId = orderId;
   }

   public final void setOrderStatus(int orderStatus) {
      this.orderStatus = orderStatus;
   }

   public final void setReasonId(int reasonId) {
      this.reasonId = reasonId;
   }
}
