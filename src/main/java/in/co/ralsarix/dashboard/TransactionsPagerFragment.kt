/*
 * Builds a tabbed pager whose pages come from DefaultStatusList and whose tab labels come from a
 * string array, matched up by index. The child fragment manager ties the pages to this fragment's
 * lifecycle.
 */
package `in`.co.ralsarix.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import `in`.co.ralsarix.R
import `in`.co.ralsarix.analyticsnew.TabPagerAdapter
import `in`.co.ralsarix.transactions.DefaultStatusList

/** The transaction history on the dashboard: one page per status of DefaultStatusList. */
class TransactionsPagerFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_transactions_pager, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = TabPagerAdapter(childFragmentManager)
        val titles = resources.getStringArray(R.array.transaction_status_tabs)
        // Titles are taken by index, so the string array needs at least as many entries as the
        // list has fragments, or titles[i] throws.
        DefaultStatusList.INSTANCE.invoke().forEachIndexed { i, fragment -> adapter.addFragment(fragment, titles[i]) }
        val pager = view.findViewById<ViewPager>(R.id.tp_view_pager)
        pager.adapter = adapter
        // This runs after the adapter is set, so the tabs are created from its page titles.
        view.findViewById<TabLayout>(R.id.tp_tab_layout).setupWithViewPager(pager)
    }
}
