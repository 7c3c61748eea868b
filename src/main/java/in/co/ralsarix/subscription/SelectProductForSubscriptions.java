/*
 * Shows a screen that lists products for subscription. onCreate sets the layout, and then initUI
 * wires the toolbar, a sort bottom sheet and a vertical RecyclerView fed by a hard-coded list. The
 * sheet's state is shared by three callers: the filter button raises it, and both the back handler
 * and the toolbar's start button collapse it before the screen may close. The sheet behavior is
 * resolved lazily, so nothing may touch it before setContentView.
 */
package in.co.ralsarix.subscription;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.Lazy;
import kotlin.LazyKt;

import in.co.ralsarix.BaseActivity;
import in.co.ralsarix.R;
import in.co.ralsarix.customized.BHTextView;

import java.util.ArrayList;

public final class SelectProductForSubscriptions extends BaseActivity {
    private Toolbar dashboard_toolbar;
    private ImageButton bh_toolbar_start;
    private BHTextView title_toolbar_tv;
    private ImageButton bottom_sheet_filter;
    private RecyclerView subscription_recycler_view;
    /**
     * Filled by setUpDummyData and handed to the adapter; it stays null until initUI runs.
     */
    private ArrayList<ProductSubscriptionList> productList;
    private ProductSubscriptionAdapter productSubscriptionAdapter;
    // The sort sheet is looked up on first use, after the content view has been set
    private final Lazy<BottomSheetBehavior<LinearLayout>> bottomSheet$delegate =
            LazyKt.lazy(() -> BottomSheetBehavior.<LinearLayout>from(findViewById(R.id.payment_schedule_sort_ll)));

    /**
     * Each call returns the one behavior the lazy holder created on its first call.
     */
    private final BottomSheetBehavior<LinearLayout> getBottomSheet() {
        return bottomSheet$delegate.getValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initUI, because its findViewById calls and the lazy sheet lookup need
        // this layout in place.
        setContentView(R.layout.activity_select_product_for_subscription);
        initUI();
    }

    private final void initUI() {
        dashboard_toolbar = (Toolbar) findViewById(R.id.dashboard_toolbar);
        setSupportActionBar(dashboard_toolbar);
        bh_toolbar_start = (ImageButton) findViewById(R.id.bh_toolbar_start);
        // The toolbar's start button goes through onBackPressed, so an open sort sheet is
        // collapsed instead of the screen closing.
        bh_toolbar_start.setOnClickListener(view -> onBackPressed());
        title_toolbar_tv = (BHTextView) findViewById(R.id.title_toolbar_tv);
        title_toolbar_tv.setText(getString(R.string.product_for_subs));
        title_toolbar_tv.setTextColor(Color.WHITE);
        // Passing false collapses the sheet only if it is already expanded; any other state is
        // left as it is. This is also the first use, so it triggers the lazy lookup.
        riseFallBottomSheet(false);
        bottom_sheet_filter = (ImageButton) findViewById(R.id.bottom_sheet_filter);
        // Raises the sheet only from the collapsed state; a tap while the sheet is expanded,
        // dragging or settling does nothing.
        bottom_sheet_filter.setOnClickListener(view -> riseFallBottomSheet(true));
        subscription_recycler_view = (RecyclerView) findViewById(R.id.subscription_recycler_view);
        // Must run before the adapter is built, since productList is null until this call fills
        // it.
        setUpDummyData();
        subscription_recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        productSubscriptionAdapter = new ProductSubscriptionAdapter(productList, this);
        subscription_recycler_view.setAdapter(productSubscriptionAdapter);
    }

    /**
     * Builds seven rows. Each row gets the same icon, a product name, two amounts prefixed with
     * the rupees string resource, a text label and an int. For example, the first row reads the
     * rupees string followed by 250, then followed by 275, then the label "10% off" and the int 1.
     */
    private final void setUpDummyData() {
        productList = new ArrayList<>();
        productList.clear();
        productList.add(new ProductSubscriptionList(R.drawable.ic_file_upload_black, "Fresh Kent Mango",
                getResources().getString(R.string.rupees) + "250",
                getResources().getString(R.string.rupees) + "275", "10% off", 1));
        productList.add(new ProductSubscriptionList(R.drawable.ic_file_upload_black, "Grapes",
                getResources().getString(R.string.rupees) + "350",
                getResources().getString(R.string.rupees) + "420", "20% off", 1));
        productList.add(new ProductSubscriptionList(R.drawable.ic_file_upload_black, "Apple",
                getResources().getString(R.string.rupees) + "450",
                getResources().getString(R.string.rupees) + "495", "10% off", 1));
        productList.add(new ProductSubscriptionList(R.drawable.ic_file_upload_black, "Banana",
                getResources().getString(R.string.rupees) + "150",
                getResources().getString(R.string.rupees) + "225", "50% off", 5));
        productList.add(new ProductSubscriptionList(R.drawable.ic_file_upload_black, "Orange",
                getResources().getString(R.string.rupees) + "200",
                getResources().getString(R.string.rupees) + "220", "10% off", 2));
        // Names may repeat; this second Fresh Kent Mango row has equal amounts.
        productList.add(new ProductSubscriptionList(R.drawable.ic_file_upload_black, "Fresh Kent Mango",
                getResources().getString(R.string.rupees) + "250",
                getResources().getString(R.string.rupees) + "250", "0% off", 2));
        productList.add(new ProductSubscriptionList(R.drawable.ic_file_upload_black, "Apple",
                getResources().getString(R.string.rupees) + "50",
                getResources().getString(R.string.rupees) + "100", "50% off", 3));
    }

    /**
     * Moves the sheet only between the two settled states. true expands it from collapsed, and
     * false collapses it from expanded. Any other current state, such as hidden, dragging or
     * settling, is left untouched.
     */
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

    @Override
    public void onBackPressed() {
        // An open sort sheet is collapsed first instead of leaving the screen
        if (getBottomSheet().getState() == BottomSheetBehavior.STATE_EXPANDED) {
            getBottomSheet().setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            // Reached whenever the sheet is not expanded, including while it is settling; finish
            // closes the activity directly without calling super.onBackPressed().
            finish();
        }
    }
}
