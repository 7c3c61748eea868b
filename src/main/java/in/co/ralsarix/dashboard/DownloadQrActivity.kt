/*
 * Shows a QR bitmap built from the "qr_value" extra and saves it on request. onCreate builds the
 * bitmap once, sized from a dimension resource. The same bitmap object feeds both the ImageView
 * and the download button, so the saved file is what is shown. "qrType" sets the title and also
 * names the saved file.
 */
package `in`.co.ralsarix.dashboard

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.widget.ImageButton
import android.widget.ImageView
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHButton
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.utils.getQr
import java.io.File
import java.io.FileOutputStream

/**
 * The merchant's QR code (extra "qr_value") to show a customer or keep: "qrType" UPI (with its
 * "title") or CREDIT_CARD. Download saves it as a PNG in the app's pictures folder.
 */
class DownloadQrActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_download_qr)
        val qrValue = intent.getStringExtra("qr_value") ?: ""
        val qrType = intent.getStringExtra("qrType") ?: "UPI"
        // A qrType other than CREDIT_CARD, including a missing one that defaults to UPI, takes the
        // "title" extra, or the UPI string when that is absent.
        findViewById<BHTextView>(R.id.dq_title_tv).text =
            if (qrType == "CREDIT_CARD") getString(R.string.credit_card_qr) else intent.getStringExtra("title") ?: getString(R.string.upi_qr)
        val qr = getQr(qrValue, resources.getDimension(R.dimen.custom_qr_dimension_size).toInt())
        findViewById<ImageView>(R.id.dq_qr_iv).setImageBitmap(qr)
        findViewById<ImageButton>(R.id.bh_toolbar_start).setOnClickListener { finish() }
        findViewById<BHButton>(R.id.dq_download_btn).setOnClickListener {
            // getQr can give null; the tap then does nothing and shows no message.
            if (qr == null) return@setOnClickListener
            // getExternalFilesDir can return null, for example when external storage is
            // unavailable; internal filesDir is the fallback.
            val dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: filesDir
            // There is one file per type: "UPI" gives upi_qr.png, so a second download overwrites
            // the first.
            val file = File(dir, "${qrType.lowercase()}_qr.png")
            FileOutputStream(file).use { qr.compress(Bitmap.CompressFormat.PNG, 100, it) }
            showMessage(getString(R.string.qr_saved, file.absolutePath))
        }
    }
}
