/*
 * Response that adds an email address, bound to the JSON key "emailAddress", to the general
 * response fields; the address starts empty and its setter rejects null with an exception.
 */
package in.co.ralsarix.instoresale;

import com.google.gson.annotations.SerializedName;
import in.co.ralsarix.webservice.GeneralResponse;
import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class CustomerEmail extends GeneralResponse implements Serializable {
    @NotNull
    @SerializedName("emailAddress")
    private String emailAddress = "";

    public final String getEmailAddress() {
        return this.emailAddress;
    }

    public final void setEmailAddress(@NotNull String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.emailAddress = value;
    }
}
