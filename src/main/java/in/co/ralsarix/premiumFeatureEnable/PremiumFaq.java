/*
 * One question and answer pair from the FAQ list in PremiumPlansResponse. Both fields default to
 * an empty string and have getters only.
 */
package in.co.ralsarix.premiumFeatureEnable;

import com.google.gson.annotations.SerializedName;

public final class PremiumFaq {
    @SerializedName(value = "premiumFAQ")
    @org.jetbrains.annotations.NotNull()
    private java.lang.String question = "";

    @SerializedName(value = "premiumFAAnswer")
    @org.jetbrains.annotations.NotNull()
    private java.lang.String answer = "";

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getQuestion() {
        return question;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getAnswer() {
        return answer;
    }

    public PremiumFaq() {
        super();
    }
}
