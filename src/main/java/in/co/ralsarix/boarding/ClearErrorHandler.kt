/*
 * Function object that clears the given text view's error when invoked.
 */
package `in`.co.ralsarix.boarding

import `in`.co.ralsarix.customized.BHTextView

class ClearErrorHandler(private val view: BHTextView) : (String) -> Unit {
    override fun invoke(it: String) {
        view.error = null
    }
}
