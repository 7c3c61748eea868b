/*
 * Closes the given dialog on any click, whichever view was clicked.
 */
package `in`.co.ralsarix.orders

import android.app.Dialog
import android.view.View

internal class ReturnDismissListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(p0: View?) {
        dialog.dismiss()
    }
}
