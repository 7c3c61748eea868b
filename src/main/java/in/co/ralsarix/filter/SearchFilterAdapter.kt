/*
 * Binds search items to filter rows, each showing a title and a checkbox, and reports user choices
 * through the callback with the item's id, title and selected state. The list is read by position
 * both when binding and when handling clicks. The click wiring is fixed when a holder is created,
 * based on searchType at that moment.
 */
package `in`.co.ralsarix.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHCheckBox
import `in`.co.ralsarix.customized.BHTextView

/*
* This Class is used to render recyclerview items of the search list
* in filter screen
* */
class SearchFilterAdapter(
    var list: List<ItemSearch>,
    private val iCb: (id: String, title: String, isSelected: Boolean) -> Unit
) : RecyclerView.Adapter<SearchFilterAdapter.SearchFilterHolder>() {

    /**
     * Read only when a holder is created, so holders made before a change keep their earlier click
     * behaviour.
     */
    var searchType: ESearchType = ESearchType.CATEGORY

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: SearchFilterHolder, position: Int) {
        holder.v.findViewById<BHTextView>(R.id.ifs_title_tv).text = list[position].title
        // The checkbox state comes from the item's selected flag, so recycled rows show the stored
        // choice.
        holder.v.findViewById<BHCheckBox>(R.id.ifs_cb).isChecked = list[position].selected
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): SearchFilterHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_filter_search, parent, false)
        return SearchFilterHolder(view)
    }


    inner class SearchFilterHolder(val v: View) : RecyclerView.ViewHolder(v) {
        init {
            // Category items are toggled by their checkbox; other types are picked by tapping the row
            if(searchType==ESearchType.CATEGORY) {
                v.findViewById<BHCheckBox>(R.id.ifs_cb).setOnClickListener {

                    // The item's flag is updated before the callback, so later binds match what
                    // the user ticked.
                    val selectedItem = list[adapterPosition]
                    selectedItem.selected = (it as CheckBox).isChecked

                    iCb(selectedItem.id, selectedItem.title, selectedItem.selected)
                }
            } else {
                v.findViewById<BHCheckBox>(R.id.ifs_cb).visibility = View.INVISIBLE
                v.findViewById<LinearLayout>(R.id.ifs_parent_ll).setOnClickListener {
                    val selectedItem = list[adapterPosition]
                    // Always reports true and leaves the item's selected flag unchanged.
                    iCb(selectedItem.id, selectedItem.title, true)
                }
            }
        }
    }
}
