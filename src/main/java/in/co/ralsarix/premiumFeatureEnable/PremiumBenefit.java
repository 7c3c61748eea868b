/*
 * One benefit entry from PremiumPlansResponse's benifitsWithBOPremium list. Heading and
 * description default to an empty string, while image may be null.
 */
package in.co.ralsarix.premiumFeatureEnable;

import com.google.gson.annotations.SerializedName;

public final class PremiumBenefit {
    /**
     * These keys are spelled "benifit…", and Gson matches them exactly, so correcting the spelling
     * here would stop these fields being filled.
     */
    @SerializedName(value = "benifitHeading")
    @org.jetbrains.annotations.NotNull()
    private java.lang.String heading = "";

    @SerializedName(value = "benifitDescription")
    @org.jetbrains.annotations.NotNull()
    private java.lang.String description = "";

    @SerializedName(value = "benifitImage")
    @org.jetbrains.annotations.Nullable()
    private java.lang.String image;

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getHeading() {
        return heading;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getDescription() {
        return description;
    }

    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getImage() {
        return image;
    }

    public PremiumBenefit() {
        super();
    }
}
