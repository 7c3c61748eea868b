/*
 * Hides the soft keyboard for the focused view, and does nothing when no view has focus.
 */
package `in`.co.ralsarix

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

fun hideKeyboard(act: Activity) {
    val imm = act.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    act.currentFocus?.let { imm.hideSoftInputFromWindow(it.windowToken, 0) }

}
