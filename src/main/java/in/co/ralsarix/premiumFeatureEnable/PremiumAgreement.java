/*
 * One agreement clause from premiumAgreementList. Heading and description default to an empty
 * string and have getters only.
 */
package in.co.ralsarix.premiumFeatureEnable;

import com.google.gson.annotations.SerializedName;

public final class PremiumAgreement {
    @SerializedName(value = "premiumAgreementHeading")
    @org.jetbrains.annotations.NotNull()
    private java.lang.String heading = "";

    @SerializedName(value = "premiumAgreementDescription")
    @org.jetbrains.annotations.NotNull()
    private java.lang.String description = "";

    /**
     * The selected flag has no SerializedName, so Gson reads and writes it under the field name
     * "selected". It is the only mutable field.
     */
    private boolean selected;

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getHeading() {
        return heading;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getDescription() {
        return description;
    }

    public final boolean isSelected() {
        return selected;
    }

    public final void setSelected(boolean p0) {
        this.selected = p0;
    }

    public PremiumAgreement() {
        super();
    }
}
