/*
 * Backs a view pager with two parallel lists, fragments and their tab titles, filled only through
 * addFragment so that index i of one matches index i of the other. getCount follows the fragment
 * list. getItem and getPageTitle read the same position and throw IndexOutOfBoundsException for
 * positions past the end.
 */
package in.co.ralsarix.promotion;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class PromoPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;
    private ArrayList<String> fragmentTitles;

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        Object fragment = this.fragments.get(position);
        Intrinsics.checkExpressionValueIsNotNull(fragment, "frags[p0]");
        return (Fragment) fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.fragmentTitles.get(position);
    }

    public final void addFragment(Fragment fragment, String fragmentTitle) {
        Intrinsics.checkParameterIsNotNull(fragment, "fragment");
        Intrinsics.checkParameterIsNotNull(fragmentTitle, "fragmentTitle");
        this.fragments.add(fragment);
        this.fragmentTitles.add(fragmentTitle);
    }

    public PromoPagerAdapter(FragmentManager manager) {
        // 1 is FragmentPagerAdapter's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the page on
        // screen is resumed.
        super(manager, 1);
        Intrinsics.checkParameterIsNotNull(manager, "manager");
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        this.fragments = fragmentList;
        ArrayList<String> titleList = new ArrayList<>();
        this.fragmentTitles = titleList;
    }
}
