/*
 * Click listener that closes the given dialog, whichever view it is set on.
 */
package `in`.co.ralsarix.promotion

import android.app.Dialog
import android.view.View

internal class DismissDialogClickListener(private val dialog: Dialog) : View.OnClickListener {
            override fun onClick(view: View) {
                dialog.dismiss()

            }

        }
