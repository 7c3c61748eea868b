/*
 * Click handler that dismisses the dialog it was built with, whichever view is clicked.
 */
package `in`.co.ralsarix.account

import android.app.Dialog
import android.view.View

open class DismissDialogClickListener(private val dialog: Dialog): View.OnClickListener {
    override fun onClick(p0: View?) {
        dialog.dismiss()
    }
}
