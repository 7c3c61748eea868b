package `in`.co.ralsarix.utils

import android.content.ContentResolver
import android.net.Uri
import android.text.Spanned
import android.content.Context
import android.content.Intent
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.graphics.Bitmap
import java.io.File
import `in`.co.ralsarix.BHMerchantApp

// Utility.kt functions in the extension form some callers use.

fun Array<EditText>.setPasswordTextWatcher() = setPasswordTextWatcher(this)

fun String.fromHtml(): Spanned = fromHtml(this)

// ...and the plain form of an extension.
fun getFileName(resolver: ContentResolver, uri: Uri) = resolver.getFileName(uri)

fun Double.formatAmountWithRSsymbol(): String = formatAmountWithRSsymbol(this)

fun Double.formatAmount(): String = formatAmountWithoutRSSymbol(this)

/** The file path of an image picked from the gallery (the result intent's data). */
fun getFilePathFromIntent(context: Context, data: Intent): String? = data.data?.let { UriPathHelper.INSTANCE.getPathFromUri(context, it) }

fun String.loadRawWithGlide(iv: ImageView?) = loadRawWithGlide(this, iv)

fun String.loadGStaticMap(iv: ImageView) = loadGStaticMap(this, iv)

fun TextView.lineThroughText() = lineThroughText(this)

fun Double.formatAmountWithoutRSSymbol(): String = formatAmountWithoutRSSymbol(this)

fun Float.formatAmountWithoutRSSymbol(): String = formatAmountWithoutRSSymbol(this.toDouble())

fun formatAmountWithRSsymbol(amount: Float): String = formatAmountWithRSsymbol(amount.toDouble())

fun String.loadWithGlide(iv: ImageView?) = loadWithGlide(this, iv)

fun String.getQr(width: Int): Bitmap? = getQr(this, width)

fun String.getAyncAge(cb: (String) -> Unit) = getAyncAge(this, cb)

// Utility.kt functions under the names the payment screens call them by.

/** Draws the QR of text off the main thread and hands it to cb there too. */
fun generateQrCode(text: String, width: Int, cb: (Bitmap?) -> Unit) = getAsyncQr(text, width, cb)

fun decodeBase64Image(base64: String): Bitmap = base64ToBitmap(base64)

/** A new file in the app's cache for a camera picture. */
fun createImageFile(context: Context): File = createDir(context)

fun getImagePath(context: Context, data: Intent): String? = getImageUri(context, data)

/** An analytics event; this build only logs it. */
fun logEvent(category: String, message: String) = logger(category, message)

/** Whether the POS terminal's payment service is on this device (the card option 22100 needs it). */
fun disableIBUS(): Boolean = BHMerchantApp.appContext.packageManager.queryIntentServices(
    Intent("com.bonushub.posAction").setPackage("com.bonushub.wizerpos"), 0
).isNotEmpty()
