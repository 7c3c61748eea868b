package in.co.ralsarix.premiumFeatureEnable;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import kotlin.Metadata;
import in.co.ralsarix.R;
import in.co.ralsarix.customized.BHTextView;

import java.util.HashMap;

@Metadata(d1 = {"\u0000\u001a\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0000\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0003\u001a\u00020\u0004H\u0002J\b\u0010\u0005\u001a\u00020\u0004H\u0016J\u0012\u0010\u0006\u001a\u00020\u00042\b\u0010\u0007\u001a\u0004\u0018\u00010\bH\u0014\u00a8\u0006\t"}, d2 = {"Lin/co/ralsarix/premiumFeatureEnable/MerchantOnboarding;", "Lin/co/ralsarix/BaseActivity;", "()V", "initUI", "", "onBackPressed", "onCreate", "savedInstanceState", "Landroid/os/Bundle;", "app_release"}, mv = {1, 1, 16})
public final class MerchantOnboarding extends in.co.ralsarix.BaseActivity {
    private java.util.HashMap _$_findViewCache;
    
    @java.lang.Override()
    protected void onCreate(@org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_onboarding);
        setupToolbar();
    }
    
    private final void setupToolbar() {
        setSupportActionBar((Toolbar) findViewById(R.id.dashboard_toolbar));
        ((ImageButton) findViewById(R.id.bh_toolbar_start)).setOnClickListener(new View.OnClickListener() {
            @java.lang.Override()
            public final void onClick(View view) {
                MerchantOnboarding.this.onBackPressed();
            }
        });
        ((BHTextView) findViewById(R.id.title_toolbar_tv)).setText(getString(R.string.merchant_onboarding));
    }
    
    @java.lang.Override()
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    
    // Looks a view up once and keeps it for later calls.
    @java.lang.Override()
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }
    
    @java.lang.Override()
    public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }
    
    public MerchantOnboarding() {
        super();
    }
}
