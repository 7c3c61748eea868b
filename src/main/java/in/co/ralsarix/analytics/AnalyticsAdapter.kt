/*
 * Shows the revenue summary as one row per entry, with its title, count and amount formatted with
 * the rupee symbol. setSummary copies the given rows into the adapter's own list and redraws them
 * all.
 */
package `in`.co.ralsarix.analytics

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.utils.formatAmountWithRSsymbol

/** The revenue summary rows: one card per channel with its count and amount. */
class AnalyticsAdapter : RecyclerView.Adapter<AnalyticsAdapter.SummaryHolder>() {
    /**
     * The adapter's own copy: later changes to the caller's list don't reach the screen until
     * setSummary runs again.
     */
    private val rows = ArrayList<RevenueSummary>()

    fun setSummary(summary: List<RevenueSummary>) {
        rows.clear()
        rows.addAll(summary)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SummaryHolder =
        SummaryHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_revenue_summary, parent, false))

    override fun onBindViewHolder(holder: SummaryHolder, position: Int) {
        val row = rows[position]
        holder.title.text = row.title
        holder.count.text = row.count.toString()
        // The amount goes through formatAmountWithRSsymbol rather than a plain toString, unlike
        // the count.
        holder.amount.text = row.amount.formatAmountWithRSsymbol()
    }

    class SummaryHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: BHTextView = view.findViewById(R.id.irs_title_tv)
        val count: BHTextView = view.findViewById(R.id.irs_count_tv)
        val amount: BHTextView = view.findViewById(R.id.irs_amount_tv)
    }
}
