/*
 * Wraps a single string, which defaults to empty, that Gson reads and writes as an object with one
 * "value" key.
 */
package in.co.ralsarix.services;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class ValueWrapper  implements Serializable{

    @SerializedName("value")
    private String value = "";

    public final String getValue() {
        return this.value;
    }

    public final void setValue(String value) {
        this.value = value;
    }
}
