package in.co.ralsarix.microsite;

import g.w0.d.w;

import in.co.ralsarix.webservice.MerchantUserInfo;

/**
 * The MCC id starts as an empty string, not null.
 */
public final class MccInfo extends MerchantUserInfo {
    @d.h.c.v.c_2("mccId")
    private String mccId = "";

    public final String getMccId() {
        return this.mccId;
    }

    public final void setMccId(String mccId) {
        w.b(mccId, "<set-?>");
        this.mccId = mccId;
    }
}
