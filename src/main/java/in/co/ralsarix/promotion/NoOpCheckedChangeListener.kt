/*
 * Checked-change listener that ignores every change, for places that need one.
 */
package `in`.co.ralsarix.promotion

import android.widget.CompoundButton

internal object NoOpCheckedChangeListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {

    }

}
