/*
 * Feeds a view pager with ReportRecordsFragment pages. Position 0 gets the transaction list, 1 the
 * settlement list and 2 the promo list, each as a serializable argument under list_data. The page
 * count comes from the caller and is not tied to the lists.
 */
package in.co.ralsarix.reports;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import in.co.ralsarix.services.ReportMaster;

import java.util.ArrayList;

public final class ReportRecordsPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    @org.jetbrains.annotations.NotNull()
    private java.util.ArrayList<in.co.ralsarix.services.ReportMaster> transactionList;
    @org.jetbrains.annotations.NotNull()
    private java.util.ArrayList<in.co.ralsarix.services.ReportMaster> settlementList;
    @org.jetbrains.annotations.NotNull()
    private java.util.ArrayList<in.co.ralsarix.services.ReportMaster> promoList;
    private int count;
    
    public ReportRecordsPagerAdapter(@org.jetbrains.annotations.NotNull()
    FragmentManager manager, @org.jetbrains.annotations.NotNull()
    ArrayList<ReportMaster> transactionList, @org.jetbrains.annotations.NotNull()
    ArrayList<ReportMaster> settlementList, @org.jetbrains.annotations.NotNull()
    ArrayList<ReportMaster> promoList, int count) {
        // Behavior value 1 makes FragmentPagerAdapter resume only the fragment of the visible
        // page.
        super(manager, 1);
        this.transactionList = transactionList;
        this.settlementList = settlementList;
        this.promoList = promoList;
        // count is taken as given: with 2, the promo page is never requested, and above 3, the
        // pages past position 2 carry no list.
        this.count = count;
    }
    
    // page count
    @java.lang.Override()
    public int getCount() {
        return count;
    }
    
    // page fragment for the given position; unknown positions get no arguments
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public Fragment getItem(int position) {
        // A new fragment is built on each call, but the pager calls this only when no fragment for
        // that position exists yet.
        Fragment fragment = new ReportRecordsFragment();
        Bundle bundle = new Bundle();
        ArrayList<ReportMaster> list;
        if (position == 0) {
            list = transactionList;
        } else if (position == 1) {
            list = settlementList;
        } else if (position == 2) {
            list = promoList;
        } else {
            return fragment;
        }
        bundle.putSerializable("list_data", list);
        fragment.setArguments(bundle);
        return fragment;
    }
}
