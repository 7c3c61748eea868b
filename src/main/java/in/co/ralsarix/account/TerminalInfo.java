/*
 * Describes one terminal for Gson: a nullable terminal id and an activation value, added to the
 * MerchantUserInfo fields.
 */
package in.co.ralsarix.account;

import com.google.gson.annotations.SerializedName;

public final class TerminalInfo extends in.co.ralsarix.webservice.MerchantUserInfo {
    @SerializedName(value = "terminalId")
    @org.jetbrains.annotations.Nullable()
    private java.lang.String terminalId;
    /**
     * This is a nullable Integer rather than a boolean, so an absent key stays null and callers
     * must check before unboxing; the getter is isActivated and the setter is setActivated.
     */
    @SerializedName(value = "isActivated")
    @org.jetbrains.annotations.Nullable()
    private java.lang.Integer isActivated;
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getTerminalId() {
        return terminalId;
    }
    
    public final void setTerminalId(@org.jetbrains.annotations.Nullable()
    java.lang.String p0) {
        this.terminalId = p0;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.Integer isActivated() {
        return isActivated;
    }
    
    public final void setActivated(@org.jetbrains.annotations.Nullable()
    java.lang.Integer p0) {
        this.isActivated = p0;
    }
    
    public TerminalInfo() {
        super();
    }
}
