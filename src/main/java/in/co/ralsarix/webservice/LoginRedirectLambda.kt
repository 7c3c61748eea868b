/*
 * Sends the user to LoginActivity when called with true; false does nothing.
 */
package `in`.co.ralsarix.webservice

import android.content.Context
import android.content.Intent
import `in`.co.ralsarix.BHMerchantApp
import `in`.co.ralsarix.login.LoginActivity

object LoginRedirectLambda : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        redirectToLogin(p1)
    }

    fun redirectToLogin(show: Boolean) {
        if (show) {
            val context: Context = BHMerchantApp.appContext
            val intent = Intent(BHMerchantApp.appContext, LoginActivity::class.java).apply {
                // NEW_TASK is needed to start an activity from the application context, and
                // together with CLEAR_TASK it replaces the existing task, so login becomes its
                // only screen.
                flags = Intent.FLAG_ACTIVITY_NO_HISTORY or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or
                        Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }
}
