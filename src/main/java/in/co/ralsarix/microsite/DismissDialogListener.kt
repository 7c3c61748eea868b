/*
 * Click listener that dismisses the dialog given at construction.
 */
package `in`.co.ralsarix.microsite

import android.app.Dialog
import android.view.View

internal class DismissDialogListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
