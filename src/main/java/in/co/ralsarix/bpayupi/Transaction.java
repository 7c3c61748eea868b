/*
 * One transaction row as read from the server: amounts, IDs, type, mode and status codes, account
 * type, an invoice link and a raw date string. Apart from the Gson-mapped fields and their
 * accessors, its only logic is getFormattedDate, which turns the raw date into display text using
 * two formats from DateFormatsKt.
 */
package in.co.ralsarix.bpayupi;

import com.google.gson.annotations.SerializedName;

import kotlin.text.StringsKt;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class Transaction implements Serializable {

    public final void setAdjustmentAmount(float adjustmentAmount) {
        this.adjustmentAmount = adjustmentAmount;
    }

    @SerializedName("adjustmentAmount")
    private float adjustmentAmount;

    public final void setPaymentRequestId(int paymentRequestId) {
        this.paymentRequestId = paymentRequestId;
    }

    /**
     * Read as an int, so it holds IDs up to Integer.MAX_VALUE; PaymentPendingSummary reads the
     * same JSON key as a long.
     */
    @SerializedName("paymentRequestID")
    private int paymentRequestId;

    public final void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public final String getTransactionDate() {
        return this.transactionDate;
    }

    /**
     * Starts empty, and an empty string cannot be parsed, so getFormattedDate returns an empty
     * string for a row with no date.
     */
    @SerializedName("transactionDate")
    private String transactionDate = "";

    public final void setTransactionAmount(float transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    @SerializedName("transactionAmount")
    private float transactionAmount;

    public final void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }

    @SerializedName("transactionType")
    private int transactionType;

    public final void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }

    @SerializedName("transactionId")
    private int transactionId;

    public final void setTransactionAccountType(String transactionAccountType) {
        this.transactionAccountType = transactionAccountType;
    }

    public final String getTransactionAccountType() {
        return this.transactionAccountType;
    }

    /**
     * Defaults to empty, whereas invoiceLink has no default and is null until set.
     */
    @SerializedName("transactionAccountType")
    private String transactionAccountType = "";

    public final void setInvoiceLink(String invoiceLink) {
        this.invoiceLink = invoiceLink;
    }

    public final String getInvoiceLink() {
        return this.invoiceLink;
    }

    @SerializedName("invoiceLink")
    private String invoiceLink;

    public final float getTransactionAmount() {
        return this.transactionAmount;
    }

    public final int getTransactionId() {
        return this.transactionId;
    }

    public final float getAdjustmentAmount() {
        return this.adjustmentAmount;
    }

    public final int getPaymentRequestId() {
        return this.paymentRequestId;
    }

    public final void setTransactionStatusId(int transactionStatusId) {
        this.transactionStatusId = transactionStatusId;
    }

    @SerializedName("transactionStatusID")
    private int transactionStatusId;

    public final void setTransactionMode(int transactionMode) {
        this.transactionMode = transactionMode;
    }

    @SerializedName("transactionMode")
    private int transactionMode;

    public final int getTransactionStatusId() {
        return this.transactionStatusId;
    }

    public final int getTransactionType() {
        return this.transactionType;
    }

    public final int getTransactionMode() {
        return this.transactionMode;
    }

    // Reformats the transaction date for display; an unparsable date gives an empty string.
    public final String getFormattedDate() {
        String time;
        try {
            // Every uppercase T in the raw date becomes a space before DateFormatsKt's ISO format
            // parses it; the replace is case-sensitive (ignoreCase false), so a lowercase t is
            // left alone.
            Date date = DateFormatsKt.getIsoDateTimeFormat().parse(StringsKt.replace(this.transactionDate, "T", " ", false));
            // Parsing and display use different formats: the parsed Date is written out with the
            // short date-time format.
            SimpleDateFormat format = DateFormatsKt.getShortDateTimeFormat();
            String formatted = format.format(date);
            time = formatted;
        } catch (Exception e) {
            time = "";
        }

        return time;
    }
}
