/*
 * Describes one SMS contact entry, with a number, a name, a status and a primary flag, each bound
 * to its JSON key and reached through plain accessors.
 */
package in.co.ralsarix.smsSetting;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class SmsModel implements Serializable {

    @SerializedName("contactNumber")
    private String contactNumber;
    @SerializedName("name")
    private String name;
    /**
     * A primitive int, so it holds 0 until it is set or parsed.
     */
    @SerializedName("status")
    private int status;
    /**
     * The field name differs from its JSON key isPrimary. As a Boolean it may be null, so a caller
     * that unboxes getPrimary() must handle that case.
     */
    @SerializedName("isPrimary")
    private Boolean primary;

    public final String getContactNumber() {
        return this.contactNumber;
    }

    public final void setStatus(int i) {
        this.status = i;
    }

    public final void setPrimary(Boolean bool) {
        this.primary = bool;
    }

    public final void setContactNumber(String str) {
        this.contactNumber = str;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String str) {
        this.name = str;
    }

    public final int getStatus() {
        return this.status;
    }

    public final Boolean getPrimary() {
        return this.primary;
    }
}
