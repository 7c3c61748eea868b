/*
 * Dismisses the dialog on tap, then shows it again if the app reports no network.
 */
package `in`.co.ralsarix.dashboard

import android.app.Dialog
import android.view.View
import `in`.co.ralsarix.BHMerchantApp

internal class DialogRetryClickListener(private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
        if(!BHMerchantApp.isNetworkAvailable()) {
            dialog.show()
        }
    }
}
