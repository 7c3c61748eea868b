/*
 * Focus listener that clears the error on the given input field whenever that field gains focus.
 */
package `in`.co.ralsarix.microsite

import android.view.View
import `in`.co.ralsarix.customized.BHTextInputEditText

internal class ErrorClearFocusListener(private val text: BHTextInputEditText) :
    View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            text.error = null
        }
    }
}
