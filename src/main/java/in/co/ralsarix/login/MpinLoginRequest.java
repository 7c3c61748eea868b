/*
 * Extends the mobile-number request with an mpin and an otp, both final and serialized under their
 * own keys. They are set once in the constructor and have no setters.
 */
package in.co.ralsarix.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public class MpinLoginRequest extends MobileLoginRequest implements Serializable {
    @SerializedName("mpin")
    private final String mpin;
    @SerializedName("otp")
    private final String otp;

    /**
     * super(mobile) runs first, so a null mobile throws inside the superclass constructor before
     * mpin and otp are checked.
     */
    public MpinLoginRequest(String mobile, String mpin, String otp) {
        super(mobile);
        Intrinsics.checkParameterIsNotNull(mobile, "mobile");
        Intrinsics.checkParameterIsNotNull(mpin, "mpin");
        Intrinsics.checkParameterIsNotNull(otp, "otp");
        this.mpin = mpin;
        this.otp = otp;
    }

    public final String getMpin() {
        return this.mpin;
    }

    public final String getOtp() {
        return this.otp;
    }
}
