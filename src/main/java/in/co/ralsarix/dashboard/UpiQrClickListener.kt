/*
 * Opens the QR download screen for a UPI QR, passing the QR value, a title and the UPI type as
 * extras, then dismisses the dialog.
 */
package `in`.co.ralsarix.dashboard

import android.app.Dialog
import android.content.Intent
import android.view.View

internal class UpiQrClickListener(
    private val dialog: Dialog,
    private val activity: DashboardActivity,
    private val qrValue: String,
    private val title: String
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val intent = Intent(activity, DownloadQrActivity::class.java)
        intent.putExtra("qr_value", qrValue)
        intent.putExtra("title", title)
        intent.putExtra("qrType", "UPI")
        activity.startActivity(intent)
        dialog.dismiss()
    }
}
