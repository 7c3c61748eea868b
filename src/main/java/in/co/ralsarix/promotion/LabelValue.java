/*
 * Holds a nullable label and value pair on top of the merchant user fields inherited from
 * MerchantUserInfo; both start null and change only through their setters.
 */
package in.co.ralsarix.promotion;

import in.co.ralsarix.webservice.MerchantUserInfo;

import org.jetbrains.annotations.Nullable;

import java.io.Serializable;

public final class LabelValue extends MerchantUserInfo implements Serializable {

    @Nullable
    private String value;

    @Nullable
    public final String getValue() {
        return value;
    }

    public final void setValue(@Nullable String newValue) {
        value = newValue;
    }

    @Nullable
    private String label;

    @Nullable
    public final String getLabel() {
        return label;
    }


    public final void setLabel(@Nullable String newLabel) {
        label = newLabel;
    }


}
