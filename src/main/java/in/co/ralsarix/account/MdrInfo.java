/*
 * Holds one MDR entry made of a name, a value and a type id, read from JSON keys that start with a
 * lowercase m followed by an uppercase DR.
 */
package in.co.ralsarix.account;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class MdrInfo implements Serializable {

    public final String getMdrTypeId() {
        return mdrTypeId;
    }

    public final void setMdrTypeId(String mdrTypeId) {
        this.mdrTypeId = mdrTypeId;
    }

    /**
     * All three fields start as empty strings, so a new instance returns "" rather than null until
     * a setter runs.
     */
    @SerializedName("mDRName")
    private String mdrName = "";

    @SerializedName("mDRValue")
    private String mdrValue = "";

    @SerializedName("mDRTypeId")
    private String mdrTypeId = "";

    public final String getMdrName() {
        return mdrName;
    }

    public final void setMdrName(String str) {
        mdrName = str;
    }

    public final String getMdrValue() {
        return mdrValue;
    }

    public final void setMdrValue(String str) {
        mdrValue = str;
    }
}
