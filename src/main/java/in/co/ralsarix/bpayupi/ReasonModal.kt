/*
 * Opens an untitled dialog that shows the given bitmap; the close button dismisses it, and nothing
 * else is done with the QR.
 */
package `in`.co.ralsarix.bpayupi

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.view.Window
import android.widget.ImageView
import `in`.co.ralsarix.R

/** Shows a payment QR for the customer to scan. */
class ReasonModal(context: Context, qr: Bitmap) : Dialog(context) {
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_payment_qr)
        findViewById<ImageView>(R.id.dpq_qr_iv).setImageBitmap(qr)
        findViewById<android.view.View>(R.id.dpq_close_btn).setOnClickListener { dismiss() }
    }
}
