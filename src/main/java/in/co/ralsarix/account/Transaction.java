/*
 * Holds one transaction as Gson reads it, on top of what it inherits from BaseResponse. It covers
 * identifiers, status and type text with numeric ids, four float amounts, payer details, and
 * nested objects for the requested, received, settled, refund and failure sides. The only computed
 * value is getFormattedTransactionDateTime, which reformats transactionDateTime through
 * DateFormats in the same way ReceivedFromDetails does. Nested objects stay null when their keys
 * are absent, so callers must check each one before reading it.
 */
package in.co.ralsarix.account;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class Transaction extends in.co.ralsarix.webservice.BaseResponse implements Serializable {
    @SerializedName("invoiceLink")
    private String invoiceLink;
    @SerializedName("transactionId")
    private String transactionId;
    @SerializedName("transactionDateTime")
    private String transactionDateTime;
    @SerializedName("status")
    private String status;
    /**
     * statusId and transactionTypeId are boxed Integer, so they can hold null as well as a number.
     */
    @SerializedName("statusId")
    private Integer statusId;
    @SerializedName("transactionType")
    private String transactionType;
    @SerializedName("transactionTypeId")
    private Integer transactionTypeId;
    /**
     * The four amounts are primitive float, so a missing key leaves 0.0. A float keeps only about
     * seven significant digits; for example, 12345678.9 reads back as 12345679.0.
     */
    @SerializedName("transactionValue")
    private float transactionValue;
    @SerializedName("saleValue")
    private float saleValue;
    @SerializedName("outstandingCleared")
    private float outstandingCleared;
    @SerializedName("balanceUsed")
    private float balanceUsed;
    @SerializedName("payerMobileNumber")
    private String payerMobileNumber;
    @SerializedName("payerName")
    private String payerName;
    /**
     * Gson builds each nested object from the JSON object under its key, and the field stays null
     * when the key is absent or null.
     */
    @SerializedName("requestedTo")
    private RequestDetails requestedTo;
    @SerializedName("receivedFrom")
    private ReceivedFromDetails receivedFrom;
    @SerializedName("settledTo")
    private PlaceholderOne settledTo;
    @SerializedName("refundDetails")
    private RefundDetails refundDetails;
    @SerializedName("failureDetails")
    private PlaceholderTwo failureDetails;
    @SerializedName("initiateRefundReason")
    private AccountConstants initiateRefundReason;

    /**
     * Gson runs this constructor when it builds a Transaction, so these zeros are what a missing
     * statusId or transactionTypeId key leaves behind. A JSON null or a null passed to a setter
     * still replaces them with null.
     */
    public Transaction() {
        statusId = 0;
        transactionTypeId = 0;
    }

    public final float getBalanceUsed() {
        return balanceUsed;
    }

    public final void setBalanceUsed(float f) {
        this.balanceUsed = f;
    }

    public final RequestDetails getRequestedTo() {
        return requestedTo;
    }

    public final void setRequestedTo(RequestDetails requestDetails) {
        this.requestedTo = requestDetails;
    }

    public final PlaceholderOne getSettledTo() {
        return settledTo;
    }

    public final void setSettledTo(PlaceholderOne settlementDetails) {
        this.settledTo = settlementDetails;
    }

    public final PlaceholderTwo getFailureDetails() {
        return failureDetails;
    }

    public final void setFailureDetails(PlaceholderTwo failureDetails) {
        this.failureDetails = failureDetails;
    }

    public final AccountConstants getInitiateRefundReason() {
        return initiateRefundReason;
    }

    public final void setInitiateRefundReason(AccountConstants accountConstants) {
        this.initiateRefundReason = accountConstants;
    }

    public final void setReceivedFrom(ReceivedFromDetails receivedFromDetails) {
        this.receivedFrom = receivedFromDetails;
    }

    public final RefundDetails getRefundDetails() {
        return refundDetails;
    }

    public final void setRefundDetails(RefundDetails refundDetails) {
        this.refundDetails = refundDetails;
    }

    public final float getTransactionValue() {
        return transactionValue;
    }

    public final void setTransactionValue(float f) {
        this.transactionValue = f;
    }

    public final float getSaleValue() {
        return saleValue;
    }

    public final void setSaleValue(float f) {
        this.saleValue = f;
    }

    public final float getOutstandingCleared() {
        return outstandingCleared;
    }

    public final void setOutstandingCleared(float f) {
        this.outstandingCleared = f;
    }

    /**
     * Returns the stored nested object, not a copy, so calling its setters changes this
     * transaction's data.
     */
    public final ReceivedFromDetails getReceivedFrom() {
        return receivedFrom;
    }

    public final String getTransactionId() {
        return transactionId;
    }

    public final void setTransactionId(String str) {
        this.transactionId = str;
    }

    public final String getTransactionDateTime() {
        return transactionDateTime;
    }

    public final void setTransactionDateTime(String str) {
        this.transactionDateTime = str;
    }

    // Reformats the API timestamp for display; returns "" when it cannot be parsed.
    public final String getFormattedTransactionDateTime() {
        String time;
        try {
            // These are the same parse-then-format steps as in ReceivedFromDetails: every T
            // becomes a space, and a null transactionDateTime throws NullPointerException inside
            // the try, so it lands in the same fallback.
            SimpleDateFormat apiFormat = DateFormats.getApiFormat();
            String dateTime = this.transactionDateTime;
            Date date = apiFormat.parse(dateTime != null ? dateTime.replace("T", " ") : null);
            time = DateFormats.getDisplayFormat().format(date);
        } catch (Exception e) {
            time = "";
        }
        return time;
    }

    public final String getPayerName() {
        return payerName;
    }

    public final void setPayerName(String str) {
        this.payerName = str;
    }

    public final String getPayerMobileNumber() {
        return payerMobileNumber;
    }

    public final void setPayerMobileNumber(String str) {
        this.payerMobileNumber = str;
    }

    public final String getInvoiceLink() {
        return invoiceLink;
    }

    public final void setInvoiceLink(String str) {
        this.invoiceLink = str;
    }

    /**
     * This can return null despite the constructor's default, so compare with equals or unbox only
     * after a null check.
     */
    public final Integer getStatusId() {
        return statusId;
    }

    public final void setStatusId(Integer num) {
        this.statusId = num;
    }

    public final String getStatus() {
        return status;
    }

    public final void setStatus(String str) {
        this.status = str;
    }

    public final String getTransactionType() {
        return transactionType;
    }

    public final void setTransactionType(String str) {
        this.transactionType = str;
    }

    public final Integer getTransactionTypeId() {
        return transactionTypeId;
    }

    public final void setTransactionTypeId(Integer num) {
        this.transactionTypeId = num;
    }
}
