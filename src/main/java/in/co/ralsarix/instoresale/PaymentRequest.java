package in.co.ralsarix.instoresale;

import d.h.c.v.c_2;

import g.w0.d.w;

import in.co.ralsarix.webservice.MerchantUserInfo;

import java.io.Serializable;

/**
 * Sale payment request body, adding these fields to the inherited MerchantUserInfo ones. It is
 * Serializable, so every new field must be serializable too.
 */
public final class PaymentRequest extends MerchantUserInfo implements Serializable {
    @c_2("action")
    private int action;

    @c_2("adjustmentAmount")
    private float adjustmentAmount;

    @c_2("age")
    private int payerAge;

    /**
     * amount and adjustmentAmount are floats, so money is held only approximately: 10.10f is
     * stored as about 10.1000004.
     */
    @c_2("amount")
    private float amount;

    /**
     * collectPayment, includeOt and sendLink are plain ints that stay 0 until their setters run.
     */
    @c_2("isCollectPayment")
    private int collectPayment;

    /**
     * gender, payerMobileNumber and payerName start as "" rather than null, and each setter passes
     * its argument to w.b before storing it.
     */
    @c_2("gender")
    private String gender = "";

    @c_2("isIncludeOT")
    private int includeOt;

    /**
     * orderId has no initial value and its setter makes no w.b call, so it stays null until set
     * and may be set back to null.
     */
    @c_2("orderId")
    private String orderId;

    @c_2("payerMobileNumber")
    private String payerMobileNumber = "";

    @c_2("payerName")
    private String payerName = "";

    @c_2("paymentModeID")
    private int paymentModeId;

    @c_2("isSendLink")
    private int sendLink;

    public final float getAdjustmentAmount() {
        return this.adjustmentAmount;
    }

    public final void setAdjustmentAmount(float value) {
        this.adjustmentAmount = value;
    }

    public final int getAction() {
        return this.action;
    }

    public final void setAction(int value) {
        this.action = value;
    }

    public final float getAmount() {
        return this.amount;
    }

    public final void setAmount(float value) {
        this.amount = value;
    }

    public final int getPayerAge() {
        return this.payerAge;
    }

    public final void setPayerAge(int value) {
        this.payerAge = value;
    }

    public final int getCollectPayment() {
        return this.collectPayment;
    }

    public final void setCollectPayment(int value) {
        this.collectPayment = value;
    }

    public final String getGender() {
        return this.gender;
    }

    public final void setGender(String value) {
        w.b(value, "<set-?>");
        this.gender = value;
    }

    public final int getIncludeOt() {
        return this.includeOt;
    }

    public final void setIncludeOt(int value) {
        this.includeOt = value;
    }

    public final String getOrderId() {
        return this.orderId;
    }

    public final void setOrderId(String value) {
        this.orderId = value;
    }

    public final String getPayerMobileNumber() {
        return this.payerMobileNumber;
    }

    public final void setPayerMobileNumber(String str) {
        w.b(str, "<set-?>");
        this.payerMobileNumber = str;
    }

    public final String getPayerName() {
        return this.payerName;
    }

    public final void setPayerName(String str) {
        w.b(str, "<set-?>");
        this.payerName = str;
    }

    public final int getPaymentModeId() {
        return this.paymentModeId;
    }

    public final void setPaymentModeId(int value) {
        this.paymentModeId = value;
    }

    public final int getSendLink() {
        return this.sendLink;
    }

    public final void setSendLink(int value) {
        this.sendLink = value;
    }
}
