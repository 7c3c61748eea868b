package in.co.ralsarix.transactions;

import d.h.c.v.c_2;

import in.co.ralsarix.webservice.MerchantUserInfo;

/**
 * Adds order id and contact fields on top of MerchantUserInfo.
 */
public final class OrderContactInfo extends MerchantUserInfo {
    /**
     * Boxed Integer, so null means no order id; unboxing it to int while null throws
     * NullPointerException.
     */
    @c_2(value="orderId")
    private Integer orderId;

    @c_2(value="mobileNumber")
    private String mobileNumber;

    @c_2(value="emailId")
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
