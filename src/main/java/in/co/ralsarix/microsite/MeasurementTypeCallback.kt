/*
 * Fills the measurement-type dropdown once the value-type list arrives and keeps the product's
 * chosen type in step with it. Picking an item stores its id in the activity's productInfo and
 * sets the size field's hints from the item name. When productInfo already holds a nonzero type
 * id, a coroutine finds that id in the same list and writes its name and hint back on the main
 * thread.
 */
package `in`.co.ralsarix.microsite

import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import `in`.co.ralsarix.R
import `in`.co.ralsarix.ViewIds
import `in`.co.ralsarix.customized.BHAutoCopleteTextView
import `in`.co.ralsarix.customized.BHTextInputEditText
import `in`.co.ralsarix.customized.BHTextInputLayout
import `in`.co.ralsarix.webservice.EErrorType
import `in`.co.ralsarix.webservice.IValueTypeCallback
import `in`.co.ralsarix.webservice.ValueItem
import `in`.co.ralsarix.webservice.ValueTypeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MeasurementTypeCallback(private val activity: AddUpdateProductActivity, private val view: View) : IValueTypeCallback {
    override fun onValueTypeSuccess(resp: ValueTypeResponse) {
        val measurement_type_list_adp =
            object : ArrayAdapter<ValueItem>(activity, R.layout.item_unit_list2, resp.values) {
                override fun getCount(): Int {
                    return resp.values.size
                }

                override fun getItem(position: Int): ValueItem {
                    return resp.values[position]
                }

                override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                    // Reuses the recycled row when one is given and inflates one otherwise; the
                    // row layout's root must be a TextView or the cast throws.
                    var view: TextView = (convertView
                        ?: activity.layoutInflater.inflate(R.layout.item_unit_list2,
                            parent,
                            false)) as TextView
                    view.text = resp.values[position].name
                    return view
                }
            }
        val measurement_acet =
            view.findViewById<BHAutoCopleteTextView>(ViewIds.iaum_measurement_acet)
        measurement_acet.setAdapter(measurement_type_list_adp)
        measurement_acet.setOnClickListener { measurement_acet.showDropDown() }
        measurement_acet.onItemClickListener =
            AdapterView.OnItemClickListener { parent, _, position, _ ->
                val t = parent.getItemAtPosition(position) as ValueItem
                activity.productInfo.measurementTypeId = t.id
                // For an item named Litre the hint reads Enter Litre, set on both the edit text
                // and its layout.
                val hintText = "Enter ${t.name}"
                measurement_acet.findViewById<BHAutoCopleteTextView>(ViewIds.iaum_measurement_acet).setText(t.name)
                view.findViewById<BHTextInputEditText>(ViewIds.iaum_size_et).hint = hintText
                view.findViewById<BHTextInputLayout>(ViewIds.iaum_size_til).hint = hintText
            }
        // A type id of 0 counts as unset, so nothing is preselected.
        if (activity.productInfo.measurementTypeId != 0) {
            // The search runs off the main thread and view updates are posted to Dispatchers.Main;
            // with values of ids 3 and 7 and a stored id 7, the second item's name is shown.
            GlobalScope.launch {
                resp.values.forEach { productCategory ->
                    if (productCategory.id == activity.productInfo.measurementTypeId) {
                        val hintText = activity.getString(R.string.enter_measurement_value)
                        launch(Dispatchers.Main) {
                            measurement_acet.setText(productCategory.name)
                            measurement_acet.findViewById<BHAutoCopleteTextView>(ViewIds.iaum_measurement_acet).setText(productCategory.name)
                            // Unlike a user pick, this path sets only the edit text hint, from a
                            // string resource.
                            view.findViewById<BHTextInputEditText>(ViewIds.iaum_size_et).hint =
                                hintText
                        }
                        // Only the first matching item is applied
                        return@launch
                    }
                }
            }
        }
    }

    override fun onError(msg: String, typeE: EErrorType) {

    }
}
