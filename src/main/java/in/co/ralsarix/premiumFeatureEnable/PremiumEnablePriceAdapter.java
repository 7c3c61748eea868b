package in.co.ralsarix.premiumFeatureEnable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import kotlin.Metadata;
import in.co.ralsarix.BHMerchantApp;
import in.co.ralsarix.R;
import in.co.ralsarix.ViewIds;
import in.co.ralsarix.customized.BHTextView;
import in.co.ralsarix.utils.UtilityKt;

@Metadata(d1 = {"\u0000:\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\n\n\u0002\u0010\b\n\u0000\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u0000\u0018\u00002\f\u0012\b\u0012\u00060\u0002R\u00020\u00000\u0001:\u0001\u001aB%\u0012\u0016\u0010\u0003\u001a\u0012\u0012\u0004\u0012\u00020\u00050\u0004j\b\u0012\u0004\u0012\u00020\u0005`\u0006\u0012\u0006\u0010\u0007\u001a\u00020\b\u00a2\u0006\u0002\u0010\tJ\b\u0010\u0012\u001a\u00020\u0013H\u0016J\u001c\u0010\u0014\u001a\u00020\u00152\n\u0010\u0016\u001a\u00060\u0002R\u00020\u00002\u0006\u0010\u0017\u001a\u00020\u0013H\u0016J\u001c\u0010\u0018\u001a\u00060\u0002R\u00020\u00002\u0006\u0010\u0016\u001a\u00020\u00192\u0006\u0010\u0017\u001a\u00020\u0013H\u0016R\u001a\u0010\u0007\u001a\u00020\bX\u0086\u000e\u00a2\u0006\u000e\n\u0000\u001a\u0004\b\n\u0010\u000b\"\u0004\b\f\u0010\rR*\u0010\u0003\u001a\u0012\u0012\u0004\u0012\u00020\u00050\u0004j\b\u0012\u0004\u0012\u00020\u0005`\u0006X\u0086\u000e\u00a2\u0006\u000e\n\u0000\u001a\u0004\b\u000e\u0010\u000f\"\u0004\b\u0010\u0010\u0011\u00a8\u0006\u001b"}, d2 = {"Lin/co/ralsarix/premiumFeatureEnable/PremiumEnablePriceAdapter;", "Landroidx/recyclerview/widget/RecyclerView$Adapter;", "Lin/co/ralsarix/premiumFeatureEnable/PremiumEnablePriceAdapter$PremiumEnablePriceHolder;", "premiumPlanList", "Ljava/util/ArrayList;", "Lin/co/ralsarix/premiumFeatureEnable/PremiumPlans;", "Lkotlin/collections/ArrayList;", "cb", "Lin/co/ralsarix/premiumFeatureEnable/IPremiumEnablePriceListner;", "(Ljava/util/ArrayList;Lin/co/ralsarix/premiumFeatureEnable/IPremiumEnablePriceListner;)V", "getCb", "()Lin/co/ralsarix/premiumFeatureEnable/IPremiumEnablePriceListner;", "setCb", "(Lin/co/ralsarix/premiumFeatureEnable/IPremiumEnablePriceListner;)V", "getPremiumPlanList", "()Ljava/util/ArrayList;", "setPremiumPlanList", "(Ljava/util/ArrayList;)V", "getItemCount", "", "onBindViewHolder", "", "p0", "p1", "onCreateViewHolder", "Landroid/view/ViewGroup;", "PremiumEnablePriceHolder", "app_release"}, mv = {1, 1, 16})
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
        View view = LayoutInflater.from(p0.getContext()).inflate(R.layout.item_premium_pay, p0, false);
        return new PremiumEnablePriceHolder(view);
    }
    
    @java.lang.Override()
    public void onBindViewHolder(@org.jetbrains.annotations.NotNull()
    in.co.ralsarix.premiumFeatureEnable.PremiumEnablePriceAdapter.PremiumEnablePriceHolder p0, int p1) {
        final PremiumPlan plan = this.premiumPlanList.get(p1);
        ImageView selectedCheck = (ImageView) p0.getView().findViewById(ViewIds.selected_check);
        selectedCheck.setVisibility(plan.isSelected() ? View.VISIBLE : View.GONE);
        BHTextView planDescription = (BHTextView) p0.getView().findViewById(ViewIds.plan_desp);
        planDescription.setText(plan.getDescription());
        BHTextView totalPlanPrice = (BHTextView) p0.getView().findViewById(ViewIds.total_plan_price);
        totalPlanPrice.setText(BHMerchantApp.Companion.getInstance().getString(R.string.rupees) + plan.getName());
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
                for (PremiumPlan item : getPremiumPlanList()) {
                    if (!item.isSelected()) {
                        getCb().onPlanSelected(item.isSelected(), "");
                        continue;
                    }
                    String planId = item.getPlanId();
                    getCb().onPlanSelected(item.isSelected(), planId == null ? "" : planId);
                    break;
                }
                notifyDataSetChanged();
            }
        });
        UtilityKt.log("Item Called", "Position Refreshed " + p1 + ".", "e");
    }
    
    @java.lang.Override()
    public int getItemCount() {
        return premiumPlanList.size();
    }
    
    public PremiumEnablePriceAdapter(@org.jetbrains.annotations.NotNull()
    java.util.ArrayList<in.co.ralsarix.premiumFeatureEnable.PremiumPlan> premiumPlanList, @org.jetbrains.annotations.NotNull()
    in.co.ralsarix.premiumFeatureEnable.PlanSelectionListener cb) {
        super();
        this.premiumPlanList = premiumPlanList;
        this.cb = cb;
    }
    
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
