/*
 * Shows a screen whose toolbar has a back button and a white create-customer title, with a
 * CreateCustomerFragment placed in container_layout as its body. onCreate inflates the layout
 * before any lookup, wires the toolbar, then calls initUI, which passes the intent's promotion id
 * on to the fragment. The toolbar back button and the system back key both end in onBackPressed,
 * which finishes the activity. A small view cache keyed by id is kept apart from these fields and
 * is filled only through findCachedViewById.
 */
package in.co.ralsarix.promotion;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import in.co.ralsarix.BaseActivity;
import in.co.ralsarix.R;
import in.co.ralsarix.customized.BHTextView;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class CreatePromoCustomerActivity extends BaseActivity {
    private Toolbar dashboardToolbar;
    private ImageButton bhToolbarStart;
    private BHTextView titleToolbarTv;
    private HashMap viewCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_promo_create_customer);
        View view = this.findViewById(R.id.dashboard_toolbar);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.dashboard_toolbar)");
        this.dashboardToolbar = (Toolbar) view;
        // The guard cannot fire here because the lookup above already rejected null; it throws
        // only if the field is read before it is assigned.
        Toolbar toolbar = this.dashboardToolbar;
        if (toolbar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dashboard_toolbar");
            throw null;
        }
        setSupportActionBar(toolbar);
        view = this.findViewById(R.id.bh_toolbar_start);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.bh_toolbar_start)");
        this.bhToolbarStart = (ImageButton) view;
        ImageButton backButton = this.bhToolbarStart;
        if (backButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bh_toolbar_start");
            throw null;
        }
        backButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View clicked) {
                        CreatePromoCustomerActivity.this.onBackPressed();
                    }
                });
        view = this.findViewById(R.id.title_toolbar_tv);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.title_toolbar_tv)");
        this.titleToolbarTv = (BHTextView) view;
        TextView title = this.titleToolbarTv;
        if (title == null) {
            Intrinsics.throwUninitializedPropertyAccessException("title_toolbar_tv");
            throw null;
        }
        String titleString = this.getResources().getString(R.string.create_customer_text);
        title.setText(titleString);
        title = this.titleToolbarTv;
        if (title == null) {
            Intrinsics.throwUninitializedPropertyAccessException("title_toolbar_tv");
            throw null;
        }
        // -1 is the ARGB int for opaque white.
        title.setTextColor(-1);
        this.initUI();
    }

    private final void initUI() {
        View view = this.findViewById(R.id.container_layout);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.container_layout)");
        FrameLayout containerLayout = (FrameLayout) view;
        CreateCustomerFragment fragment = new CreateCustomerFragment();
        Bundle arguments = new Bundle();
        // The intent key promotion_id is handed on under the argument key promoid; a missing extra
        // puts null there.
        arguments.putString("promoid", this.getIntent().getStringExtra("promotion_id"));
        fragment.setArguments(arguments);
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        // replace drops any fragment already in container_layout; commit is asynchronous, so the
        // fragment is attached after this method returns.
        transaction.replace(R.id.container_layout, (Fragment) fragment);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // finish runs after super whatever super handled, so one back press closes the activity.
        super.onBackPressed();
        this.finish();
    }

    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // Keys are boxed ints; a null result from findViewById is stored too, but get then returns
        // null, so such ids are looked up again on each call.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public void clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }
}
