/*
 * One premium plan from premiumPlanList, with a nullable id, name and description, plus a selected
 * flag that only PremiumEnablePriceAdapter changes.
 */
package in.co.ralsarix.premiumFeatureEnable;

import com.google.gson.annotations.SerializedName;

public final class PremiumPlan {
    @SerializedName(value = "premiumPlanId")
    @org.jetbrains.annotations.Nullable()
    private java.lang.String planId;

    @SerializedName(value = "planName")
    @org.jetbrains.annotations.Nullable()
    private java.lang.String name;

    /**
     * The adapter shows description as the row text and name after the rupee symbol, and it sends
     * planId as an empty string when it is null.
     */
    @SerializedName(value = "planDescription")
    @org.jetbrains.annotations.Nullable()
    private java.lang.String description;

    /**
     * The selected flag has no SerializedName, so Gson maps it under the name "selected".
     * Otherwise it starts false.
     */
    private boolean selected;

    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getPlanId() {
        return planId;
    }

    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getName() {
        return name;
    }

    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getDescription() {
        return description;
    }

    public final boolean isSelected() {
        return selected;
    }

    public final void setSelected(boolean p0) {
        this.selected = p0;
    }

    public PremiumPlan() {
        super();
    }
}
