package in.co.ralsarix.boarding;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Bank entry parsed from the "data" array of BankListResponse and handed to OnGetBankDeataiListener.
 * Fields are nullable, and Gson leaves any missing key as null.
 */
public final class BankItem implements Serializable {

    @SerializedName("bankId")
    private String bankId;

    @SerializedName("bankLogoUrl")
    private String bankLogoUrl;

    @SerializedName("bankName")
    private String bankName;

    public final String getBankId() {
        return this.bankId;
    }

    public final void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public final String getBankLogoUrl() {
        return this.bankLogoUrl;
    }

    public final void setBankLogoUrl(String bankLogoUrl) {
        this.bankLogoUrl = bankLogoUrl;
    }

    public final String getBankName() {
        return this.bankName;
    }

    public final void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
