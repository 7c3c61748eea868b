/*
 * One tab of the reports that can be requested, read from the "list_data" argument. It uses the
 * same list and row layouts as the downloaded reports, but hides the third line, which holds the
 * reference number there. A tap hands the row's ReportMaster to
 * RequestReportActivity.chooseFrequency, which asks for the period and sends the request.
 */
package `in`.co.ralsarix.reports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.R
import `in`.co.ralsarix.services.ReportMaster

/**
 * One tab of the reports that can be requested ("list_data"): each with its name and description;
 * a tap asks the hosting RequestReportActivity to request it.
 */
class ReportRecordsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_report_list, container, false)

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing list is treated as empty, which shows the empty message.
        val reports = arguments?.getSerializable("list_data") as ArrayList<ReportMaster>? ?: ArrayList()
        view.findViewById<TextView>(R.id.report_empty_tv).visibility = if (reports.isEmpty()) View.VISIBLE else View.GONE
        view.findViewById<RecyclerView>(R.id.report_list_rv).apply {
            layoutManager = LinearLayoutManager(context)
            // as? gives null when the fragment sits in another activity, so a tap then does
            // nothing.
            adapter = MasterAdapter(reports) { (activity as? RequestReportActivity)?.chooseFrequency(it) }
        }
    }

    private class MasterAdapter(private val reports: List<ReportMaster>, private val onPick: (ReportMaster) -> Unit) :
        RecyclerView.Adapter<MasterAdapter.Holder>() {
        inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
            init {
                // The click listener is set once per holder. adapterPosition is read at tap time,
                // so a recycled holder reports the row it currently shows.
                view.setOnClickListener { onPick(reports[adapterPosition]) }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_report, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            with(holder.itemView) {
                findViewById<TextView>(R.id.report_name_tv).text = reports[position].reportName
                findViewById<TextView>(R.id.report_detail_tv).text = reports[position].reportDescription
                // The third line is hidden on every bind because only downloaded reports have a
                // reference number to show.
                findViewById<TextView>(R.id.report_extra_tv).visibility = View.GONE
            }
        }

        override fun getItemCount() = reports.size
    }
}
