/*
 * Opens the QR download screen for a credit card QR, passing the QR value and the CREDIT_CARD type
 * as extras, then dismisses the dialog.
 */
package `in`.co.ralsarix.dashboard

import android.app.Dialog
import android.content.Intent
import android.view.View

internal class CreditCardQrClickListener(
    private val dialog: Dialog,
    private val qrValue: String,
    private val activity: DashboardActivity,
    text1: String,
    text2: String
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val intent = Intent(activity, DownloadQrActivity::class.java)
        intent.putExtra("qr_value", qrValue)
        intent.putExtra("qrType", "CREDIT_CARD")
        activity.startActivity(intent)
        dialog.dismiss()
    }
}
