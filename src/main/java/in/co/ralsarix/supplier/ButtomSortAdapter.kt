/*
 * Shows the sort labels and makes the tapped one the only enabled SupplierFilter. The choice is
 * kept in the objects passed in. getSelectedItem returns the first enabled sort, or null until one
 * is enabled.
 */
package `in`.co.ralsarix.supplier

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.R

/** The sort choices of the bills sheet; one at a time is enabled. */
class ButtomSortAdapter(private val sorts: ArrayList<SupplierFilter>) :
    RecyclerView.Adapter<ButtomSortAdapter.SortHolder>() {

    /**
     * If the list came in with several sorts enabled, the first of them wins until a tap resets
     * them.
     */
    fun getSelectedItem(): SupplierFilter? = sorts.firstOrNull { it.isEnabled }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SortHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_filter, parent, false))

    override fun onBindViewHolder(holder: SortHolder, position: Int) {
        holder.label.text = sorts[position].label
        holder.label.isSelected = sorts[position].isEnabled
    }

    override fun getItemCount() = sorts.size

    inner class SortHolder(view: View) : RecyclerView.ViewHolder(view) {
        val label: TextView = view.findViewById(R.id.filter_tv)

        init {
            label.setOnClickListener {
                // Every item is rewritten: tapping the third of three leaves false, false, true.
                sorts.forEachIndexed { i, sort -> sort.isEnabled = i == adapterPosition }
                // Everything is redrawn because the row that was enabled before may be anywhere in
                // the list.
                notifyDataSetChanged()
            }
        }
    }
}
