/*
 * Extends the base payment request with an entity type and a second mobile number,
 * smsMobileNumber, which is held apart from the payer's number.
 */
package in.co.ralsarix.bpayupi;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class SmsPaymentRequest extends PaymentRequestBase implements Serializable {

    public final void setEntityType(int entityType) {
        this.entityType = entityType;
    }

    @SerializedName("entityType")
    private int entityType;

    public final void setSmsMobileNumber(String smsMobileNumber) {
        this.smsMobileNumber = smsMobileNumber;
    }

    @SerializedName("smsMobileNumber")
    private String smsMobileNumber = "";

    public final String getSmsMobileNumber() {
        return this.smsMobileNumber;
    }

    public final int getEntityType() {
        return this.entityType;
    }

    public SmsPaymentRequest() {
        super();
        // Each new instance starts with entityType 1; setEntityType or Gson can overwrite it
        // afterwards.
        this.entityType = 1;
    }
}
