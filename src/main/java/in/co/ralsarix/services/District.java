/*
 * One district entry with its numeric id and its name, as Gson reads it from JSON.
 */
package in.co.ralsarix.services;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class District implements Serializable {

    @SerializedName("districtId")
    private int districtId;

    @SerializedName("districtName")
    private String districtName;

    public int getDistrictId() {
        return this.districtId;
    }

    public void setDistrictId(int i) {
        this.districtId = i;
    }

    public void setDistrictName(String str) {
        this.districtName = str;
    }

    public String getDistrictName() {
        return this.districtName;
    }

    /**
     * Returns the name alone, so anything that renders items through toString, such as an
     * ArrayAdapter, shows just the name. A null name becomes "" and not the text "null".
     */
    public String toString() {
        String str = this.districtName;
        return str != null ? str : "";
    }
}
