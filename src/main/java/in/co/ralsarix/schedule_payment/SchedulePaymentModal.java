/*
 * Holds the data for one row of the schedule-payment list: an overdue label, an overdue flag, a
 * mobile number, a schedule id and a balance string. All five values are set once in the
 * constructor and are read back only through getters, since the class has no setters.
 */
package in.co.ralsarix.schedule_payment;

public final class SchedulePaymentModal {
    @org.jetbrains.annotations.NotNull
    private java.lang.String overDueText;
    /**
     * This flag is stored apart from overDueText, and nothing here derives one from the other, so
     * a caller must keep the flag and the label consistent.
     */
    private boolean overdue;
    @org.jetbrains.annotations.NotNull
    private java.lang.String mobileNumber;
    @org.jetbrains.annotations.NotNull
    private java.lang.String scheduleId;
    @org.jetbrains.annotations.NotNull
    private java.lang.String balanceAmount;
    
    public SchedulePaymentModal(@org.jetbrains.annotations.NotNull
    java.lang.String overDueText, boolean overdue, @org.jetbrains.annotations.NotNull
    java.lang.String mobileNumberValue, @org.jetbrains.annotations.NotNull
    java.lang.String scheduleID, @org.jetbrains.annotations.NotNull
    java.lang.String balanceAmountValue) {
        super();
        this.overDueText = overDueText;
        this.overdue = overdue;
        this.mobileNumber = mobileNumberValue;
        this.scheduleId = scheduleID;
        this.balanceAmount = balanceAmountValue;
    }
    
    @org.jetbrains.annotations.NotNull
    public final java.lang.String getOverDueText() {
        return overDueText;
    }
    
    public final boolean getOverdue() {
        return overdue;
    }
    
    @org.jetbrains.annotations.NotNull
    public final java.lang.String getMobileNumber() {
        return mobileNumber;
    }
    
    @org.jetbrains.annotations.NotNull
    public final java.lang.String getScheduleId() {
        return scheduleId;
    }
    
    @org.jetbrains.annotations.NotNull
    public final java.lang.String getBalanceAmount() {
        return balanceAmount;
    }
}
