/*
 * Click handler that only closes the dialog it was given.
 */
package `in`.co.ralsarix.dashboard

import android.app.Dialog
import android.view.View

internal class DialogDismissClickListener(private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
