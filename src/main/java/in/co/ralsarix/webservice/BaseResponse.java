/*
 * Common status fields for server responses, which Gson fills from the JSON keys responseCode and
 * responseMessage; subclasses such as ValueListResponse add their payload fields on top.
 */
package in.co.ralsarix.webservice;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class BaseResponse implements Serializable {
    @SerializedName("responseCode")
    private String responseCode = "";
    @SerializedName("responseMessage")
    private String responseMessage = "";

    public BaseResponse() {
    }

    public final String getResponseCode() {
        return this.responseCode;
    }

    public final void setResponseCode(String str) {
        this.responseCode = str;
    }

    public final String getResponseMessage() {
        return this.responseMessage;
    }

    public final void setResponseMessage(String str) {
        this.responseMessage = str;
    }

    /** The same code and message under the other names callers read. */
    public String getStatus() {
        return this.responseCode;
    }

    public String getMessage() {
        return this.responseMessage;
    }

    public String getCode() {
        return this.responseCode;
    }
}
