/*
 * Gson model that adds order contact data to MerchantUserInfo; each field is read from the JSON
 * key in its annotation and stays null when that key is absent.
 */
package in.co.ralsarix.transactions;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.MerchantUserInfo;

public final class OrderContactInfo extends MerchantUserInfo {
    /**
     * This is a boxed Integer, so a missing orderId stays null rather than becoming 0.
     */
    @SerializedName(value="orderId")
    private Integer orderId;

    @SerializedName(value="mobileNumber")
    private String mobileNumber;

    @SerializedName(value="emailId")
    private String emailId;

    public final String getEmailId() {
        return this.emailId;
    }

    public final String getMobileNumber() {
        return this.mobileNumber;
    }

    public final Integer getOrderId() {
        return this.orderId;
    }

    public final void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public final void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public final void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }
}
