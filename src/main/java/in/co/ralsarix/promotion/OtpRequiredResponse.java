/*
 * Response that carries the server's isOTPRequired value as a string, next to whatever
 * BaseResponse holds.
 */
package in.co.ralsarix.promotion;

import com.google.gson.annotations.SerializedName;
import in.co.ralsarix.webservice.BaseResponse;
import java.io.Serializable;

public final class OtpRequiredResponse extends BaseResponse implements Serializable {
	/**
	 * This is a string, not a boolean, and it starts empty until deserialized or set.
	 */
	@SerializedName("isOTPRequired")
	private String otpRequired = "";

	public final String getOtpRequired() {
		return this.otpRequired;
	}

	public final void setOtpRequired(String otpRequired) {
		this.otpRequired = otpRequired;
	}
}
