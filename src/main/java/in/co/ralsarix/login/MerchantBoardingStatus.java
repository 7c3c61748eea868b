/*
 * A reply holding whether the merchant is boarded, which Gson reads from "isBoardedMerchant"; when
 * that key is absent, the flag stays false.
 */
package in.co.ralsarix.login;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.BaseResponse;

public final class MerchantBoardingStatus extends BaseResponse {
    @SerializedName("isBoardedMerchant")
    private boolean boardedMerchant;

    public final boolean isBoardedMerchant() {
        return this.boardedMerchant;
    }

    public final void setBoardedMerchant(boolean boardedMerchant) {
        this.boardedMerchant = boardedMerchant;
    }
}
