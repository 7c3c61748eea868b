/*
 * Receives the adapter's result: whether a plan is chosen, and its id or an empty string.
 */
package in.co.ralsarix.premiumFeatureEnable;

public abstract interface PlanSelectionListener {

    public abstract void onPlanSelected(boolean isSelected, @org.jetbrains.annotations.NotNull()
    java.lang.String premiumPlanId);
}
