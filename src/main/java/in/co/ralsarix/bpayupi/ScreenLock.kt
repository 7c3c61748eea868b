/*
 * Shows a non-cancelable dialog with a lock image loaded from a URL, a help button that dials the
 * helpdesk number from settings, and a dismiss link. Once the shown lock delay passes, the layout
 * is revealed on gray when lockDuration is positive, or hidden on white otherwise. A positive
 * refreshDuration sets up automatic closing. An active merchant closes the dialog as soon as it
 * shows. Any other status closes it after refreshDuration and asks the listener to load UPI
 * transaction details.
 */
package `in`.co.ralsarix.bpayupi

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import `in`.co.ralsarix.AppPreferences
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.dashboard.ApiEvent
import `in`.co.ralsarix.dashboard.DashboardStatus
import `in`.co.ralsarix.dashboard.IOnDashboardItemClickListener
import `in`.co.ralsarix.utils.loadRawWithGlide
import kotlinx.android.synthetic.main.show_lock_screen.*

class ScreenLock(
    context: Context,
    screenLockUrl: String,
    lockDuration: Long,
    refreshDuration: Long,
    merchantStatus: Int,
    iListerner: IOnDashboardItemClickListener?
) : Dialog(context) {
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(View.inflate(context, R.layout.show_lock_screen, null))
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        var helpNumber: String? = null
        // A missing settings map or key leaves an empty string. The click handler reads helpNumber
        // when clicked, so it uses whatever value this callback has stored by then.
        AppPreferences.fetchSettings {
            helpNumber = it?.get("helpdesknumber") ?: ""
        }
        window?.attributes?.windowAnimations = R.style.DialogAnimation
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        loadRawWithGlide(screenLockUrl, screenLockView)
        findViewById<BHTextView>(R.id.help).setOnClickListener {
            val helpNumberWithTel = "tel:${helpNumber?.trim()}"
            with(Intent(Intent.ACTION_DIAL)) {
                data = Uri.parse(helpNumberWithTel)
                context.startActivity(this)
            }
        }
        // With lockDuration 5000 the layout appears on gray after five seconds. With 0 the task
        // runs at once and hides the layout on white.
        Handler().postDelayed({
            if (lockDuration > 0L) {
                linear_layout.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.gray_medium_light
                    )
                )
                findViewById<LinearLayout>(R.id.linear_layout).visibility = View.VISIBLE
            } else {
                linear_layout.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
                findViewById<LinearLayout>(R.id.linear_layout).visibility = View.GONE
            }
        }, lockDuration)

        if (refreshDuration > 0L) {
            if (merchantStatus == DashboardStatus.ACTIVE.code) {
                // Dismissing from the show listener means an active merchant never sees the lock
                // screen stay open.
                setOnShowListener { dismiss() }
            } else {
                Handler().postDelayed({
                    if (refreshDuration > 0L) {
                        dismiss()
                        // The dialog closes first, then the listener, which may be null, is told
                        // to fetch transaction details.
                        iListerner?.callApiEvent(ApiEvent.UPITransactionDetailData.INSTANCE)
                    }
                }, refreshDuration)
            }
        }

        findViewById<BHTextView>(R.id.dismiss_text).setOnClickListener { dismiss() }
    }
}
