/*
 * Screen that shows the merchant onboarding layout under a toolbar titled from a string resource,
 * whose start button goes back. The view cache methods look each id up once and then serve it from
 * a map.
 */
package in.co.ralsarix.premiumFeatureEnable;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import in.co.ralsarix.R;
import in.co.ralsarix.customized.BHTextView;

import java.util.HashMap;

public final class MerchantOnboarding extends in.co.ralsarix.BaseActivity {
    private java.util.HashMap _$_findViewCache;
    
    @java.lang.Override()
    protected void onCreate(@org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_onboarding);
        // This must run after setContentView, because before the layout is set findViewById
        // returns null and the casts in initToolbar would fail.
        initToolbar();
    }
    
    private final void initToolbar() {
        setSupportActionBar((Toolbar) findViewById(R.id.dashboard_toolbar));
        ((ImageButton) findViewById(R.id.bh_toolbar_start)).setOnClickListener(new View.OnClickListener() {
            @java.lang.Override()
            public final void onClick(View view) {
                // Routes the toolbar button through the same back handling as the system back key.
                MerchantOnboarding.this.onBackPressed();
            }
        });
        ((BHTextView) findViewById(R.id.title_toolbar_tv)).setText(getString(R.string.merchant_onboarding));
    }
    
    @java.lang.Override()
    public void onBackPressed() {
        super.onBackPressed();
        // finish ends the activity even when the superclass's back handling does not.
        finish();
    }
    
    // Looks a view up once and keeps it for later calls.
    @java.lang.Override()
    public View _$_findCachedViewById(int id) {
        // The map is created on first use, so it costs nothing when no lookup happens.
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(id);
        // A null result is stored too, but get returns null for it, so an id that is absent from
        // the layout is searched again on every call.
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }
    
    @java.lang.Override()
    public void _$_clearFindViewByIdCache() {
        // Clearing drops the cached views, and the next lookups go back to findViewById.
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }
    
    public MerchantOnboarding() {
        super();
    }
}
