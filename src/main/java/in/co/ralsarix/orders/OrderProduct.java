/*
 * Gson model of one product entry in an order, always of CONTENT_TYPE. Each field maps to the JSON
 * key in its annotation. Getters and setters expose the fields directly, except getImageUrl, which
 * builds a full URL from the stored image path under the API root.
 */
package in.co.ralsarix.orders;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import in.co.ralsarix.webservice.ApiClient;

public final class OrderProduct extends BaseOrderItem implements Serializable {
   /**
    * Null by default and settable to null, unlike the non-null text fields below.
    */
   @SerializedName("appointmentDate")
   private String appointmentDate = null;
   /**
    * Kept as text, not a boolean; it defaults to an empty string and its setter rejects null.
    */
   @SerializedName("deliveryAvailable")
   private String deliveryAvailable = "";
   /**
    * Read from the key with a lowercase o and exposed as getDeliveryCharge and setDeliveryCharge.
    */
   @SerializedName("deliveryChargeonProduct")
   private double deliveryChargeOnProduct = 0.0D;
   /**
    * Amount fields mix float and double; grossAmount, netAmount and productDiscount are float, so
    * they carry float precision.
    */
   @SerializedName("grossAmount")
   private float grossAmount = 0.0F;
   /**
    * No default: null until Gson or setImagePath fills it.
    */
   @SerializedName("imagePath")
   private String imagePath;
   /**
    * Kept as an int read from isInStock, 0 when the key is absent.
    */
   @SerializedName("isInStock")
   private int inStock = 0;
   @SerializedName("minimumUnitPerOrder")
   private int minimumUnitPerOrder = 0;
   @SerializedName("netAmount")
   private float netAmount = 0.0F;
   /**
    * Read from the all-lowercase key productdiscount.
    */
   @SerializedName("productdiscount")
   private float productDiscount = 0.0F;
   /**
    * The type is stored as a raw int and the value as a double; this class does not compute a
    * discount from them.
    */
   @SerializedName("productDiscountType")
   private int productDiscountType = 0;
   @SerializedName("productDiscountValue")
   private double productDiscountValue = 0.0D;
   @SerializedName("productId")
   private int productId = 0;
   /**
    * productName, productTitle and sku start as empty strings, and their setters throw on null.
    */
   @SerializedName("productName")
   private String productName = "";
   @SerializedName("productTitle")
   private String productTitle = "";
   @SerializedName("purchasePrice")
   private double purchasePrice = 0.0D;
   @SerializedName("qty")
   private int qty = 0;
   @SerializedName("retailPrice")
   private double retailPrice = 0.0D;
   @SerializedName("serviceRequestId")
   private int serviceRequestId = 0;
   @SerializedName("sku")
   private String sku = "";
   @SerializedName("statusId")
   private int statusId = 0;
   /**
    * Nullable like appointmentDate, with a setter that accepts null.
    */
   @SerializedName("suggestedAppointmentDate")
   private String suggestedAppointmentDate = null;
   @SerializedName("unit")
   private int unit = 0;

   /**
    * Fixes the type to CONTENT_TYPE; Gson uses this no-argument constructor, so the field defaults
    * above remain for any key missing from the JSON.
    */
   public OrderProduct() {
      super(OrderItemType.CONTENT_TYPE);
   }

   public final String getAppointmentDate() {
      return this.appointmentDate;
   }

   public final String getDeliveryAvailable() {
      return this.deliveryAvailable;
   }

   public final double getDeliveryCharge() {
      return this.deliveryChargeOnProduct;
   }

   public final float getGrossAmount() {
      return this.grossAmount;
   }

   // Turns the server-side image path into a URL; a missing path yields "null" after the base.
   public final String getImageUrl() {
      // For example a stored path ~/Images/my shirt.png becomes /Images/my%20shirt.png, which is
      // then appended to apiRoot().
      String path = this.imagePath;
      String cleaned;
      String encoded;
      if (path != null) {
         // Removes every tilde; false makes the match case-sensitive.
         cleaned = StringsKt.replace(path, "~", "", false);
         if (cleaned != null) {
            // The pattern is two backslash characters, so each doubled backslash becomes one
            // slash, while a single backslash stays.
            encoded = StringsKt.replace(cleaned, "\\\\", "/", false);
            if (encoded != null) {
               // Only spaces are percent-encoded; other characters that would need escaping pass
               // through unchanged.
               cleaned = StringsKt.replace(encoded, " ", "%20", false);
               encoded = cleaned;
               return ApiClient.apiRoot() + encoded;
            }
         }
      }

      cleaned = null;
      encoded = cleaned;
      return ApiClient.apiRoot() + encoded;
   }

   public final int getInStock() {
      return this.inStock;
   }

   public final int getMinimumUnitPerOrder() {
      return this.minimumUnitPerOrder;
   }

   public final float getNetAmount() {
      return this.netAmount;
   }

   public final float getProductDiscount() {
      return this.productDiscount;
   }

   public final int getProductDiscountType() {
      return this.productDiscountType;
   }

   public final double getProductDiscountValue() {
      return this.productDiscountValue;
   }

   public final int getProductId() {
      return this.productId;
   }

   public final String getProductName() {
      return this.productName;
   }

   public final String getProductTitle() {
      return this.productTitle;
   }

   public final double getPurchasePrice() {
      return this.purchasePrice;
   }

   public final int getQty() {
      return this.qty;
   }

   public final double getRetailPrice() {
      return this.retailPrice;
   }

   public final int getServiceRequestId() {
      return this.serviceRequestId;
   }

   public final String getSku() {
      return this.sku;
   }

   public final int getStatusId() {
      return this.statusId;
   }

   public final String getSuggestedAppointmentDate() {
      return this.suggestedAppointmentDate;
   }

   public final int getUnit() {
      return this.unit;
   }

   public final void setAppointmentDate(String appointmentDate) {
      this.appointmentDate = appointmentDate;
   }

   public final void setDeliveryAvailable(String deliveryAvailable) {
      Intrinsics.checkNotNullParameter(deliveryAvailable, "<set-?>");
      this.deliveryAvailable = deliveryAvailable;
   }

   public final void setDeliveryCharge(double deliveryCharge) {
      this.deliveryChargeOnProduct = deliveryCharge;
   }

   public final void setGrossAmount(float grossAmount) {
      this.grossAmount = grossAmount;
   }

   public final void setImagePath(String imagePath) {
      this.imagePath = imagePath;
   }

   public final void setInStock(int inStock) {
      this.inStock = inStock;
   }

   public final void setMinimumUnitPerOrder(int minimumUnitPerOrder) {
      this.minimumUnitPerOrder = minimumUnitPerOrder;
   }

   public final void setNetAmount(float netAmount) {
      this.netAmount = netAmount;
   }

   public final void setProductDiscount(float productDiscount) {
      this.productDiscount = productDiscount;
   }

   public final void setProductDiscountType(int productDiscountType) {
      this.productDiscountType = productDiscountType;
   }

   public final void setProductDiscountValue(double productDiscountValue) {
      this.productDiscountValue = productDiscountValue;
   }

   public final void setProductId(int productId) {
      this.productId = productId;
   }

   public final void setProductName(String productName) {
      Intrinsics.checkNotNullParameter(productName, "<set-?>");
      this.productName = productName;
   }

   public final void setProductTitle(String productTitle) {
      Intrinsics.checkNotNullParameter(productTitle, "<set-?>");
      this.productTitle = productTitle;
   }

   public final void setPurchasePrice(double purchasePrice) {
      this.purchasePrice = purchasePrice;
   }

   public final void setQty(int qty) {
      this.qty = qty;
   }

   public final void setRetailPrice(double retailPrice) {
      this.retailPrice = retailPrice;
   }

   public final void setServiceRequestId(int serviceRequestId) {
      this.serviceRequestId = serviceRequestId;
   }

   public final void setSku(String sku) {
      Intrinsics.checkNotNullParameter(sku, "<set-?>");
      this.sku = sku;
   }

   public final void setStatusId(int statusId) {
      this.statusId = statusId;
   }

   public final void setSuggestedAppointmentDate(String suggestedAppointmentDate) {
      this.suggestedAppointmentDate = suggestedAppointmentDate;
   }

   public final void setUnit(int unit) {
      this.unit = unit;
   }
}
