/*
 * Stores the id tagged on the checked radio button into the shared IntRef read by the return click
 * listener, and shows the description field only for one reason id.
 */
package `in`.co.ralsarix.orders

import android.app.Dialog
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioButton
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHTextInputEditText
import kotlin.jvm.internal.Ref

internal class ReturnReasonCheckListener(
    private val dialog: Dialog,
    private val selectedReason: Ref.IntRef
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Uncheck events are skipped, so only the new selection writes the id; a non-Int tag makes
        // the cast throw.
        if (isChecked) {
            val checkedButton = buttonView as RadioButton
            selectedReason!!.element = checkedButton.getTag() as Int
            // Only this reason id needs a free-text description
            if (31008 == selectedReason!!.element) {
                dialog.findViewById<BHTextInputEditText>(R.id.ro_description_et).visibility = View.VISIBLE
            } else {
                dialog.findViewById<BHTextInputEditText>(R.id.ro_description_et).visibility = View.GONE
            }
        }

    }
}
