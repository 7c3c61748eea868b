/*
 * Shows the filter labels and flips each one's isSelected on tap. The choice is kept in the
 * SelectableItem objects passed in, so the caller's list sees it too. items builds a fresh list of
 * the selected labels on each read.
 */
package `in`.co.ralsarix.supplier

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.R

/** The filter choices of the bills sheet; any number can be selected. */
class ButtomFilterAdapter(private val filters: ArrayList<SelectableItem>) :
    RecyclerView.Adapter<ButtomFilterAdapter.FilterHolder>() {

    /** The labels of the selected filters. */
    val items: ArrayList<String>
        get() = ArrayList(filters.filter { it.isSelected }.map { it.label })

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FilterHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_filter, parent, false))

    override fun onBindViewHolder(holder: FilterHolder, position: Int) {
        holder.label.text = filters[position].label
        // The label's selected state mirrors the model, so a reused row shows the right state.
        holder.label.isSelected = filters[position].isSelected
    }

    override fun getItemCount() = filters.size

    inner class FilterHolder(view: View) : RecyclerView.ViewHolder(view) {
        val label: TextView = view.findViewById(R.id.filter_tv)

        init {
            label.setOnClickListener {
                // Only the tapped row flips, so tapping it twice clears it again; other selections
                // stay.
                filters[adapterPosition].isSelected = !filters[adapterPosition].isSelected
                // Only this row is redrawn, since no other row changes.
                notifyItemChanged(adapterPosition)
            }
        }
    }
}
