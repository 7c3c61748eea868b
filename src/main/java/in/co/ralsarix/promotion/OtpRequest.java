/*
 * Request body that sends a mobile number, an OTP and a promo code together with the merchant user
 * fields inherited from MerchantUserInfo. Gson names each field by its @SerializedName key.
 */
package in.co.ralsarix.promotion;

import com.google.gson.annotations.SerializedName;
import in.co.ralsarix.webservice.MerchantUserInfo;
import java.io.Serializable;

public final class OtpRequest extends MerchantUserInfo implements Serializable {
   /**
    * The string fields start as empty strings, so they read as "" until they are set or
    * deserialized.
    */
   @SerializedName("mobileNumber")
   private String mobileNumber = "";
   @SerializedName("OTP")
   private String otp = "";
   /**
    * Here the promo code is an int under the key promoCode, while Promotion holds the same key as
    * a String.
    */
   @SerializedName("promoCode")
   private int promoCodeValue;

   public final String getMobileNumber() {
      return this.mobileNumber;
   }

   public final void setMobileNumber(String mobileNumber) {
      this.mobileNumber = mobileNumber;
   }

   public final String getOtp() {
      return this.otp;
   }

   public final void setOtp(String otp) {
      this.otp = otp;
   }

   public final int getPromoCodeValue() {
      return this.promoCodeValue;
   }

   public final void setPromoCodeValue(int promoCodeValue) {
      this.promoCodeValue = promoCodeValue;
   }
}
