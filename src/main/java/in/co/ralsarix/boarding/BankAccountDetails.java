/*
 * Holds one merchant's bank account details on top of whatever MerchantUserInfo carries. Gson maps
 * each field to the exact JSON key named in its annotation. All five fields are plain nullable
 * strings, and the setters store their arguments without checks.
 */
package in.co.ralsarix.boarding;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.MerchantUserInfo;

import java.io.Serializable;

public final class BankAccountDetails extends MerchantUserInfo implements Serializable {

    /**
     * Gson matches keys case-sensitively, so the capitalised "BankName", "BankId", "IFSCCode" and
     * "AccountNumber" must appear exactly so in the payload, while "accountHolderName" below
     * starts lower-case.
     */
    @SerializedName("BankName")
    private String bankName;

    @SerializedName("BankId")
    private String bankId;

    @SerializedName("IFSCCode")
    private String ifscCode;

    @SerializedName("AccountNumber")
    private String accountNumber;

    @SerializedName("accountHolderName")
    private String accountHolderName;

    public final String getAccountHolderName() {
        return this.accountHolderName;
    }

    public final void setAccountHolderName(String accountHolderName) {
        this.accountHolderName = accountHolderName;
    }

    public final String getAccountNumber() {
        return this.accountNumber;
    }

    public final void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public final String getBankId() {
        return this.bankId;
    }

    public final void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public final String getBankName() {
        return this.bankName;
    }

    public final void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public final String getIfscCode() {
        return this.ifscCode;
    }

    public final void setIfscCode(String ifscCode) {
        this.ifscCode = ifscCode;
    }
}
