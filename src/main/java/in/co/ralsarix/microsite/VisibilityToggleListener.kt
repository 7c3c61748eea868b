/*
 * Checked-change listener that shows the sub-item's discount row when checked and hides it, taking
 * no space, when unchecked; a null row is skipped.
 */
package `in`.co.ralsarix.microsite

import android.view.View
import android.widget.CompoundButton

internal class VisibilityToggleListener(private val subItemPrice: AddUpdateProductActivity.SubItemPrice) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        subItemPrice.discountLL?.visibility = if (isChecked) View.VISIBLE else View.GONE
    }
}
