/*
 * Hosts a product list screen in one of two modes, chosen by the boolean intent extra
 * productListing. True shows the manage-product title. False shows the product-list title and
 * loads a PromoProductListFragment for the promotion flow. A bottom sheet of sort radio buttons
 * rises on the dashboard OPEN_SORT action and falls once a choice is made. The sort choice and the
 * search, filter and add or update results all go to the fragment through the Activity2Fragment
 * from getActivity2Fragment, each tagged with an ActivityRequestCode value. onCreate inflates the
 * layout and finds the sort group before initUI wires its listener.
 */
package in.co.ralsarix.promotion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import in.co.ralsarix.Activity2Fragment;
import in.co.ralsarix.BaseActivity;
import in.co.ralsarix.R;
import in.co.ralsarix.customized.BHTextView;
import in.co.ralsarix.dashboard.ApiEvent;
import in.co.ralsarix.dashboard.DashboardAction;
import in.co.ralsarix.dashboard.IOnDashboardItemClickListener;
import in.co.ralsarix.instoresale.SkuInfo;
import in.co.ralsarix.utils.ActivityRequestCode;
import in.co.ralsarix.webservice.SortOrder;

import java.io.Serializable;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ProductListBaseActivity extends BaseActivity implements IOnDashboardItemClickListener {
    private Toolbar dashboardToolbar;
    private ImageButton bhToolbarStart;
    private BHTextView titleToolbarTv;
    private RadioGroup ipsSortRg;
    private HashMap viewCache;
    /**
     * Holds the Lazy that builds the sort sheet's BottomSheetBehavior on first read; each later
     * read returns that same instance.
     */
    private final Lazy bottomSheetDelegate;

    private final BottomSheetBehavior<LinearLayout> getBottomSheet() {
        Lazy delegate = this.bottomSheetDelegate;
        return (BottomSheetBehavior<LinearLayout>) delegate.getValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_base_product_list);
        // setContentView above must run first, since findViewById before it finds nothing.
        View view = this.findViewById(R.id.dashboard_toolbar);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.dashboard_toolbar)");
        this.dashboardToolbar = (Toolbar) view;
        // The sort group is stored here because initUI attaches its listener and would throw on an
        // unset field.
        view = this.findViewById(R.id.ips_sort_rg);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.ips_sort_rg)");
        this.ipsSortRg = (RadioGroup) view;
        Toolbar toolbar = this.dashboardToolbar;
        if (toolbar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dashboard_toolbar");
            throw null;
        }

        setSupportActionBar(toolbar);
        this.initUI();
    }

    private  final void initUI() {
        // A missing extra counts as false, which selects the promotion flow: the product-list
        // title plus the product picker fragment.
        boolean isProductListing = this.getIntent().getBooleanExtra("productListing", false);
        View view = this.findViewById(R.id.bh_toolbar_start);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.bh_toolbar_start)");
        this.bhToolbarStart = (ImageButton) view;
        ImageButton backButton = this.bhToolbarStart;
        if (backButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bh_toolbar_start");
            throw null;
        } else {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clicked) {
                    ProductListBaseActivity.this.onBackPressed();
                }
            });
            view = this.findViewById(R.id.title_toolbar_tv);
            Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.title_toolbar_tv)");
            this.titleToolbarTv = (BHTextView) view;
            TextView title = this.titleToolbarTv;
            String titleString;
            // Both branches guard the same title field; only the string differs, manage_product
            // when true and product_list when false.
            if (isProductListing) {
                if (title == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("title_toolbar_tv");
                    throw null;
                }

                titleString = this.getString(R.string.manage_product);
            } else {
                if (title == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("title_toolbar_tv");
                    throw null;
                }

                titleString = this.getResources().getString(R.string.product_list);
            }

            title.setText(titleString);
            view = this.findViewById(R.id.dashboard_container);
            Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.dashboard_container)");
            FrameLayout dashboardContainer = (FrameLayout) view;
            // In listing mode fragmentSetUp does nothing, so dashboard_container keeps only what
            // the layout puts there.
            this.fragmentSetUp(isProductListing);
            RadioGroup sortGroup = this.ipsSortRg;
            if (sortGroup == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ips_sort_rg");
                throw null;
            } else {
                sortGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public final void onCheckedChanged(RadioGroup group, int checkedId) {
                        SortOrder sortOrder;
                        // code defaults to 0, so a checked id matching none of the five cases,
                        // such as -1 when the group is cleared, still sends 0.
                        int code = 0;
                        // Example: checking ips_pricehl_rb picks SortOrder.HIGH_TO_LOW and sends
                        // its getCode() value.
                        switch (checkedId) {
                            case R.id.ips_alpha_rb:
                                sortOrder = SortOrder.ALPHABETICAL;
                                code = sortOrder.getCode();
                                break;
                            case R.id.ips_oos_rb:
                                sortOrder = SortOrder.OUT_OF_STOCK;
                                code = sortOrder.getCode();
                                break;
                            case R.id.ips_pricehl_rb:
                                sortOrder = SortOrder.HIGH_TO_LOW;
                                code = sortOrder.getCode();
                                break;
                            case R.id.ips_pricelh_rb:
                                sortOrder = SortOrder.LOW_TO_HIGH;
                                code = sortOrder.getCode();
                                break;
                            case R.id.ips_recent_rb:
                                sortOrder = SortOrder.RECENTLY_ADDED;
                                code = sortOrder.getCode();
                        }

                        // The sheet collapses before the code is sent, so a choice closes the
                        // sheet even when no fragment callback is available.
                        ProductListBaseActivity.this.riseFallBottomSheet(false);
                        Activity2Fragment fragmentCallback = ProductListBaseActivity.this.getActivity2Fragment();
                        if (fragmentCallback != null) {
                           // The sort code travels as the payload and ACTION_SORT's code as the
                           // request code, the same call shape onActivityResult uses.
                           fragmentCallback.sendToFragment(code, ActivityRequestCode.ACTION_SORT.getCode());
                        }

                    }
                });
            }
        }
    }

    /**
     * Only the promotion flow has a fragment: the product picker, with arguments tagged
     * "create_promotion_tag" and any "createPromoRequest" extra carried over.
     */
    private  final void fragmentSetUp(boolean isProductListing) {
        if (!isProductListing) {
            Bundle arguments = new Bundle();
            arguments.putString("create_promotion_tag", "create_promotion_tag");
            Intent intent = this.getIntent();
            Serializable promoRequest = null;
            Serializable existingRequest;
            // getIntent and getExtras are each checked for null; any null makes existingRequest
            // null and skips the createPromoRequest argument.
            if (intent != null) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    existingRequest = extras.getSerializable("createPromoRequest");
                } else {
                    existingRequest = null;
                }
            } else {
                existingRequest = null;
            }

            // The extra is read a second time for the value actually stored; when it is absent the
            // key is left out of the arguments entirely rather than set to null.
            if (existingRequest != null) {
                intent = this.getIntent();
                if (intent != null) {
                    Bundle extras = intent.getExtras();
                    if (extras != null) {
                        promoRequest = extras.getSerializable("createPromoRequest");
                    }
                }
                arguments.putSerializable("createPromoRequest", promoRequest);
            }
            PromoProductListFragment fragment = new PromoProductListFragment();
            fragment.setArguments(arguments);
            // replace swaps out any fragment in dashboard_container; the transaction commits
            // asynchronously.
            this.getSupportFragmentManager().beginTransaction().replace(R.id.dashboard_container, fragment).commit();
        }
    }

    /**
     * isRise expands a collapsed sheet, and false collapses an expanded one. Any other current
     * state is left as it is.
     */
    private  final void riseFallBottomSheet(boolean isRise) {
        BottomSheetBehavior<LinearLayout> behavior;
        if (isRise) {
            // Each getBottomSheet call returns the same Lazy-held behavior; the first call is
            // where BottomSheetBehavior.from runs.
            behavior = this.getBottomSheet();
            Intrinsics.checkExpressionValueIsNotNull(behavior, "bottomSheet");
            if (behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                behavior = this.getBottomSheet();
                Intrinsics.checkExpressionValueIsNotNull(behavior, "bottomSheet");
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        } else {
            behavior = this.getBottomSheet();
            Intrinsics.checkExpressionValueIsNotNull(behavior, "bottomSheet");
            if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                behavior = this.getBottomSheet();
                Intrinsics.checkExpressionValueIsNotNull(behavior, "bottomSheet");
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }

    }

    @Override
    public void callApiEvent(ApiEvent event) {
        // Receives the event and ignores it beyond the null check.
        Intrinsics.checkParameterIsNotNull(event, "event");
    }

    @Override
    public void actionDashboard(DashboardAction type, Object data) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        // OPEN_SORT falls through into an empty default, so it only raises the sheet; every other
        // action type does nothing.
        switch (type) {
            case OPEN_SORT:
                this.riseFallBottomSheet(true);
            default:
        }
    }

    /**
     * Caches views by id in a raw HashMap. A null lookup is stored but reads back as null, so
     * missing ids are searched again each time. clearFindViewByIdCache forces fresh lookups for
     * all ids.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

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

    @Override
    public void onBackPressed() {
        // finish follows super regardless, so the toolbar back button and the system back key both
        // close the activity.
        super.onBackPressed();
        this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity2Fragment fragmentCallback;
        Serializable searchResult;
        // A search result is forwarded only when it is OK, has data and its globalSearchItemsModel
        // extra is a SkuInfo; the fragment receives just the name, tagged with the GLOBAL_SEARCH
        // code.
        if (requestCode == ActivityRequestCode.GLOBAL_SEARCH.getCode()) {
            // -1 is Activity.RESULT_OK; any other result code is dropped here and in the branches
            // below.
            if (resultCode == -1 && data != null) {
                searchResult = data.getSerializableExtra("globalSearchItemsModel");
                if (searchResult instanceof SkuInfo) {
                    fragmentCallback = this.getActivity2Fragment();
                    if (fragmentCallback != null) {
                        fragmentCallback.sendToFragment(((SkuInfo) searchResult).getName(), requestCode);
                    }
                }

            }
        } else if (requestCode == ActivityRequestCode.FILTER.getCode()) {
            // For FILTER the whole result Intent is forwarded, tagged with the FILTER code.
            if (resultCode == -1 && data != null) {
                fragmentCallback = this.getActivity2Fragment();
                if (fragmentCallback != null) {
                    fragmentCallback.sendToFragment(data, requestCode);
                }

            }
        } else if (requestCode == ActivityRequestCode.UPDATE_PRODUCT.getCode() || requestCode == ActivityRequestCode.ADD_PRODUCT.getCode()) {
            // UPDATE_PRODUCT and ADD_PRODUCT share one outcome. On OK a new Object goes to the
            // fragment under ACTION_REFRESH's code instead of the original request code. data is
            // not read here, so a null data still triggers the refresh.
            if (resultCode == -1) {
                Object refreshData = new Object();
                fragmentCallback = this.getActivity2Fragment();
                if (fragmentCallback != null) {
                    fragmentCallback.sendToFragment(refreshData, ActivityRequestCode.ACTION_REFRESH.getCode());
                }
            }
        }

    }

    public ProductListBaseActivity() {
        // The lookup is deferred because the constructor runs before setContentView, when
        // findViewById would not find ips_sort_ll. from throws IllegalArgumentException if that
        // view's layout params are not a CoordinatorLayout's with a BottomSheetBehavior.
        this.bottomSheetDelegate = LazyKt.lazy(new Function0<BottomSheetBehavior<LinearLayout>>() {
            @Override
            public final BottomSheetBehavior<LinearLayout> invoke() {
                return BottomSheetBehavior.from(ProductListBaseActivity.this.findViewById(R.id.ips_sort_ll));
            }
        });
    }
}
