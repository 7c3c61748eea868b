/*
 * Describes one terminal read from JSON: its tidCode, nickname, mobile number, address and status,
 * each stored as a string. Every field starts as an empty string, so a new instance returns ""
 * rather than null until a setter runs, and the setters accept any value, null included.
 */
package in.co.ralsarix.account;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class TerminalInfo2 implements Serializable {

    @SerializedName("address")
    private String address = "";

    @SerializedName("mobileNumber")
    private String mobileNumber = "";

    @SerializedName("nickName")
    private String nickName = "";

    @SerializedName("status")
    private String status = "";

    /**
     * The annotation, not the field name, fixes the tidCode key, so renaming the field leaves the
     * JSON the same.
     */
    @SerializedName("tidCode")
    private String tidCode = "";

    public final String getAddress() {
        return this.address;
    }

    public final void setAddress(String str) {
        this.address = str;
    }

    public final String getMobileNumber() {
        return this.mobileNumber;
    }

    public final void setMobileNumber(String str) {
        this.mobileNumber = str;
    }

    public final String getNickName() {
        return this.nickName;
    }

    public final void setNickName(String str) {
        this.nickName = str;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setStatus(String str) {
        this.status = str;
    }

    public final String getTidCode() {
        return this.tidCode;
    }

    public final void setTidCode(String str) {
        this.tidCode = str;
    }
}
