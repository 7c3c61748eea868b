/*
 * Shows a vertical list of scheduled payments under a toolbar, with a sort bottom sheet. onCreate
 * inflates the layout and then calls initUI. initUI binds the views, fills schedulePaymentList
 * with fixed sample rows and hands that same list to SchedulePaymentAdapter. The filter button
 * expands the sheet, and back collapses it before finishing the screen. The BottomSheetBehavior is
 * resolved lazily, so the layout must be set before it is first read. findView and clearViewCache
 * keep a map from view id to view.
 */
package in.co.ralsarix.schedule_payment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import in.co.ralsarix.BaseActivity;
import in.co.ralsarix.R;
import in.co.ralsarix.customized.BHTextView;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class SchedulePaymentsActivity extends BaseActivity {
    private androidx.appcompat.widget.Toolbar dashboard_toolbar;
    private android.widget.ImageButton bh_toolbar_start;
    private in.co.ralsarix.customized.BHTextView title_toolbar_tv;
    private android.widget.ImageButton payment_filter_button;
    private androidx.recyclerview.widget.RecyclerView recyclerView;
    private java.util.ArrayList<in.co.ralsarix.schedule_payment.SchedulePaymentModal> schedulePaymentList;
    /**
     * The Lazy is built at construction time, but it runs findViewById only on its first getValue,
     * by which time setContentView has created the sheet view.
     */
    private final Lazy<BottomSheetBehavior<LinearLayout>> bottomSheetDelegate;
    private java.util.HashMap findViewCache;
    
    private final com.google.android.material.bottomsheet.BottomSheetBehavior<android.widget.LinearLayout> getBottomSheet() {
        return bottomSheetDelegate.getValue();
    }
    
    @java.lang.Override
    protected void onCreate(@org.jetbrains.annotations.Nullable
    android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_payments);
        initUI();
    }
    
    private final void initUI() {
        dashboard_toolbar = (Toolbar) findViewById(R.id.dashboard_toolbar);
        setSupportActionBar(dashboard_toolbar);
        bh_toolbar_start = (ImageButton) findViewById(R.id.bh_toolbar_start);
        bh_toolbar_start.setOnClickListener(view -> onBackPressed());
        title_toolbar_tv = (BHTextView) findViewById(R.id.title_toolbar_tv);
        title_toolbar_tv.setText(getString(R.string.schedule_payment));
        // -1 is the ARGB int with every bit set, which is opaque white.
        title_toolbar_tv.setTextColor(-1);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        schedulePaymentList = new ArrayList<>();
        schedulePaymentList.clear();
        // This first read of getBottomSheet forces the lazy lookup. With isRise false, it changes
        // nothing unless the sheet starts out expanded, in which case it collapses it.
        riseFallBottomSheet(false);
        payment_filter_button = (ImageButton) findViewById(R.id.payment_filter_button);
        payment_filter_button.setOnClickListener(view -> riseFallBottomSheet(true));
        setUpDummyData();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter gets the same list instance that setUpDummyData filled just above, so it
        // shows those seven rows.
        recyclerView.setAdapter(new SchedulePaymentAdapter(schedulePaymentList, this));
        recyclerView.setAdapter(recyclerView.getAdapter());
    }
    
    private final void setUpDummyData() {
        // Clearing first means a repeated call replaces the seven rows instead of appending
        // another seven.
        schedulePaymentList.clear();
        schedulePaymentList.add(new SchedulePaymentModal("3 overdue", true, "9898989898", "#658965",
                getResources().getString(R.string.rupees) + "2500.00"));
        schedulePaymentList.add(new SchedulePaymentModal("2 overdue", true, "9898989895", "#658965",
                getResources().getString(R.string.rupees) + "7500.00"));
        schedulePaymentList.add(new SchedulePaymentModal("8 overdue", true, "9898989899", "#658965",
                getResources().getString(R.string.rupees) + "8500.00"));
        schedulePaymentList.add(new SchedulePaymentModal("3 overdue", true, "9898989897", "#658965",
                getResources().getString(R.string.rupees) + "3500.00"));
        schedulePaymentList.add(new SchedulePaymentModal("9 overdue", true, "9898989891", "#658965",
                getResources().getString(R.string.rupees) + "6500.00"));
        schedulePaymentList.add(new SchedulePaymentModal("2 overdue", true, "9898989893", "#658965",
                getResources().getString(R.string.rupees) + "4500.00"));
        schedulePaymentList.add(new SchedulePaymentModal("1 overdue", true, "9898989892", "#658965",
                getResources().getString(R.string.rupees) + "500.00"));
    }
    
    // Expands the sort sheet when collapsed (isRise), or collapses it when expanded.
    private final void riseFallBottomSheet(boolean isRise) {
        if (isRise) {
            if (getBottomSheet().getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                getBottomSheet().setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        } else {
            if (getBottomSheet().getState() == BottomSheetBehavior.STATE_EXPANDED) {
                getBottomSheet().setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }
    }
    
    @java.lang.Override
    public void onBackPressed() {
        // The first back press only closes an open sheet, and the next one finishes the activity.
        // Any state other than expanded, including collapsed or dragging, finishes straight away.
        if (getBottomSheet().getState() == BottomSheetBehavior.STATE_EXPANDED) {
            getBottomSheet().setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            finish();
        }
    }
    
    public SchedulePaymentsActivity() {
        super();
        // The sort bottom sheet is looked up on first use.
        bottomSheetDelegate = LazyKt.lazy(() ->
                BottomSheetBehavior.from((LinearLayout) findViewById(R.id.payment_schedule_sort_ll)));
    }
    
    @java.lang.Override
    public android.view.View findView(int i) {
        // The map is created on the first lookup, and int ids are autoboxed to Integer keys.
        if (findViewCache == null) {
            findViewCache = new HashMap();
        }
        View view = (View) findViewCache.get(i);
        // A miss caches the findViewById result even when it is null. A cached null reads back as
        // a miss, so that id is simply looked up again next time.
        if (view == null) {
            view = findViewById(i);
            findViewCache.put(i, view);
        }
        return view;
    }
    
    @java.lang.Override
    public void clearViewCache() {
        // The map is null until findView runs once, so there is nothing to clear before then.
        if (findViewCache != null) {
            findViewCache.clear();
        }
    }
}
