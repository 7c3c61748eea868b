/*
 * Feeds a view pager with DownloadedReportsFragment pages. Each page gets the owning
 * DownloadedReportsActivity under context. Positions 0, 1 and 2 also get the transaction,
 * settlement or promo list under list_data. The caller sets the page count.
 */
package in.co.ralsarix.reports;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import in.co.ralsarix.services.ListReportItem;

import java.util.ArrayList;

public final class ReportsPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    @org.jetbrains.annotations.NotNull()
    private java.util.ArrayList<in.co.ralsarix.services.ListReportItem> transactionList;
    @org.jetbrains.annotations.NotNull()
    private java.util.ArrayList<in.co.ralsarix.services.ListReportItem> settlementList;
    @org.jetbrains.annotations.NotNull()
    private java.util.ArrayList<in.co.ralsarix.services.ListReportItem> promoList;
    private int count;
    /**
     * Stored so it can go into each page's arguments through putSerializable, which compiles only
     * because DownloadedReportsActivity is Serializable.
     */
    @org.jetbrains.annotations.NotNull()
    private in.co.ralsarix.reports.DownloadedReportsActivity context;
    
    public ReportsPagerAdapter(@org.jetbrains.annotations.NotNull()
    FragmentManager manager, @org.jetbrains.annotations.NotNull()
    ArrayList<ListReportItem> transactionList, @org.jetbrains.annotations.NotNull()
    ArrayList<ListReportItem> settlementList, @org.jetbrains.annotations.NotNull()
    ArrayList<ListReportItem> promoList, int count, @org.jetbrains.annotations.NotNull()
    DownloadedReportsActivity context) {
        // Behavior value 1 means only the fragment of the visible page is resumed.
        super(manager, 1);
        this.transactionList = transactionList;
        this.settlementList = settlementList;
        this.promoList = promoList;
        this.count = count;
        this.context = context;
    }
    
    // page count
    @java.lang.Override()
    public int getCount() {
        return count;
    }
    
    // page fragment for the given position
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public Fragment getItem(int position) {
        Fragment fragment = new DownloadedReportsFragment();
        Bundle bundle = new Bundle();
        // This is added before the position check, so a page past position 2 still receives the
        // activity but gets no list_data entry.
        bundle.putSerializable("context", context);
        if (position == 0) {
            bundle.putSerializable("list_data", transactionList);
        } else if (position == 1) {
            bundle.putSerializable("list_data", settlementList);
        } else if (position == 2) {
            bundle.putSerializable("list_data", promoList);
        }
        fragment.setArguments(bundle);
        // Every page here, at a known position or not, gets an arguments bundle.
        return fragment;
    }
}
