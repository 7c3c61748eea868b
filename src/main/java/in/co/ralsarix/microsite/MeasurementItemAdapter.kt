/*
 * Fills each dropdown or list row with the name of one ValueItem from the given list.
 */
package `in`.co.ralsarix.microsite

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import `in`.co.ralsarix.R
import `in`.co.ralsarix.webservice.ValueItem

/**
 * A missing list shows no rows; context must be non-null, or construction throws.
 */
class MeasurementItemAdapter(private var measurementItems: List<ValueItem>?, context: Context?): ArrayAdapter<ValueItem>(context!!,0, measurementItems.orEmpty().toMutableList()) {

    /**
     * The row name is read from measurementItems, not from the copy passed to ArrayAdapter. A
     * recycled convertView is reused, and a new row is inflated only when none is given.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        // When measurementItems is null, the item and the shown name are both null.
        val currentMeasurementItem = measurementItems?.get(position)

        val view = convertView?: LayoutInflater.from(context).inflate(R.layout.layout_measurment_items, parent, false)

        val measurementItemTV = view?.findViewById<TextView>(R.id.categoryItemTV)

        measurementItemTV?.text = currentMeasurementItem?.name

       return view!!
    }

}
