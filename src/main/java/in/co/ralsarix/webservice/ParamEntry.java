/*
 * Serializable key and value string pair; both start null, and the setters accept null without
 * checks.
 */
package in.co.ralsarix.webservice;

import java.io.Serializable;

public final class ParamEntry implements Serializable {
    private String key;
    private String value;

    public final String getKey() {
        return this.key;
    }

    public final String getValue() {
        return this.value;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final void setValue(String value) {
        this.value = value;
    }
}
