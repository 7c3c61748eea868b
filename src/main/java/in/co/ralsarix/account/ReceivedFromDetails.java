/*
 * Holds sender details (customer name and number, bank, account, VPA and mobile) as Gson reads
 * them, and turns its two raw timestamp strings into display text. Both formatted getters follow
 * the same steps: replace every T with a space, parse with DateFormats.getApiFormat, then format
 * with DateFormats.getDisplayFormat. Every field starts null when its key is absent.
 */
package in.co.ralsarix.account;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class ReceivedFromDetails implements Serializable {
    @SerializedName("receivedCustomerName")
    private String receivedCustomerName;
    @SerializedName("receivedCustomerNumber")
    private String receivedCustomerNumber;
    @SerializedName("receivedBankName")
    private String receivedBankName;
    @SerializedName("receivedAccountNumber")
    private String receivedAccountNumber;
    @SerializedName("receivedDateTime")
    private String receivedDateTime;
    /**
     * The key is upper-case VPA and Gson matches it exactly.
     */
    @SerializedName("VPA")
    private String vpa;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("transactionDate")
    private String transactionDate;
    @SerializedName("chargeSlipLink")
    private String chargeSlipLink;

    public final String getReceivedCustomerName() {
        return this.receivedCustomerName;
    }

    public final void setReceivedCustomerName(String str) {
        this.receivedCustomerName = str;
    }

    public final String getReceivedCustomerNumber() {
        return this.receivedCustomerNumber;
    }

    public final void setReceivedCustomerNumber(String str) {
        this.receivedCustomerNumber = str;
    }

    public final String getReceivedBankName() {
        return this.receivedBankName;
    }

    public final void setReceivedBankName(String str) {
        this.receivedBankName = str;
    }

    public final String getReceivedAccountNumber() {
        return this.receivedAccountNumber;
    }

    public final void setReceivedAccountNumber(String str) {
        this.receivedAccountNumber = str;
    }

    public final String getReceivedDateTime() {
        return this.receivedDateTime;
    }

    public final void setReceivedDateTime(String str) {
        this.receivedDateTime = str;
    }

    public final String getVpa() {
        return this.vpa;
    }

    public final void setVpa(String str) {
        this.vpa = str;
    }

    public final String getMobile() {
        return this.mobile;
    }

    public final void setMobile(String str) {
        this.mobile = str;
    }

    public final String getTransactionDate() {
        return this.transactionDate;
    }

    public final void setTransactionDate(String str) {
        this.transactionDate = str;
    }

    public final String getChargeSlipLink() {
        return this.chargeSlipLink;
    }

    public final void setChargeSlipLink(String str) {
        this.chargeSlipLink = str;
    }

    // Reformats the API timestamp for display; returns "" when it cannot be parsed.
    public final String getFormattedReceivedDateTime() {
        String time;
        try {
            // Both formats are fetched on every call rather than kept in fields, so what
            // DateFormats returns decides the output of each formatted getter.
            SimpleDateFormat apiFormat = DateFormats.getApiFormat();
            String dateTime = this.receivedDateTime;
            // replace swaps every T in the string, not only the date-time separator. A null field
            // is passed to parse as null, which throws NullPointerException inside the try and
            // ends the same way as text that does not match the API format.
            Date date = apiFormat.parse(dateTime != null ? dateTime.replace("T", " ") : null);
            // The catch also covers a failure while formatting, so no Exception escapes. Callers
            // cannot tell a missing timestamp from a malformed one.
            time = DateFormats.getDisplayFormat().format(date);
        } catch (Exception e) {
            time = "";
        }
        return time;
    }

    // Reformats the API timestamp for display; returns "" when it cannot be parsed.
    public final String getFormattedTransactionDate() {
        String time;
        try {
            SimpleDateFormat apiFormat = DateFormats.getApiFormat();
            String dateTime = this.transactionDate;
            // These are the same steps as getFormattedReceivedDateTime, applied to
            // transactionDate.
            Date date = apiFormat.parse(dateTime != null ? dateTime.replace("T", " ") : null);
            time = DateFormats.getDisplayFormat().format(date);
        } catch (Exception e) {
            time = "";
        }
        return time;
    }
}
