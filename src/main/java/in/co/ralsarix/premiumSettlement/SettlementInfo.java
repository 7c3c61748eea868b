/*
 * Adds a code and a label string to MerchantUserInfo; both start as empty strings and their
 * setters reject null with an exception, so the getters never return null.
 */
package in.co.ralsarix.premiumSettlement;

import kotlin.jvm.internal.Intrinsics;

import in.co.ralsarix.webservice.MerchantUserInfo;

public final class SettlementInfo extends MerchantUserInfo {
    private String code = "";
    private String label = "";

    public final String getCode() {
        return code;
    }

    public final void setCode(String code) {
        Intrinsics.checkParameterIsNotNull(code, "<set-?>");
        this.code = code;
    }

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String label) {
        Intrinsics.checkParameterIsNotNull(label, "<set-?>");
        this.label = label;

    }
}
