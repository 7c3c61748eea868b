/*
 * An adapter that shows each District's districtName in a row inflated from item_state_layout, one
 * row per entry of the constructor list.
 */
package `in`.co.ralsarix.services

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import `in`.co.ralsarix.R

internal class StateListAdapter(context: Context, private val list: List<District>)
    : ArrayAdapter<District>(context, 0, list) {

    override fun getCount(): Int {
        return list.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        // A recycled convertView is reused and only its text is replaced. A new row is inflated
        // only when none is given.
        if (view == null) {
            view = LayoutInflater.from(context)
                .inflate(R.layout.item_state_layout, parent, false)
        }
        (view as View).findViewById<TextView>(R.id.state).text = list[position].districtName
        return view
    }


}
