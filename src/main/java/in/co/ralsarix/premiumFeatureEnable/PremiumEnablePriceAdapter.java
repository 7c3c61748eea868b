/*
 * RecyclerView adapter that shows one row per PremiumPlan, with its description, a rupee-prefixed
 * price text and a check icon for the selected plan. A tap toggles the plan's selected flag in the
 * shared list, with at most one plan selected at a time. It then reports the result through
 * PlanSelectionListener and rebinds every row. The list is held by reference, so the selection
 * changes are made on the caller's PremiumPlan objects.
 */
package in.co.ralsarix.premiumFeatureEnable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import in.co.ralsarix.BHMerchantApp;
import in.co.ralsarix.R;
import in.co.ralsarix.ViewIds;
import in.co.ralsarix.customized.BHTextView;
import in.co.ralsarix.utils.UtilityKt;

public final class PremiumEnablePriceAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<in.co.ralsarix.premiumFeatureEnable.PremiumEnablePriceAdapter.PremiumEnablePriceHolder> {
    @org.jetbrains.annotations.NotNull()
    private java.util.ArrayList<in.co.ralsarix.premiumFeatureEnable.PremiumPlan> premiumPlanList;
    @org.jetbrains.annotations.NotNull()
    private in.co.ralsarix.premiumFeatureEnable.PlanSelectionListener cb;
    
    @org.jetbrains.annotations.NotNull()
    public final java.util.ArrayList<in.co.ralsarix.premiumFeatureEnable.PremiumPlan> getPremiumPlanList() {
        return premiumPlanList;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final in.co.ralsarix.premiumFeatureEnable.PlanSelectionListener getCb() {
        return cb;
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public in.co.ralsarix.premiumFeatureEnable.PremiumEnablePriceAdapter.PremiumEnablePriceHolder onCreateViewHolder(@org.jetbrains.annotations.NotNull()
    android.view.ViewGroup p0, int p1) {
        // attachToRoot is false because RecyclerView attaches the row itself, and attaching it
        // here as well would fail.
        View view = LayoutInflater.from(p0.getContext()).inflate(R.layout.item_premium_pay, p0, false);
        return new PremiumEnablePriceHolder(view);
    }
    
    @java.lang.Override()
    public void onBindViewHolder(@org.jetbrains.annotations.NotNull()
    in.co.ralsarix.premiumFeatureEnable.PremiumEnablePriceAdapter.PremiumEnablePriceHolder p0, int p1) {
        // The plan is captured as final so the click listener below acts on this row's object,
        // even after the holder is recycled and bound again.
        final PremiumPlan plan = this.premiumPlanList.get(p1);
        ImageView selectedCheck = (ImageView) p0.getView().findViewById(ViewIds.selected_check);
        selectedCheck.setVisibility(plan.isSelected() ? View.VISIBLE : View.GONE);
        BHTextView planDescription = (BHTextView) p0.getView().findViewById(ViewIds.plan_desp);
        planDescription.setText(plan.getDescription());
        BHTextView totalPlanPrice = (BHTextView) p0.getView().findViewById(ViewIds.total_plan_price);
        // The price text is the rupees string followed by the plan's name field, not a number.
        totalPlanPrice.setText(BHMerchantApp.Companion.getInstance().getString(R.string.rupees) + plan.getName());
        // A new listener replaces the old one on each bind, so a recycled row never keeps a
        // listener for a plan it no longer shows.
        p0.getView().setOnClickListener(new View.OnClickListener() {
            @java.lang.Override()
            public final void onClick(View view) {
                // Toggle the tapped plan; selecting one clears all others.
                if (plan.isSelected()) {
                    plan.setSelected(false);
                } else {
                    for (PremiumPlan other : getPremiumPlanList()) {
                        other.setSelected(false);
                    }
                    plan.setSelected(true);
                }
                // The scan reports unselected plans until it reaches the selected one. For plans
                // A, B and C with B tapped on, it calls (false, "") for A, then (true, B's id),
                // and stops, so C is never reported. With nothing selected, it makes three (false,
                // "") calls.
                for (PremiumPlan item : getPremiumPlanList()) {
                    if (!item.isSelected()) {
                        getCb().onPlanSelected(item.isSelected(), "");
                        continue;
                    }
                    String planId = item.getPlanId();
                    // A null plan id is sent as an empty string, to keep the listener's non-null
                    // parameter.
                    getCb().onPlanSelected(item.isSelected(), planId == null ? "" : planId);
                    break;
                }
                // Every row is rebound, so the check icons of the plans cleared by the tap are
                // hidden too, not only the tapped row.
                notifyDataSetChanged();
            }
        });
        // Logs each bind with its position.
        UtilityKt.logger("Item Called", "Position Refreshed " + p1 + ".", "e");
    }
    
    @java.lang.Override()
    public int getItemCount() {
        // The count reads the held list, so changes to that list only show after a notify call.
        return premiumPlanList.size();
    }
    
    public PremiumEnablePriceAdapter(@org.jetbrains.annotations.NotNull()
    java.util.ArrayList<in.co.ralsarix.premiumFeatureEnable.PremiumPlan> premiumPlanList, @org.jetbrains.annotations.NotNull()
    in.co.ralsarix.premiumFeatureEnable.PlanSelectionListener cb) {
        super();
        this.premiumPlanList = premiumPlanList;
        this.cb = cb;
    }
    
    /**
     * Holds only the row's root view. The child views are looked up by id on every bind.
     */
    public final class PremiumEnablePriceHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        @org.jetbrains.annotations.NotNull()
        private final android.view.View view;
        
        @org.jetbrains.annotations.NotNull()
        public final android.view.View getView() {
            return view;
        }
        
        public PremiumEnablePriceHolder(@org.jetbrains.annotations.NotNull()
        android.view.View view) {
            super(view);
            this.view = view;
        }
    }
}
