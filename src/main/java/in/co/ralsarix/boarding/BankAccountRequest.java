/*
 * Carries the bank account fields a merchant sends, serialised by Gson under lower-camel-case keys
 * next to the inherited MerchantUserInfo data. Every setter stores its argument as given, with no
 * validation or trimming, so the caller decides how the IFSC code and account number are
 * formatted.
 */
package in.co.ralsarix.boarding;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.MerchantUserInfo;

import java.io.Serializable;

public final class BankAccountRequest extends MerchantUserInfo implements Serializable {

    @SerializedName("beneBankName")
    private String beneBankName;

    @SerializedName("bankCode")
    private String bankCode;

    @SerializedName("bankAccountNumber")
    private String bankAccountNumber;

    @SerializedName("ifscCode")
    private String ifscCode;

    /**
     * Free text; nothing here limits its length or content.
     */
    @SerializedName("reason")
    private String reason;

    /**
     * A boxed Integer rather than an int, so an unset id stays null, and Gson by default leaves it
     * out of the JSON instead of sending 0, unlike the int addressProofId in MerchantRegistration.
     */
    @SerializedName("addressProofId")
    private Integer addressProofId;

    @SerializedName("accountHolderName")
    private String accountHolderName;

    public final void setAddressProofId(Integer addressProofId) {
        this.addressProofId = addressProofId;
    }

    public final String getAccountHolderName() {
        return this.accountHolderName;
    }

    public final void setAccountHolderName(String accountHolderName) {
        this.accountHolderName = accountHolderName;
    }

    public final Integer getAddressProofId() {
        return this.addressProofId;
    }

    public final void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public final String getBankCode() {
        return this.bankCode;
    }

    public final void setBeneBankName(String beneBankName) {
        this.beneBankName = beneBankName;
    }

    public final String getBeneBankName() {
        return this.beneBankName;
    }

    public final void setBankAccountNumber(String bankAccountNumber) {
        this.bankAccountNumber = bankAccountNumber;
    }

    public final String getBankAccountNumber() {
        return this.bankAccountNumber;
    }

    public final void setIfscCode(String ifscCode) {
        this.ifscCode = ifscCode;
    }

    public final String getIfscCode() {
        return this.ifscCode;
    }

    public final void setReason(String reason) {
        this.reason = reason;
    }

    public final String getReason() {
        return this.reason;
    }
}
