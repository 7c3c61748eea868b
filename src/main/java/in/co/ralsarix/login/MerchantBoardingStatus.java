package in.co.ralsarix.login;

import d.h.c.v.c_2;

import in.co.ralsarix.webservice.BaseResponse;

public final class MerchantBoardingStatus extends BaseResponse {
    /**
     * Stays false unless set.
     */
    @c_2("isBoardedMerchant")
    private boolean boardedMerchant;

    public final boolean isBoardedMerchant() {
        return this.boardedMerchant;
    }

    public final void setBoardedMerchant(boolean boardedMerchant) {
        this.boardedMerchant = boardedMerchant;
    }
}
