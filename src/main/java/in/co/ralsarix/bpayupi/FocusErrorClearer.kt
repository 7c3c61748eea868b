/*
 * Clears an EditText's error when it gains focus; losing focus changes nothing.
 */
package `in`.co.ralsarix.bpayupi

import android.view.View
import android.widget.EditText

internal object FocusErrorClearer : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus)
            (view as EditText).error = null
    }

}
