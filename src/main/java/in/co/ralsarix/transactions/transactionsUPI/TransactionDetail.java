/*
 * Holds one transaction from a details list, mapped from JSON by Gson through the @SerializedName
 * keys and Serializable so it can be passed whole. Because the class has a no-argument
 * constructor, Gson keeps the field initializers for any key missing from the JSON. So absent
 * strings read as empty and absent numbers as 0, except the two fields noted below.
 */
package in.co.ralsarix.transactions.transactionsUPI;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class TransactionDetail implements Serializable {

    /**
     * A missing amount reads as 0.0, not null, so callers can unbox it without a null check.
     */
    @SerializedName("transactionAmount")
    private Double transactionAmount = 0.0;
    public final void setTransactionAmount(Double transactionAmount) {
       this.transactionAmount = transactionAmount;
    }
    public final Double getTransactionAmount() {
        return this.transactionAmount;
    }

    /**
     * Unlike the other numeric fields, the status id defaults to 1 rather than 0 when the key is
     * absent.
     */
    @SerializedName("transactionStatusID")
    private Integer transactionStatusId = 1;
    public final void setTransactionStatusId(Integer transactionStatusId) {
        this.transactionStatusId = transactionStatusId;
    }
    public final Integer getTransactionStatusId() {
        return this.transactionStatusId;
    }

    @SerializedName("transactionId")
    private Integer transactionId = 0;
    public final void setTransactionId(Integer transactionId) {
        this.transactionId = transactionId;
    }
    public final Integer getTransactionId() {
        return this.transactionId;
    }

    /**
     * This is the only String field without an initializer, so it is null, not empty, when the key
     * is missing.
     */
    @SerializedName("transactionAccountType")
    private String transactionAccountType;
    public final void setTransactionAccountType(String transactionAccountType) {
        this.transactionAccountType = transactionAccountType;
    }
    public final String getTransactionAccountType() {
        return this.transactionAccountType;
    }

    @SerializedName("customerName")
    private String customerName = "";
    public final void setCustomerName(String customerName) {
        this.customerName = customerName;
    }
    public final String getCustomerName() {
        return this.customerName;
    }

    @SerializedName("customerMobileNo")
    private String customerMobileNo = "";
    public final void setCustomerMobileNo(String customerMobileNo) {
        this.customerMobileNo = customerMobileNo;
    }
    public final String getCustomerMobileNo() {
        return this.customerMobileNo;
    }

    /**
     * The date stays as the raw server string. Nothing in this class parses or formats it.
     */
    @SerializedName("transactionDate")
    private String transactionDate = "";
    public final void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }
    public final String getTransactionDate() {
        return this.transactionDate;
    }

    /**
     * The JSON key ends in uppercase "ID" while the Java name uses "Id". The annotation keeps the
     * two linked, so renaming the field is safe but changing the key is not.
     */
    @SerializedName("paymentRequestID")
    private Integer paymentRequestId = 0;
    public final void setPaymentRequestId(Integer paymentRequestId) {
        this.paymentRequestId = paymentRequestId;
    }
    public final Integer getPaymentRequestId() {
        return this.paymentRequestId;
    }

    @SerializedName("transactionType")
    private String transactionType = "";
    public final void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }
    public final String getTransactionType() {
        return this.transactionType;
    }

}
