/*
 * Shared focus listener that clears the error on the amount field found within a view once that
 * view gains focus.
 */
package `in`.co.ralsarix.payment

import android.view.View
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHTextView

object FocusClearListener : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            v.findViewById<BHTextView>(R.id.payment_frag_amount_et).error = null
        }
    }
}
