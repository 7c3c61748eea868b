/*
 * Holds one request record from JSON, with the time, customer name, customer number and remarks as
 * nullable strings with plain accessors. getFormattedDateTime turns the stored timestamp into
 * display text using the two formats that DateFormats provides.
 */
package in.co.ralsarix.account;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;

import kotlin.text.StringsKt;

public final class RequestDetails implements java.io.Serializable {
    /**
     * The raw timestamp as the server sent it; read it through getFormattedDateTime for display.
     */
    @SerializedName(value = "requestedDateTime")
    @org.jetbrains.annotations.Nullable()
    private java.lang.String requestedDateTime;
    @SerializedName(value = "requestedCustomerName")
    @org.jetbrains.annotations.Nullable()
    private java.lang.String requestedCustomerName;
    @SerializedName(value = "requestedCustomerNumber")
    @org.jetbrains.annotations.Nullable()
    private java.lang.String requestedCustomerNumber;
    @SerializedName(value = "remarks")
    @org.jetbrains.annotations.Nullable()
    private java.lang.String remarks;
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getRequestedDateTime() {
        return requestedDateTime;
    }
    
    public final void setRequestedDateTime(@org.jetbrains.annotations.Nullable()
    java.lang.String p0) {
        this.requestedDateTime = p0;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getRequestedCustomerName() {
        return requestedCustomerName;
    }
    
    public final void setRequestedCustomerName(@org.jetbrains.annotations.Nullable()
    java.lang.String p0) {
        this.requestedCustomerName = p0;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getRequestedCustomerNumber() {
        return requestedCustomerNumber;
    }
    
    public final void setRequestedCustomerNumber(@org.jetbrains.annotations.Nullable()
    java.lang.String p0) {
        this.requestedCustomerNumber = p0;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getRemarks() {
        return remarks;
    }
    
    public final void setRemarks(@org.jetbrains.annotations.Nullable()
    java.lang.String p0) {
        this.remarks = p0;
    }
    
    /**
     * Never returns null. It parses with the API format and formats with the display format, and
     * any exception along the way produces an empty string.
     */
    public final java.lang.String getFormattedDateTime() {
        String time;
        try {
            SimpleDateFormat inputFormat = DateFormats.getApiFormat();
            String dateTime = this.requestedDateTime;
            // The 'T' separator is replaced by a space before parsing.
            Date date = inputFormat.parse(dateTime != null ? StringsKt.replace(dateTime, "T", " ", false) : null);
            time = DateFormats.getDisplayFormat().format(date);
        } catch (Exception e) {
            // Catching Exception broadly means a bad or missing timestamp shows as blank instead
            // of the error reaching the caller.
            time = "";
        }
        return time;
    }
    
    public RequestDetails() {
        super();
    }
}
