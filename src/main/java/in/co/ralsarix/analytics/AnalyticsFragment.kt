/*
 * Builds one terminal's revenue page from the serialized "data" argument, which newInstance
 * attaches. Without that argument the page shows the TID label with an empty value and an empty
 * list.
 */
package `in`.co.ralsarix.analytics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHTextView

/** One terminal's page of the revenue screen: its TID and its summary rows (argument "data"). */
class AnalyticsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_analytics_tid, container, false)
        // The safe cast to a nullable type gives null when the argument is absent, but an argument
        // of another type throws ClassCastException.
        val data = arguments?.getSerializable("data") as TidRevenueSummary?
        view.findViewById<BHTextView>(R.id.fat_tid_tv).text = getString(R.string.tid_label, data?.tid ?: "")
        view.findViewById<RecyclerView>(R.id.fat_rv).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = AnalyticsAdapter().also { it.setSummary(data?.summary ?: emptyList()) }
        }
        return view
    }

    companion object {
        /**
         * Callers must put a TidRevenueSummary under "data" in args, since onCreateView reads that
         * key.
         */
        fun newInstance(args: Bundle): AnalyticsFragment = AnalyticsFragment().apply { arguments = args }
    }
}
