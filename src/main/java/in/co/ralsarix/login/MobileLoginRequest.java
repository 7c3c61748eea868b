/*
 * Gson request body carrying one mobile number under the key mobileNumber; it is non-final so
 * MpinLoginRequest can extend it.
 */
package in.co.ralsarix.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public class MobileLoginRequest implements Serializable {
    @SerializedName("mobileNumber")
    private String mobileNumber;

    /**
     * A null mobile throws before the field is set, so a built request always has a number.
     */
    public MobileLoginRequest(String mobile) {
        Intrinsics.checkParameterIsNotNull(mobile, "mobile");
        this.mobileNumber = mobile;
    }

    public final String getMobileNumber() {
        return this.mobileNumber;
    }

    public final void setMobileNumber(String mobileNumber) {
        Intrinsics.checkParameterIsNotNull(mobileNumber, "<set-?>");
        this.mobileNumber = mobileNumber;
    }
}
