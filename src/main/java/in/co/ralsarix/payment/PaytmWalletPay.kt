/*
 * Shows the amount to pay and a QR for the customer to scan. For UPI the payload text is turned
 * into a QR image asynchronously; otherwise the argument is decoded from base64 as an image.
 */
package `in`.co.ralsarix.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import `in`.co.ralsarix.R
import `in`.co.ralsarix.utils.base64ToBitmap
import `in`.co.ralsarix.utils.getAsyncQr
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The QR the customer pays by: a upi:// payload drawn here ("isUPI"), or the wallet's QR image as
 * base64, both under "paytm_qr_image", with the "amount".
 */
class PaytmWalletPay : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_wallet_pay, container, false)
        // A missing or non-numeric amount shows as 0.00; "12.5" shows as 12.50 after the rupee
        // text.
        val amount = arguments?.getString("amount")?.toFloatOrNull() ?: 0f
        view.findViewById<TextView>(R.id.fwp_amount_tv).text =
            String.format("%s %.2f", getString(R.string.rupees), amount)
        val qr = arguments?.getString("paytm_qr_image") ?: ""
        val qrIv = view.findViewById<ImageView>(R.id.fwp_qr_iv)
        if (arguments?.getBoolean("isUPI", false) == true) {
            // The size is the dimension in pixels, and the finished bitmap is set on the main
            // thread because views must be touched there.
            getAsyncQr(qr, resources.getDimension(R.dimen.qr_large_img_size).toInt()) { bitmap ->
                GlobalScope.launch(Dispatchers.Main) { qrIv.setImageBitmap(bitmap) }
            }
        } else if (qr.isNotEmpty()) {
            qrIv.setImageBitmap(base64ToBitmap(qr))
        }
        return view
    }
}
