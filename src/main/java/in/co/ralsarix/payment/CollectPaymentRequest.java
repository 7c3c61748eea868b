/*
 * Holds the customer's mobile number, age, amount and gender as strings, filled by
 * CollectPaymentActivity.validate and passed to PaymentActivity as a Serializable Intent extra.
 */
package in.co.ralsarix.payment;

import java.io.Serializable;

public final class CollectPaymentRequest implements Serializable {
    /**
     * Every field starts as an empty string, so one that is never set, such as gender when no
     * radio id matches, reads as "" rather than null.
     */
    private String mobileNo = "";
    private String age = "";
    private String amount = "";
    private String gender = "";

    public final String getAge() {
        return age;
    }

    public final void setAge(String age) {
        this.age = age;
    }

    public final String getAmount() {
        return amount;
    }

    public final void setAmount(String amount) {
        this.amount = amount;
    }

    public final String getGender() {
        return gender;
    }

    public final void setGender(String gender) {
        this.gender = gender;
    }

    public final String getMobileNo() {
        return mobileNo;
    }

    public final void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public CollectPaymentRequest() {
        super();
    }
}
