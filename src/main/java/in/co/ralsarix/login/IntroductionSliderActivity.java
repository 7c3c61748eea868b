/*
 * Runs the onboarding slider: four SliderPageFragment pages in a ViewPager with a TabLayout dot
 * row, plus Next, Skip and terms-and-conditions controls. onCreate sets the layout, then
 * setUpViewPager builds the pages and wires up the lazily created adapter and page listener. That
 * listener shows the terms notice on the first page and hides it elsewhere. Leaving through Next
 * on the last page, or through Skip, raises a counter stored under "introSliderCounter" and calls
 * openNextScreen. Views are looked up through findView, which keeps them in a HashMap until
 * clearViewCache empties it.
 */
package in.co.ralsarix.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import in.co.ralsarix.AppPreferences;
import in.co.ralsarix.BaseActivity;
import in.co.ralsarix.R;
import in.co.ralsarix.ViewIds;
import in.co.ralsarix.customized.BHTextView;
import in.co.ralsarix.general.TandCsActivity;
import in.co.ralsarix.utils.MessageUtils;

import java.util.HashMap;

public final class IntroductionSliderActivity extends BaseActivity {
    private HashMap _$_findViewCache;
    /**
     * This starts empty, so the adapter reports 0 pages until setUpViewPager swaps in the four
     * fragments. The adapter reads this field on every call, so it sees the replacement.
     */
    private Fragment[] fragList = new Fragment[0];
    /**
     * Holds the stored "introSliderCounter" value, read in onCreate and saved again each time Next
     * or Skip raises it.
     */
    private int introCounter;

    /**
     * Each Lazy delegate builds its object on the first getValue. The findViewById calls inside
     * them therefore must not run before setContentView.
     */
    private final Lazy mpagerAdapter$delegate = LazyKt.lazy(new PagerAdapterProvider());

    private final Lazy fiTermsAndConditionTv$delegate = LazyKt.lazy(new TermsTextViewProvider());

    private final Lazy pagerListener$delegate = LazyKt.lazy(new PagerListenerProvider());

    private final class TermsTextViewProvider extends Lambda<BHTextView> implements Function0<BHTextView> {
        TermsTextViewProvider() {
            super(0);
        }

        @Override
        public final BHTextView invoke() {
            return (BHTextView) IntroductionSliderActivity.this.findViewById(R.id.fi_terms_and_condition_tv);
        }
    }

    private final class PagerAdapterProvider extends Lambda<FragmentPagerAdapter> implements Function0<FragmentPagerAdapter> {
        PagerAdapterProvider() {
            super(0);
        }

        @Override
        public final FragmentPagerAdapter invoke() {
            // Behavior 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the fragment of the
            // page on screen reaches the resumed state.
            return new FragmentPagerAdapter(IntroductionSliderActivity.this.getSupportFragmentManager(), 1) {
                @Override
                public int getCount() {
                    return IntroductionSliderActivity.this.fragList.length;
                }

                @Override
                public Fragment getItem(int position) {
                    // This hands back the prebuilt fragment for the position. FragmentPagerAdapter
                    // asks for it only when it holds no fragment for that position yet.
                    return IntroductionSliderActivity.this.fragList[position];
                }
            };
        }
    }

    private final class PagerListenerProvider extends Lambda<ViewPager.OnPageChangeListener> implements Function0<ViewPager.OnPageChangeListener> {
        PagerListenerProvider() {
            super(0);
        }

        @Override
        public final ViewPager.OnPageChangeListener invoke() {
            return new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                // The terms and conditions notice is shown only on the first page.
                @Override
                public void onPageSelected(int position) {
                    // This runs on every page change. Selecting page 0 also sets the notice text,
                    // the link text and the link's underline again before showing them.
                    BHTextView termsLink = (BHTextView) findView(ViewIds.t_and_c);
                    int visibility;
                    if (position != 0) {
                        visibility = View.GONE;
                    } else {
                        getFiTermsAndConditionTv().setText(getString(R.string.limited_offer));
                        termsLink.setText(getString(R.string.t_and_c));
                        termsLink.getPaint().setUnderlineText(true);
                        visibility = View.VISIBLE;
                    }
                    // A single visibility value drives all three views, so the link, the notice
                    // and their container are shown or hidden together.
                    termsLink.setVisibility(visibility);
                    getFiTermsAndConditionTv().setVisibility(visibility);
                    ((LinearLayout) findViewById(R.id.terms_and_condition_lv)).setVisibility(visibility);
                }
            };
        }
    }

    private final BHTextView getFiTermsAndConditionTv() {
        return (BHTextView) fiTermsAndConditionTv$delegate.getValue();
    }

    private final FragmentPagerAdapter getMpagerAdapter() {
        return (FragmentPagerAdapter) mpagerAdapter$delegate.getValue();
    }

    private final ViewPager.OnPageChangeListener getPagerListener() {
        return (ViewPager.OnPageChangeListener) pagerListener$delegate.getValue();
    }

    private final void setUpViewPager() {
        // Each page gets a Bundle with "res" (a drawable id) and "title" (a string), the keys that
        // SliderPageFragment.bindViews reads back.
        Fragment[] fragments = new Fragment[4];
        Fragment first = new SliderPageFragment();
        Bundle firstArgs = new Bundle();
        firstArgs.putInt("res", R.drawable.slider_one);
        firstArgs.putString("title", getString(R.string.zero_transaction_fee));
        first.setArguments(firstArgs);
        fragments[0] = first;
        Fragment second = new SliderPageFragment();
        Bundle secondArgs = new Bundle();
        secondArgs.putInt("res", R.drawable.slider_two);
        secondArgs.putString("title", getString(R.string.accept_payments_from_all_upi_apps));
        second.setArguments(secondArgs);
        fragments[1] = second;
        Fragment third = new SliderPageFragment();
        Bundle thirdArgs = new Bundle();
        thirdArgs.putInt("res", R.drawable.slider_three);
        thirdArgs.putString("title", getString(R.string.instant_settlement_to_your_account));
        third.setArguments(thirdArgs);
        fragments[2] = third;
        Fragment fourth = new SliderPageFragment();
        Bundle fourthArgs = new Bundle();
        fourthArgs.putInt("res", R.drawable.slider_four);
        fourthArgs.putString("title", getString(R.string.transact_freely_unlock_loans));
        fourth.setArguments(fourthArgs);
        fragments[3] = fourth;
        // fragList must hold the pages before setAdapter below, since the adapter takes its count
        // from this field.
        fragList = fragments;
        ((ViewPager) findView(ViewIds.intro_view_pager)).setPageTransformer(true, new ZoomTranslateTransformer());
        ViewPager pager = (ViewPager) findView(ViewIds.intro_view_pager);
        pager.setAdapter(getMpagerAdapter());
        ((ViewPager) findView(ViewIds.intro_view_pager)).addOnPageChangeListener(getPagerListener());
        // Apply the page-selected state to the initial page once the pager has been laid out.
        ((ViewPager) findView(ViewIds.intro_view_pager)).post(new Runnable() {
            @Override
            public void run() {
                ViewPager.OnPageChangeListener listener = getPagerListener();
                ViewPager currentPager = (ViewPager) findView(ViewIds.intro_view_pager);
                // On a fresh start the current item is 0, so this shows the terms notice without
                // waiting for a swipe.
                listener.onPageSelected(currentPager.getCurrentItem());
            }
        });
    }

    @Override
    public View findView(int id) {
        // A miss falls through to findViewById. A null result is stored, but it reads back as a
        // miss, so that id is looked up again on the next call.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(id);
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this._$_findViewCache.put(id, findViewById);
        return findViewById;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setContentView must come before setUpViewPager and every findView call, or the lookups
        // return null.
        setContentView(R.layout.activity_introduction_slider);
        setUpViewPager();
        ((BHTextView) findView(ViewIds.t_and_c)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The preference flag "openIntroTandC" decides the outcome. When true, it opens
                // TandCsActivity with the module name and id 2 as extras; otherwise it shows the
                // please-login-first message.
                if (AppPreferences.AsyncRunner.getBoolean("openIntroTandC")) {
                    Intent intent = new Intent(IntroductionSliderActivity.this, TandCsActivity.class);
                    intent.putExtra("module_name", getString(R.string.t_and_c));
                    intent.putExtra("id", 2);
                    startActivity(intent);
                } else {
                    String message = getString(R.string.please_login_first);
                    MessageUtils.showMessage(message, R.color.green_status, IntroductionSliderActivity.this, 1, null);
                }
            }
        });
        // The counter is read here so the Next and Skip handlers can raise and save it; for
        // example, a stored 2 becomes 3 when the user leaves the slider.
        this.introCounter = AppPreferences.AsyncRunner.getInt("introSliderCounter");
        ((TabLayout) findView(ViewIds.dot_tab_layout)).setupWithViewPager((ViewPager) findView(ViewIds.intro_view_pager));
        ((BHTextView) findView(ViewIds.bh_intro_next)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewPager pager = (ViewPager) findView(ViewIds.intro_view_pager);
                int currentItem = pager.getCurrentItem();
                androidx.viewpager.widget.PagerAdapter adapter = ((ViewPager) findView(ViewIds.intro_view_pager)).getAdapter();
                if (adapter == null) {
                    // setAdapter already ran in setUpViewPager, so an adapter is expected here; a
                    // null one ends in a NullPointerException.
                    Intrinsics.throwNpe();
                    throw null;
                }
                // With 4 pages, adapter.getCount() - 1 is 3. Items 0 to 2 move forward one page, and item
                // 3 leaves through openNextScreen.
                if (currentItem < adapter.getCount() - 1) {
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                } else {
                    // -1927 is a sentinel that stops the intro counter from advancing.
                    if (introCounter != -1927) {
                        introCounter = introCounter + 1;
                        AppPreferences.AsyncRunner.putInt("introSliderCounter", introCounter);
                    }
                    openNextScreen();
                }
            }
        });
        ((BHTextView) findView(ViewIds.bh_intro_skip)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skip ignores the current page. It leaves from any of the four pages with the
                // same counter update as Next on the last page.
                if (introCounter != -1927) {
                    introCounter = introCounter + 1;
                    AppPreferences.AsyncRunner.putInt("introSliderCounter", introCounter);
                }
                openNextScreen();
            }
        });
    }

    @Override
    public void clearViewCache() {
        // This drops every cached view, so the next findView call looks each id up afresh.
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
