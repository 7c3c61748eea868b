/*
 * One tab of the downloaded reports. It reads two arguments: the serialized list of ListReportItem
 * under "list_data" and, optionally, the hosting DownloadedReportsActivity under "context". It
 * shows the empty message or fills ReportAdapter. Rows only display data and have no click
 * handling. The row layout item_report is shared with the requestable-reports tab.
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
import `in`.co.ralsarix.services.ListReportItem

/**
 * One tab of the downloaded reports: the requests of one report type ("list_data"), each with its
 * name, period, request date and reference number. "context" is the hosting screen.
 */
class DownloadedReportsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_report_list, container, false)

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The host may be missing. It is used only as the layout manager's context, with the
        // fragment's own context as the fallback.
        val host = arguments?.getSerializable("context") as DownloadedReportsActivity?
        val reports = arguments?.getSerializable("list_data") as ArrayList<ListReportItem>? ?: ArrayList()
        view.findViewById<TextView>(R.id.report_empty_tv).visibility = if (reports.isEmpty()) View.VISIBLE else View.GONE
        view.findViewById<RecyclerView>(R.id.report_list_rv).apply {
            layoutManager = LinearLayoutManager(host ?: context)
            adapter = ReportAdapter(reports)
        }
    }

    private class ReportAdapter(private val reports: List<ListReportItem>) : RecyclerView.Adapter<ReportAdapter.Holder>() {
        /**
         * The holder keeps no views of its own, so each bind looks its three text views up.
         */
        class Holder(view: View) : RecyclerView.ViewHolder(view)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_report, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val report = reports[position]
            with(holder.itemView) {
                findViewById<TextView>(R.id.report_name_tv).text = report.reportName
                findViewById<TextView>(R.id.report_detail_tv).text =
                    context.getString(R.string.svc_report_period, report.fromDate, report.toDate, report.requestDate)
                findViewById<TextView>(R.id.report_extra_tv).text =
                    context.getString(R.string.svc_report_reference, report.referenceNumber)
            }
        }

        override fun getItemCount() = reports.size
    }
}
