/*
 * Payer request carrying one boolean, sent under the JSON key isVIPCustomer.
 */
package in.co.ralsarix.bpayupi;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class VipCustomerRequest extends PayerRequest implements Serializable {
    public final void setVipCustomer(boolean vipCustomer) {
        this.vipCustomer = vipCustomer;
    }

    @SerializedName("isVIPCustomer")
    private boolean vipCustomer;

    public final boolean isVipCustomer() {
        return this.vipCustomer;
    }

    /** The same flag under the name the ledger reads. */
    public final boolean getVipCustomer() {
        return this.vipCustomer;
    }

    public VipCustomerRequest() {
        super();
        // Every new instance starts flagged true, so a caller must clear it with
        // setVipCustomer(false); isVipCustomer and getVipCustomer read the same field.
        this.vipCustomer = true;
    }
}
