/*
 * Activity that shows a fixed set of subscription items in a vertical RecyclerView. onCreate sets
 * the layout and then calls initUI, which binds the toolbar, back button and title, fills
 * subscriptionItems through setUpDummyData, and hands that list to a SubscriptionDetailAdapter.
 * The order matters: setContentView must come before initUI's findViewById calls, and the list
 * must be filled before the adapter is built from it. A lazily created id-to-view cache
 * (findCachedViewById, clearViewCache) sits beside this flow, but initUI looks views up directly.
 */
package in.co.ralsarix.subscription;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import in.co.ralsarix.BaseActivity;
import in.co.ralsarix.R;
import in.co.ralsarix.customized.BHTextView;

import java.util.ArrayList;
import java.util.HashMap;

public final class SubscriptionsDetail extends BaseActivity {

    private Toolbar dashboardToolbar;
    private ImageButton backButton;
    private BHTextView titleTextView;
    private RecyclerView recyclerView;
    /**
     * Stays null until findCachedViewById first runs. clearViewCache empties it but keeps the map.
     */
    private HashMap viewCache;
    private SubscriptionDetailAdapter subscriptionDetailAdapter;
    /**
     * Assigned only in setUpDummyData and passed to the adapter in initUI.
     */
    private ArrayList<SubscriptionDetailModal> subscriptionItems;

    /**
     * Each view is looked up and checked with checkExpressionValueIsNotNull, which throws if the
     * layout lacks that id. It is then stored in its field and read back with a null check, so
     * every view is known to be non-null before it is used.
     */
    private final void initUI() {
        View findViewById = findViewById(R.id.dashboard_toolbar);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById(R.id.dashboard_toolbar)");
        this.dashboardToolbar = (Toolbar) findViewById;
        Toolbar toolbar = this.dashboardToolbar;
        if (toolbar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dashboard_toolbar");
            throw null;
        }
        // Makes the looked-up toolbar this activity's action bar.
        setSupportActionBar(toolbar);
        View findViewById2 = findViewById(R.id.bh_toolbar_start);
        Intrinsics.checkExpressionValueIsNotNull(findViewById2, "findViewById(R.id.bh_toolbar_start)");
        this.backButton = (ImageButton) findViewById2;
        ImageButton imageButton = this.backButton;
        if (imageButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bh_toolbar_start");
            throw null;
        }
        // A tap on the toolbar's back button takes the same path as the system back key, so both
        // end in the finish() call in onBackPressed.
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                onBackPressed();
            }
        });
        View findViewById3 = findViewById(R.id.title_toolbar_tv);
        Intrinsics.checkExpressionValueIsNotNull(findViewById3, "findViewById(R.id.title_toolbar_tv)");
        this.titleTextView = (BHTextView) findViewById3;
        BHTextView bHTextView = this.titleTextView;
        if (bHTextView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("title_toolbar_tv");
            throw null;
        }
        // The title text comes from a string resource and is then forced to white, overriding any
        // color the layout gives it.
        bHTextView.setText(getString(R.string.sub_detail));
        BHTextView bHTextView2 = this.titleTextView;
        if (bHTextView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("title_toolbar_tv");
            throw null;
        }
        bHTextView2.setTextColor(Color.WHITE);
        View findViewById4 = findViewById(R.id.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(findViewById4, "findViewById(R.id.recyclerView)");
        this.recyclerView = (RecyclerView) findViewById4;
        // This must run before the adapter is created. If it moved below, subscriptionItems would
        // still be null at the check that follows, and throwUninitializedPropertyAccessException
        // would be raised.
        setUpDummyData();
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false means the list is not reversed,
        // so rows run top to bottom in list order.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        ArrayList<SubscriptionDetailModal> arrayList = this.subscriptionItems;
        if (arrayList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataList");
            throw null;
        }
        // The adapter receives the filled list and this activity as its context.
        this.subscriptionDetailAdapter = new SubscriptionDetailAdapter(arrayList, this);
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        SubscriptionDetailAdapter subscriptionDetailAdapter = this.subscriptionDetailAdapter;
        if (subscriptionDetailAdapter != null) {
            recyclerView2.setAdapter(subscriptionDetailAdapter);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("subscriptionDetailAdapter");
            throw null;
        }
    }

    /**
     * Starts a new list and appends seven hard-coded entries in a fixed order. Names repeat (two
     * mango and two apple entries), so entries are not unique by name.
     */
    private final void setUpDummyData() {
        this.subscriptionItems = new ArrayList<>();
        ArrayList<SubscriptionDetailModal> arrayList = this.subscriptionItems;
        if (arrayList != null) {
            arrayList.clear();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dataList");
            throw null;
        }
        ArrayList<SubscriptionDetailModal> arrayList2 = this.subscriptionItems;
        if (arrayList2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataList");
            throw null;
        }
        // Each price is built by joining the rupees string resource with the digits, for example
        // that text followed by "250". Quantity and discount are passed as plain strings such as
        // "2" and "10%".
        arrayList2.add(new SubscriptionDetailModal(R.drawable.ic_file_upload_black, "Fresh Kent Mango",
                getResources().getString(R.string.rupees) + "250", "2", "10%"));
        ArrayList<SubscriptionDetailModal> arrayList3 = this.subscriptionItems;
        if (arrayList3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataList");
            throw null;
        }
        arrayList3.add(new SubscriptionDetailModal(R.drawable.ic_file_upload_black, "Grapes",
                getResources().getString(R.string.rupees) + "350", "3", "20%"));
        ArrayList<SubscriptionDetailModal> arrayList4 = this.subscriptionItems;
        if (arrayList4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataList");
            throw null;
        }
        arrayList4.add(new SubscriptionDetailModal(R.drawable.ic_file_upload_black, "Apple",
                getResources().getString(R.string.rupees) + "450", "4", "10%"));
        ArrayList<SubscriptionDetailModal> arrayList5 = this.subscriptionItems;
        if (arrayList5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataList");
            throw null;
        }
        arrayList5.add(new SubscriptionDetailModal(R.drawable.ic_file_upload_black, "Banana",
                getResources().getString(R.string.rupees) + "150", "1", "50%"));
        ArrayList<SubscriptionDetailModal> arrayList6 = this.subscriptionItems;
        if (arrayList6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataList");
            throw null;
        }
        arrayList6.add(new SubscriptionDetailModal(R.drawable.ic_file_upload_black, "Orange",
                getResources().getString(R.string.rupees) + "200", "5", "10%"));
        ArrayList<SubscriptionDetailModal> arrayList7 = this.subscriptionItems;
        if (arrayList7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataList");
            throw null;
        }
        arrayList7.add(new SubscriptionDetailModal(R.drawable.ic_file_upload_black, "Fresh Kent Mango",
                getResources().getString(R.string.rupees) + "250", "6", "0%"));
        ArrayList<SubscriptionDetailModal> arrayList8 = this.subscriptionItems;
        if (arrayList8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataList");
            throw null;
        }
        arrayList8.add(new SubscriptionDetailModal(R.drawable.ic_file_upload_black, "Apple",
                getResources().getString(R.string.rupees) + "50", "2", "50%"));
    }

    /**
     * Creates the map on first use, then returns the cached view for id i. On a miss it calls
     * findViewById and stores the result. A null result is stored too, but a stored null reads
     * back as a miss, so an id that is absent from the layout is looked up again on every call.
     */
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View findViewById = (View) this.viewCache.get(Integer.valueOf(i));
        if (findViewById == null) {
            View findViewById2 = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), findViewById2);
            return findViewById2;
        }
        return findViewById;
    }

    /**
     * Runs the base back handling, then calls finish(), so the activity also closes when that
     * handling alone would not close it.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscriptions_detail);
        initUI();
    }

    /**
     * If the cache was never created there is nothing to clear and the call does nothing.
     * Otherwise it empties the map and keeps it for reuse.
     */
    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
