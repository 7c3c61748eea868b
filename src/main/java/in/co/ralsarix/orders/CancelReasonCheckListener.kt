/*
 * Writes the reason id of the radio button just checked into the shared IntRef, which the cancel
 * click listener later sends, and shows the description field only for the ids listed below.
 */
package `in`.co.ralsarix.orders

import android.app.Dialog
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioButton
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHTextInputEditText
import kotlin.jvm.internal.Ref

internal class CancelReasonCheckListener(
    private val dialog: Dialog,
    private val selectedReason: Ref.IntRef
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Uncheck events are ignored, so only the newly selected button writes the id; its tag
        // must be an Int or the cast throws.
        if (isChecked) {
            val checkedButton = buttonView as RadioButton
            selectedReason!!.element = checkedButton.getTag() as Int
            // Only these reason ids need a free-text description
            if (49010 == selectedReason!!.element || 49007 == selectedReason!!.element
                || 49006 == selectedReason!!.element || 49003 == selectedReason!!.element) {
                dialog.findViewById<BHTextInputEditText>(R.id.ro_description_et).visibility = View.VISIBLE
            } else {
                dialog.findViewById<BHTextInputEditText>(R.id.ro_description_et).visibility = View.GONE
            }
        }
    }
}
