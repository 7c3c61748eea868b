/*
 * Supplies fragments and tab titles to a ViewPager from two lists filled through addFragment. The
 * page count comes from the fragment list and pages are fetched by index. Titles are looked up at
 * the same index, so both lists must keep the same length and order.
 */
package in.co.ralsarix.supplier;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class SupplierPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> fragmentList;
    private final ArrayList<String> fragmentTitles;

    public SupplierPagerAdapter(FragmentManager fragment) {
        // Mode 1 is FragmentPagerAdapter's resume-only-current-fragment behaviour, so pages off
        // screen are taken no further than started.
        super(fragment, 1);
        Intrinsics.checkParameterIsNotNull(fragment, "fragment");
        this.fragmentList = new ArrayList<>();
        this.fragmentTitles = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return this.fragmentList.size();
    }

    @Override
    public Fragment getItem(int i) {
        Object obj = this.fragmentList.get(i);
        Intrinsics.checkExpressionValueIsNotNull(obj, "fragmentList[p0]");
        return (Fragment) obj;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return this.fragmentTitles.get(i);
    }

        /**
         * Adds to both lists together, which keeps each fragment and its title at one index; pages
         * added after the pager is attached show only after notifyDataSetChanged.
         */
        public final void addFragment(Fragment fragment, String fragmentTitle) {
        Intrinsics.checkParameterIsNotNull(fragment, "fragment");
        Intrinsics.checkParameterIsNotNull(fragmentTitle, "fragmentTitle");
        this.fragmentList.add(fragment);
        this.fragmentTitles.add(fragmentTitle);
    }
}
