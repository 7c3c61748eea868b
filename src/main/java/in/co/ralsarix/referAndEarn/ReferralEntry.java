/*
 * One referral row as read from JSON: who was referred, their contact number, the date as an
 * unparsed string and the amount credited. Each field is mapped by its SerializedName key and
 * reached through plain getters and setters.
 */
package in.co.ralsarix.referAndEarn;

import com.google.gson.annotations.SerializedName;

public final class ReferralEntry implements java.io.Serializable {
    @SerializedName(value = "referredName")
    @org.jetbrains.annotations.Nullable()
    private java.lang.String referredName;
    @SerializedName(value = "referredContactNumber")
    @org.jetbrains.annotations.Nullable()
    private java.lang.String referredContactNumber;
    /**
     * Kept as the raw string from the response; nothing here parses the date or checks its format.
     */
    @SerializedName(value = "referredDate")
    @org.jetbrains.annotations.Nullable()
    private java.lang.String referredDate;
    /**
     * A boxed Integer rather than an int, so an entry whose JSON lacks the amount keeps null
     * instead of reading as 0; callers must check before unboxing.
     */
    @SerializedName(value = "referredAmount")
    @org.jetbrains.annotations.Nullable()
    private java.lang.Integer referredAmount;
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getReferredName() {
        return referredName;
    }
    
    public final void setReferredName(@org.jetbrains.annotations.Nullable()
    java.lang.String referredName) {
        this.referredName = referredName;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getReferredContactNumber() {
        return referredContactNumber;
    }
    
    public final void setReferredContactNumber(@org.jetbrains.annotations.Nullable()
    java.lang.String referredContactNumber) {
        this.referredContactNumber = referredContactNumber;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getReferredDate() {
        return referredDate;
    }
    
    public final void setReferredDate(@org.jetbrains.annotations.Nullable()
    java.lang.String referredDate) {
        this.referredDate = referredDate;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.Integer getReferredAmount() {
        return referredAmount;
    }
    
    public final void setReferredAmount(@org.jetbrains.annotations.Nullable()
    java.lang.Integer referredAmount) {
        this.referredAmount = referredAmount;
    }
    
    /**
     * The no-arg constructor leaves every field null, so any key missing from the JSON stays null.
     */
    public ReferralEntry() {
        super();
    }
}
