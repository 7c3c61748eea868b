package `in`.co.ralsarix.promotion

import android.view.View
import `in`.co.ralsarix.customized.BHRadioButton

// Shows the first four buttons whose index is listed and hides and unchecks the rest.
internal class RadioButtonVisibilityUpdater(private val buttons: Array<BHRadioButton>) :
    (Array<Int>) -> Unit {
    override fun invoke(it: Array<Int>) {
        // Only indices 0 to 3 are handled, so the buttons array needs at least four entries.
        repeat(4) { index ->
            buttons[index].visibility = if (it.contains(index)) View.VISIBLE else {
                // Hidden buttons are unchecked so that a gone option cannot stay selected.
                buttons[index].isChecked = false
                View.GONE
            }
        }
    }
}
