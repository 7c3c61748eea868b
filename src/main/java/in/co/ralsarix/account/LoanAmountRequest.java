/*
 * Request body that adds a desired loan amount to MerchantUserInfo data. The amount is kept and
 * sent as a string, is null until set, and is not parsed here.
 */
package in.co.ralsarix.account;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.MerchantUserInfo;

import java.io.Serializable;

public final class LoanAmountRequest extends MerchantUserInfo implements Serializable {

    @SerializedName("desireLoanAmount")
    private String desireLoanAmount;

    public final String getDesireLoanAmount() {
        return desireLoanAmount;
    }

    public final void setDesireLoanAmount(String amount) {
        this.desireLoanAmount = amount;
    }

}
