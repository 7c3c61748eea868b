/*
 * Dismisses the no-internet dialog on tap and asks the splash screen to run its update check
 * again.
 */
package `in`.co.ralsarix.login

import android.app.Dialog
import android.view.View

internal class RetryClickListener(private val dialog: Dialog, private val activity: SplashActivity) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
        activity.checkApplicationUpdate()
    }
}
