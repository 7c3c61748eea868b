/*
 * Provides independent top-level helpers for an Android app. They cover image decoding with EXIF
 * rotation, re-compression and saving; QR bitmaps; HMAC signing of URLs; date, amount and text
 * formatting; format validators; list extensions; Glide loading; snackbars and PIN-field focus
 * handling; and lookup of a fixed set of installed packages. The only shared state is the
 * file-level dateFormat, which gives generateUniqueID and so the names from bitmap2File and
 * bitmap2ExternalStorage, plus googleStaticUrl, built once from a string resource. getAsyncQr and
 * getAyncAge run on GlobalScope and call back on a worker thread and the main thread respectively.
 * remoteAppList builds on the five ...AppInstalled checks, and shareOnWhatsApp builds on
 * bitmap2File.
 */
package `in`.co.ralsarix.utils

import android.Manifest
import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ImageDecoder
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.Editable
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.text.HtmlCompat
import androidx.exifinterface.media.ExifInterface

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.TransformationUtils.rotateImage
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.snackbar.Snackbar
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix

import `in`.co.ralsarix.BHMerchantApp
import `in`.co.ralsarix.R
import `in`.co.ralsarix.bpayupi.RemoteAppModal
import `in`.co.ralsarix.webservice.ApiClient

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.io.Serializable
import java.net.URL
import java.security.Key
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The check functions and remoteAppList below repeat these package names as literals rather than
 * referencing these constants, so changing a value here does not reach them.
 */
const val teamViewerPackageName = "com.teamviewer.teamviewer.market.mobile"
const val anyDeskPackageName = "com.anydesk.anydeskandroid"
const val microsoftPackageName = "com.microsoft.rdc.android"
const val chromePackageName = "com.google.chromeremotedesktop"
const val airMirrorPackageName = "com.sand.airmirror"

/**
 * The two %f slots are the center latitude and longitude, filled in that order. Zoom and size are
 * fixed, and the key comes from a string resource. As a top-level val this is built once when the
 * file's class is first initialised, so BHMerchantApp.appContext() must already be usable at that
 * point.
 */
val googleStaticUrl = "http://maps.googleapis.com/maps/api/staticmap?center=%f,%f&zoom=17&size=200x200&sensor=false&key=${BHMerchantApp.appContext().getString(
    R.string.api_key
)}"

/**
 * The interval is 180 divided by the unlock amount, and the angle is amountPaid times that
 * interval, truncated to Int. Example: unlock 1000 gives 0.18, so paid 500 gives 90 and paid 1000
 * gives 180. A payment smaller than the interval (paid 0.1 here) returns 0. An unlock amount of 0
 * makes the interval infinite, so the result is 0.
 */
fun amountPaidCalculatedAngle(amountPaid : Double , loanUnlockAmount: Double):Int{
    val amountUnlockAngleInterval :Double = 180/loanUnlockAmount
    var calculatedAngle = 0;
    if(amountPaid >= amountUnlockAngleInterval) {
        calculatedAngle = (amountPaid * (amountUnlockAngleInterval)).toInt()
    }
    return calculatedAngle
}
/**
 * A null date counts as time 0. The millisecond difference is divided by 86,400,000 with Long
 * division, which truncates toward zero. Example: 36 hours apart gives 1, and an end before the
 * start gives a negative count.
 */
fun getDaysCount(start: Date?, end: Date?): Int {
    val sub = (end?.time ?: 0) - (start?.time ?: 0)
    return (sub / (1000 * 60 * 60 * 24))
        .toInt()
}

/**
 * Used only by generateUniqueID. The pattern yields year, month, day, an unpadded 12-hour hour,
 * minutes and seconds, so IDs change at most once per second.
 */
private var dateFormat = SimpleDateFormat("yyyyMMddhmmss", Locale.getDefault())

/**
 * Suspends for one second instead of blocking. The decoding that follows runs on whatever
 * dispatcher the caller is on.
 */
@Suppress("DEPRECATION")
suspend fun asyncRotateImage(context: Context, file: File):Bitmap {
    delay(1000)
    return rotateImageIfRequired(context, file)
}

/**
 * Below API 28 (P) it takes the MediaStore path, otherwise ImageDecoder. Both return the bitmap
 * turned according to the EXIF orientation tag.
 */
fun rotateImageIfRequired(context: Context, file: File): Bitmap {
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
        rotateImageAPIBelow28(context, file)
    } else {
        rotateImageAPIAbove28(context, file)
    }
}

/**
 * Decodes the file through MediaStore and opens a second stream on the same file for EXIF. Above
 * API 23 (M) EXIF is read from that stream; on older versions it is read from the file path.
 */
@Suppress("DEPRECATION")
fun rotateImageAPIBelow28(context: Context, file: File): Bitmap {
    val ins = context.contentResolver.openInputStream(Uri.fromFile(file))
    val img = MediaStore.Images.Media.getBitmap(context.contentResolver, Uri.fromFile(file))
    val ei = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && ins != null) {
        ExifInterface(ins)
    } else {
        ExifInterface(Uri.fromFile(file).path ?: "")
    }
    // A missing tag defaults to ORIENTATION_NORMAL, so files without EXIF come back unrotated.
    val orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)

    // The stream is closed only after the orientation tag has been read from it.
    ins?.close()

    var rotatedBitmap: Bitmap? = null
    // Only 90, 180 and 270 degree turns are applied. Flipped, transposed and transversed
    // orientations fall to else and return the decoded bitmap as it is.
    rotatedBitmap = when (orientation) {
        ExifInterface.ORIENTATION_ROTATE_90 -> rotateImage(img, 90)
        ExifInterface.ORIENTATION_ROTATE_180 -> rotateImage(img, 180)
        ExifInterface.ORIENTATION_ROTATE_270 -> rotateImage(img, 270)
        ExifInterface.ORIENTATION_NORMAL -> img
        else -> img
    }

    return rotatedBitmap!!
}

/**
 * Runs synchronously despite its name and loops only while the file on disk exceeds 2,000,000
 * bytes. Each pass JPEG-encodes the current bitmap at quality 90, replaces the file with those
 * bytes, then decodes the new file as the next bitmap. The file is rewritten from the bitmap, not
 * from its earlier bytes, and a null bitmap leaves it untouched.
 */
fun asyncCompressImage(finalBitmap: Bitmap?, fileName: File) {
    val stream = ByteArrayOutputStream()
    var oos: FileOutputStream
    if (finalBitmap != null) {
        var bmp: Bitmap = finalBitmap
        var file = fileName
        // prevLen starts at the original size, so the first pass returns early if re-encoding
        // produces a file larger than the original.
        var prevLen = fileName.length()
        logger("Compress","Len before = ${fileName.length()}","e")
        while (file.length() > 2000000) { // this is basic size check right now
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, stream)
            try {
                file.delete()
                file = File(fileName.absolutePath)
                oos = FileOutputStream(file)
                oos.write(stream.toByteArray())
                oos.flush()
                oos.close()
                // The same stream is reused across passes; without the reset, each pass would
                // append to the previous pass's bytes.
                stream.reset()
                logger("Compress", "Len After = ${file.length()}", "e")
                // Each later pass re-encodes an already decoded JPEG, so quality loss builds up
                // pass by pass.
                bmp = BitmapFactory.decodeFile(file.absolutePath)
                // Output that grew ends the loop and leaves that larger file on disk.
                if (file.length() > prevLen){
                    return
                }else{
                    prevLen = file.length()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}

/**
 * Decodes with ImageDecoder and applies the same EXIF rules as rotateImageAPIBelow28. A separately
 * opened stream supplies EXIF and is closed after the tag is read.
 */
fun rotateImageAPIAbove28(context: Context, file: File): Bitmap {
    val ins = context.contentResolver.openInputStream(Uri.fromFile(file))
    val img = ImageDecoder.createSource(context.contentResolver, Uri.fromFile(file))
    val bitmap: Bitmap = ImageDecoder.decodeBitmap(img)
    val ei = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && ins != null) {
        ExifInterface(ins)
    } else {
        ExifInterface(Uri.fromFile(file).path ?: "")
    }
    val orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
    ins?.close()
    var rotatedBitmap = bitmap
    rotatedBitmap = when (orientation) {
        ExifInterface.ORIENTATION_ROTATE_90 -> rotateImage(bitmap, 90)
        ExifInterface.ORIENTATION_ROTATE_180 -> rotateImage(bitmap, 180)
        ExifInterface.ORIENTATION_ROTATE_270 -> rotateImage(bitmap, 270)
        ExifInterface.ORIENTATION_NORMAL -> bitmap
        else -> bitmap
    }
    return rotatedBitmap
}

/**
 * Draws the view at its laid-out size into an ARGB_8888 bitmap. A view not yet laid out has width
 * or height 0, which createBitmap rejects with an exception.
 */
fun viewGroup2Bitmap(view: View): Bitmap {
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    view.draw(canvas)

    return bitmap
}

/**
 * Scales to exactly 500x500 without keeping the aspect ratio and without filtering. It then
 * overwrites the file with a quality-50 JPEG of the result and returns the scaled bitmap. A
 * FileNotFoundException from opening the file goes to the caller.
 */
@Throws(FileNotFoundException::class)
fun shrinkBitmap(file: File, bitmap: Bitmap): Bitmap {
    val resized = Bitmap.createScaledBitmap(bitmap, 500, 500, false)
    val fOut = FileOutputStream(file)

    resized.compress(Bitmap.CompressFormat.JPEG, 50, fOut)
    fOut.close()
    val width = resized.byteCount
    return resized
}

/**
 * Decodes DEFAULT-flag Base64 and then the image bytes. Malformed Base64 makes Base64.decode throw
 * IllegalArgumentException.
 */
fun base64ToBitmap(inputString: String):Bitmap{
    val decodByte = Base64.decode(inputString,Base64.DEFAULT)
    return BitmapFactory.decodeByteArray(decodByte,0,decodByte.size)
}


@Synchronized
fun getUrlWithSignature(inputUrl: String): String{
    val secretToken = BHMerchantApp.appContext().getString(R.string.scret_sign)
    val url: URL = URL(inputUrl)
    try {
        try {
            // The resource key is first mapped to the URL-safe alphabet, so a key stored in either
            // standard or URL-safe Base64 decodes with the same flags.
            val base64SignatureKey = Base64.decode(secretToken.replace('+', '-').replace('/', '_'), Base64.URL_SAFE or Base64.NO_WRAP)
            val signKey: Key = SecretKeySpec(base64SignatureKey, "HmacSHA1")

            val mac: Mac = Mac.getInstance("HmacSHA1")
            mac.init(signKey)

            // Only the path and the query are signed; scheme, host and fragment are not part of
            // the signed text.
            val urlWithoutSignature = "${url.path}?${url.query}"

            val dataToSign = urlWithoutSignature.toByteArray()
            val signatureBytes = mac.doFinal(dataToSign)

            // HMAC-SHA1 gives 20 bytes, which Base64 encodes as 28 characters ending in one '=',
            // so the length check passes whenever doFinal succeeds. The result is made URL-safe by
            // mapping '+' to '-' and '/' to '_', with the padding kept. It is appended after '&',
            // so inputUrl is expected to already carry a query.
            val signature = Base64.encodeToString(signatureBytes, Base64.NO_WRAP) ?: ""
            return if (signature.length > 0) {
                "$inputUrl&signature=${signature.replace('+', '-').replace('/', '_')}"
            } else {
                inputUrl
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return inputUrl
        }
    } catch (e: Throwable){
        return inputUrl
    }
}

/**
 * Acts only when the activity has a focused view, because that view's window token is what
 * hideSoftInputFromWindow needs.
 */
fun hideKeyboard(activity: Activity) {
    if (activity.currentFocus != null) {
        val inputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(activity.currentFocus?.windowToken, 0)
    }
}

/**
 * Encodes str as a square QR matrix, width pixels on each side. Each set module becomes black and
 * each clear one white. Only IllegalArgumentException from the encoder is caught and turned into
 * null.
 */
fun getQr(str: String, width: Int): Bitmap? {
    var matrix: BitMatrix? = null
    try {
        matrix = MultiFormatWriter().encode(
            str,
            BarcodeFormat.QR_CODE,
            width,
            width, null)
    } catch (illegalArgumentException: IllegalArgumentException) {
        // Unsupported format
    }

    if (matrix == null) {
        return null
    }
    val matrixWidth = matrix.width
    val matrixHeight = matrix.height
    val pixels = IntArray(matrixWidth * matrixHeight)
    for (y in 0 until matrixHeight) {
        // Pixels are stored row by row: column x of row y sits at y * matrixWidth + x, the layout
        // setPixels reads with stride matrixWidth.
        val offset = y * matrixWidth
        for (x in 0 until matrixWidth) {
            pixels[offset + x] = if (matrix[x, y]) Color.BLACK else Color.WHITE
        }
    }
    val bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888)
    bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight)
    return bitmap
}

/**
 * Runs getQr in a GlobalScope coroutine on the default dispatcher and invokes cb on that
 * background thread. A callback that touches views must switch to the main thread itself. The
 * coroutine is not tied to any lifecycle.
 */
fun getAsyncQr(str:String, width: Int, cb:(Bitmap?)->Unit){
    GlobalScope.launch {
        cb(getQr(str, width))
    }
}

/**
 * Builds a filled rectangle with a 2 px border. cornerRadii holds x/y pairs for top-left,
 * top-right, bottom-right and bottom-left, so upRadii rounds both top corners and bottomRadii both
 * bottom corners.
 */
fun createBackgroundShape(backgroundColor: Int,
              borderColor: Int,
              upRadii: Float = 0f,
              bottomRadii: Float = 0f)
    : GradientDrawable {
    var shape = GradientDrawable()
    shape.shape = GradientDrawable.RECTANGLE
    shape.cornerRadii = floatArrayOf(upRadii, upRadii, upRadii, upRadii, bottomRadii, bottomRadii, bottomRadii, bottomRadii)
    shape.setColor(backgroundColor)
    shape.setStroke(2, borderColor)
    return shape
}

/**
 * Writes a quality-90 JPEG into the external cache directory and returns the File whether or not
 * the write succeeded. A null bitmap leaves an empty file. I/O errors are only printed, so the
 * return value does not show failure.
 */
fun saveImage(context: Context, finalBitmap: Bitmap?, imageName: String?): File {
    val bytes = ByteArrayOutputStream()
    finalBitmap?.compress(Bitmap.CompressFormat.JPEG, 90, bytes)
    val imageFile = File(context.externalCacheDir, imageName ?: "")
    try {
        imageFile.createNewFile()
        val fo = FileOutputStream(imageFile)
        fo.write(bytes.toByteArray())
        fo.close()
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
    } catch (e: IOException) {
        e.printStackTrace()
    }
    return imageFile
}

/**
 * Writes a quality-100 JPEG to the external cache directory, named generateUniqueID() followed by
 * fileName. The ID changes once per second, so two calls with the same fileName in the same second
 * share one file and the later write wins. Exceptions are printed and the File is still returned.
 */
fun bitmap2File(bitmap: Bitmap, context: Context, fileName: String): File {
    var fOut: OutputStream? = null
    val imageFile = File(context.externalCacheDir, generateUniqueID() + fileName)
    try {
        fOut = FileOutputStream(imageFile)
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut)
        fOut.flush()
        fOut.close()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return imageFile
}

/**
 * Works like bitmap2File but targets the root of shared external storage. Write access there
 * depends on the storage permission that checkPer reports as missing.
 */
fun bitmap2ExternalStorage(bitmap: Bitmap, fileName: String): File {
    var fOut: OutputStream? = null
    val imageFile = File(Environment.getExternalStorageDirectory().absolutePath, generateUniqueID() + fileName)
    try {
        fOut = FileOutputStream(imageFile)
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut)
        fOut.flush()
        fOut.close()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return imageFile
}

/**
 * Formats the current time with the shared dateFormat, so the ID has one-second resolution.
 */
fun generateUniqueID():String{
    val cal = Calendar.getInstance()
    return dateFormat.format(cal.time)
}

/**
 * Only a zero-length string counts as empty; whitespace-only text is returned as it is.
 */
fun defaultValueIfEmpty(checkValue:String,defaultValue:String):String{
    return if (TextUtils.isEmpty(checkValue))
        defaultValue
    else
        checkValue
}

/**
 * Reads the MediaStore DATA column, a file-system path, for the intent's content URI. Any
 * exception, including an empty cursor or a missing column, yields null, and a null cursor also
 * yields null.
 */
fun getImageUri(context: Context, intent: Intent):String?{
    var path: String?
    try{
        val contentURI = intent.data
        val filePathColumn = arrayOf(MediaStore.MediaColumns.DATA)
        val cursor = context.contentResolver.query(contentURI ?: Uri.parse(""), filePathColumn, null, null, null)
        path = cursor?.use {
            it.moveToFirst()
            val columnIndex = it.getColumnIndex(filePathColumn[0])
            it.getString(columnIndex)
        }
    }catch (e:Exception){
        path = null
    }

    return path
}

/**
 * Returns DISPLAY_NAME from the first row. A null cursor leaves the name empty. On an empty cursor
 * getString throws, and that exception is not caught here.
 */
fun ContentResolver.getFileName(fileUri: Uri): String {
    var name = ""
    query(fileUri, null, null, null, null)?.use { returnCursor ->
        val nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        returnCursor.moveToFirst()
        name = returnCursor.getString(nameIndex)
    }
    return name
}

/**
 * Reports whether the device declares any camera (FEATURE_CAMERA_ANY). context is non-nullable, so
 * the false fallback never applies.
 */
fun checkCamera(context: Context):Boolean {
    return context?.let {
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
    } ?: false
}

/**
 * Returns true when WRITE_EXTERNAL_STORAGE still has to be granted, which happens only on API 23
 * or higher while the permission is denied. Below 23 it always returns false.
 */
fun checkPer(context: Activity):Boolean{
    var flag = false
    if (android.os.Build.VERSION.SDK_INT >= 23 && (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED)) {
        flag = true
    }
    return flag
}

/**
 * Builds a path under externalCacheDir/MerchantApp/image-business for
 * bhimage-<yyyyMMdd_HHmmss>.jpg, creating both folders if they are missing. Only the folders are
 * created; the returned file does not exist yet.
 */
fun createDir(context: Context):File{
    val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
    val imageFileName = "bhimage-$timeStamp.jpg"

    val path = File(context.externalCacheDir, "MerchantApp")
    if (!path.exists()) {
        path.mkdir()
    }

    val filesDir = File(path, "image-business")
    if (!filesDir.exists()) {
        filesDir.mkdirs()
    }
    return File(filesDir, imageFileName)
}

/**
 * Produces a two-digit day, the month's short name in the device locale, a comma and the
 * four-digit year.
 */
fun formatedDateForUI(dateInput:Date):String{
    return SimpleDateFormat("dd MMM, yyyy", Locale.getDefault()).format(dateInput)
}

/**
 * Legacy mode separates block-level elements such as paragraphs with blank lines.
 */
fun fromHtml(html: String): Spanned {
    return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
}

/**
 * Text containing "youtu.be" in any case is treated as a short link, and everything after its last
 * '/' is returned. Otherwise the lookbehind takes the characters after "watch?v=", "/videos/" or
 * "embed/" up to the first '#', '&' or '?'. Example: a URL ending in "/watch?v=abc123&t=10" gives
 * "abc123". No match returns null.
 */
fun getYoutubeVideoIdFromUrl(inUrl1: String): String? {
    // This suffix contains "youtu.be", so removing it first stops a full watch URL that carries it
    // from being taken for a short link by the check below.
    var inUrlStr = inUrl1.replace("&feature=youtu.be", "")
    if (inUrlStr.toLowerCase(Locale.ENGLISH).contains("youtu.be")) {
        val start = inUrlStr.lastIndexOf("/") + 1
        return inUrlStr.substring(start)
    }
    val pattern = "(?<=watch\\?v=|/videos/|embed/)[^#&?]*"
    val compiledPattern: Pattern = Pattern.compile(pattern)
    val matcher: Matcher = compiledPattern.matcher(inUrlStr)
    return if (matcher.find()) {
        matcher.group()
    } else null
}

/**
 * Inserts the ID extracted by getYoutubeVideoIdFromUrl into the thumbnail URL pattern.
 */
fun getYoutubeThumbnailUrlFromVideoUrl(videoUrl: String): String {
    return "http://img.youtube.com/vi/${getYoutubeVideoIdFromUrl(videoUrl)}/0.jpg"
}

/**
 * ORs the flag into the existing paint flags, so other flags are kept and repeated calls change
 * nothing.
 */
fun lineThroughText(viewId: TextView) {
    viewId.paintFlags = viewId.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
}

/**
 * Parses the text as Double and formats it with the grouping of the en-IN locale; empty input
 * gives "0". The default NumberFormat keeps at most three fraction digits. Non-numeric text throws
 * NumberFormatException.
 */
fun currencyFormat(amount : String) : String{
    var formattedAmount = "0"
    if (!TextUtils.isEmpty(amount)) {
        val numberFormat = NumberFormat.getInstance(Locale("en", "in"))
        formattedAmount =
            numberFormat.format(amount.toDouble())
    }
    return formattedAmount
}

/**
 * Uses the default locale, so some locales print a comma as the decimal separator. Example: 5.0
 * gives "5.00".
 */
fun formatAmountWithoutRSSymbol(amount:Double):String{
    val formatedAmount = String.format("%.2f",amount)
    return formatedAmount
}

/**
 * Produces the same two-decimal text, prefixed by the rupees string resource and a space.
 */
fun formatAmountWithRSsymbol(amount:Double):String{
    val formatedAmount = String.format("%.2f",amount)
    return "${BHMerchantApp.appContext().getString(R.string.rupees)} $formatedAmount"
}

/**
 * Rounds to a whole number; empty or null input gives "0". Example: "12.7" gives "13". Non-numeric
 * text throws NumberFormatException.
 */
fun trimDecimalValue(number:String?):String{
    var formatedAmount = "0"
    if (!TextUtils.isEmpty(number))
        formatedAmount = String.format("%.0f",number?.toDouble())
    return formatedAmount
}

/**
 * Empty or null input gives "0.00". Example: "7" gives "7.00". Non-numeric text throws
 * NumberFormatException.
 */
fun trimDecimalTwoPoint(number:String?):String{
    var formatedAmount = "0.00"
    if (!TextUtils.isEmpty(number))
        formatedAmount = String.format("%.2f",number?.toDouble())
    return formatedAmount
}

/**
 * Expects "yyyy-MM-ddTHH:mm:ss". Input without 'T' or unparseable parts gives "". Trailing text
 * after the seconds, such as fractions or a zone, is ignored by parse.
 */
fun displayDateFormat(dateString: String,withTime:Boolean = false):String{
    var dateAndTime = ""
    try {
        val dateSplit = dateString.split("T")
        val dateInput = dateSplit[0]
        val timeInput = dateSplit[1]
        val dateParser = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val timeParser = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        val dateFormatter:SimpleDateFormat = SimpleDateFormat("dd MMM yyyy",Locale.getDefault())
        val timeFormatter:SimpleDateFormat = SimpleDateFormat("hh:mm a",Locale.getDefault())
        // Output is the day, the short month name and the year. With withTime, a comma and the
        // 12-hour time follow, so a time part of "14:05:00" becomes "02:05 PM", with the AM/PM
        // text taken from the locale.
        val formateDate = dateFormatter.format(dateParser.parse(dateInput))
        val formateTime = timeFormatter.format(timeParser.parse(timeInput))
        dateAndTime = if (withTime){
            "$formateDate, $formateTime"
        }else{
            "$formateDate"
        }
    } catch (e: Exception) {
        Log.e("FormateDateMethod","Error In Date Format${e}")
    }
    return dateAndTime
}

/**
 * Splits and parses the input like displayDateFormat but outputs day/month/two-digit year,
 * followed with withTime by a space and the 12-hour time. Input without 'T' makes dateSplit[1]
 * throw, and the catch turns that into "".
 */
fun formatedDate(dateString: String,withTime:Boolean = false):String{
    var dateAndTime = ""
    try {
        val dateSplit = dateString.split("T")
        val dateInput = dateSplit[0]
        val timeInput = dateSplit[1]
        val dateParser = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val timeParser = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        val dateFormatter:SimpleDateFormat = SimpleDateFormat("dd/MM/yy",Locale.getDefault())
        val timeFormatter:SimpleDateFormat = SimpleDateFormat("hh:mm a",Locale.getDefault())
        val formateDate = dateFormatter.format(dateParser.parse(dateInput))
        val formateTime = timeFormatter.format(timeParser.parse(timeInput))
        dateAndTime = if (withTime){
            "$formateDate $formateTime"
        }else{
            "$formateDate"
        }
    } catch (e: Exception) {
        Log.e("FormateDateMethod","Error In Date Format${e}")
    }
    return dateAndTime
}

/**
 * Every call does nothing, though callers such as asyncCompressImage still build their message
 * strings before calling.
 */
fun logger(tag:String,msg:String,type:String = "v"){
    // Logging is disabled.
}

/**
 * priority picks the duration: 0 short, 1 long, 2 indefinite; any other value shows nothing.
 * context must be an Activity because it is cast to find the anchor view. bgColor is a color
 * resource ID, resolved through ContextCompat.getColor.
 */
fun snackBarPopUp(msg: String,
                  bgColor:Int,
                  context: Context,
                  priority:Int,
                  coordinatorLayout:CoordinatorLayout?){
    var snackBar : Snackbar? = null
    when(priority){
        0 -> {
            // coordinatorLayout is only tested for null. When it is non-null, the activity's
            // R.id.parent_coordinator_layout view is looked up and used as the anchor instead of
            // the argument.
            snackBar = if (coordinatorLayout == null){
                Snackbar.make((context as Activity).findViewById(android.R.id.content),msg,Snackbar.LENGTH_SHORT)
            }else{
                Snackbar.make((context as Activity).findViewById(R.id.parent_coordinator_layout),msg,Snackbar.LENGTH_SHORT)
            }
        }
        1 -> {
            snackBar = if (coordinatorLayout == null){
                Snackbar.make((context as Activity).findViewById(android.R.id.content),msg,Snackbar.LENGTH_LONG)
            }else{
                Snackbar.make((context as Activity).findViewById(R.id.parent_coordinator_layout),msg,Snackbar.LENGTH_LONG)
            }
        }
        2 -> {
            snackBar = if (coordinatorLayout == null){
                Snackbar.make((context as Activity).findViewById(android.R.id.content),msg,Snackbar.LENGTH_INDEFINITE)
            }else{
                Snackbar.make((context as Activity).findViewById(R.id.parent_coordinator_layout),msg,Snackbar.LENGTH_INDEFINITE)
            }
        }
    }
    snackBar?.view?.run {
        setBackgroundColor(ContextCompat.getColor(context, bgColor))
    }
    snackBar?.show()

}

/**
 * Makes each field in the array hold one character and moves focus along the array. Each watcher
 * keeps its own lengths, and previousLength is captured in beforeTextChanged before each change.
 */
fun setPasswordTextWatcher(mPinEtArr:Array<EditText>){
    for (j in mPinEtArr.indices){
        mPinEtArr[j].addTextChangedListener(object : TextWatcher {
            private var previousLength: Int = 0
            private var currentLength: Int = 0
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                previousLength = s?.length ?: 0
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                currentLength = s?.length ?: 0
                // Typing into an empty field gives length 1 with growth, so a space is appended.
                // That setText re-enters the watcher with length 2, which trims back to the first
                // character and moves focus on. The trim re-enters once more with length 1 and
                // shrinking length, so nothing further happens.
                if (s != null && s.length == 1) {
                    if (currentLength - previousLength > 0) {
                        mPinEtArr[j].setText("$s ")
                    }
                } else if (s != null && s.length == 2) {
                    mPinEtArr[j].setText(s[0].toString())
                    if (j < mPinEtArr.lastIndex) {
                        mPinEtArr[j + 1].requestFocus()
                    } else {
                        mPinEtArr[j].setSelection(1)
                    }
                } else {
                    if (j > 0) {
                        val lastCharPos = mPinEtArr[j - 1].text.length
                        mPinEtArr[j - 1].requestFocus()
                        mPinEtArr[j - 1].setSelection(lastCharPos)
                    }
                }
            }
        })
    }
}

/**
 * Copies from a HashMap only the entries whose key and value are both Strings. Null or any other
 * Serializable type gives an empty map, and the result is never null.
 */
fun parseSerializable2Hashmap(ser: Serializable?):HashMap<String,String>{
    var hashMapValues:HashMap<String,String> = HashMap()
    if (ser != null) {
        if (ser is HashMap<*, *>) {
            ser.entries.forEach {
                if (it.key is String && it.value is String) {
                    val key: String = it.key as String
                    val value: String = it.value as String
                    hashMapValues[key] = value
                }
            }
        }
    }
    return hashMapValues
}

/**
 * Collects the distinct values of lamda in first-seen order; the elements themselves are not
 * grouped. Example: ["a1", "b2", "a3"] keyed by first letter gives {a, b}.
 */
fun <K,E> List<E>.groupByColumn(lamda: (E)->K):Set<K>{
    val groupedList:MutableSet<K> = LinkedHashSet<K>()
    forEach {
        groupedList.add(lamda(it))
    }
    return groupedList
}

/**
 * A null view is skipped. The request is bound to the application context, so it is not cancelled
 * when an activity or fragment stops.
 */
fun loadWithGlide(url:String,iv: ImageView?){
    if (iv != null)
        Glide.with(BHMerchantApp.appContext()).load(url).into(iv)
}

/**
 * Prefixes the API root and two slashes, removes every '~' and replaces each pair of backslashes
 * with '/'. A single backslash is left as it is.
 */
fun loadRawWithGlide(url:String,iv: ImageView?){
    loadWithGlide("${ApiClient.apiRoot()}//${
    url.replace("~","")
        .replace("\\\\","/")
    }",iv)
}

/**
 * A null view is skipped. The load uses the view's own context.
 */
fun loadDrawableImageWithGlide(resorceId:Int, imageView: ImageView?){
    if (imageView != null)
        Glide.with(imageView.context).load(resorceId).into(imageView)
}

/**
 * On success, a BitmapDrawable's bitmap is set directly and any other drawable type shows the
 * dumm_map drawable. Returning true tells Glide the result was handled, so Glide does not set it
 * on the target. On failure the dumm_map drawable is set, and false lets Glide's normal failure
 * handling continue.
 */
fun loadGStaticMap(url:String, iv: ImageView){
    val res =  Glide.with(BHMerchantApp.appContext()).load(url)
    res.listener(object:RequestListener<Drawable>{
        override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
            if (resource is BitmapDrawable) {
                iv.setImageBitmap(resource.bitmap)
            } else {
                iv.setImageDrawable(ContextCompat.getDrawable(iv.context, R.drawable.dumm_map))
            }
            return true
        }

        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
            iv.setImageDrawable(ContextCompat.getDrawable(iv.context, R.drawable.dumm_map))
            return false
        }

    })
    res.into(iv)
}

/**
 * Replaces 'T' with a space, parses dob as "yyyy-MM-dd hh:mm:ss" and returns the current calendar
 * year minus the birth year as text; month and day are not compared. Any parse failure returns "".
 */
fun getAge(dob:String):String{
    try {
        val years =  SimpleDateFormat("yyyy-MM-dd hh:mm:ss",Locale.ENGLISH).parse(dob.replace("T"," "))

        val today = Calendar.getInstance()
        today.timeInMillis = System.currentTimeMillis()

        val birthDate = Calendar.getInstance()
        birthDate.timeInMillis = years.time

        return "${today.get(Calendar.YEAR) - birthDate.get(Calendar.YEAR)}"
    } catch (e: Exception) {
        return ""
    }
}

/**
 * Runs getAge in a GlobalScope background coroutine and delivers cb on the main thread, so unlike
 * getAsyncQr the callback may touch views.
 */
fun getAyncAge(dob:String,cb:(String)->Unit){
    var formatAge = ""
    GlobalScope.launch {
        formatAge = getAge(dob)
        GlobalScope.launch(Dispatchers.Main) {
            cb(formatAge)
        }
    }
}

/**
 * Removes every element equal to t. After a removal the index stays put, because the next element
 * has shifted into that slot. Example: [1, 2, 1, 1] with t = 1 becomes [2] and returns true.
 */
fun <T> MutableList<T>.removeWithDuplicate(t: T):Boolean{
    var removedStatus = false
    var i = 0
    while (i <= lastIndex){
        if (this[i] == t){
            removeAt(i)
            removedStatus = true
            continue
        }
        i++
    }
    return removedStatus
}

/**
 * Appends t only when no equal element is present and returns whether it was added.
 */
fun <T> MutableList<T>.addIfNot(t: T):Boolean{
    return if (!contains(t)) {
        add(t)
        true
    }else
        false

}

/**
 * When an equal element is present, the first one is replaced by t. This keeps the newer instance
 * where equals compares only some of the fields.
 */
fun <T> MutableList<T>.addOrOverwrite(t: T){
    if (!contains(t))
        add(t)
    else{
        this[indexOf(t)] = t
    }
}

/**
 * Lists 1 through the parsed count as text, so "3" gives "[1, 2, 3]", "0" gives "[0]" and a
 * negative count gives "[]". Non-numeric input throws NumberFormatException.
 */
fun loopBulkOrderValue(str:String):String{
    val bulkList = ArrayList<Int>()
    if (str.toInt() != 0){
        for (i in 1..str.toInt()){
            bulkList.add(i)
        }
    }else{
        bulkList.add(0)
    }
    return bulkList.toString()
}

/**
 * Needs at least 10 characters, otherwise it returns "NA". A digit run longer than 4 becomes one
 * more 'X' than its length, followed by its last four digits; a run of 4 or fewer becomes a single
 * 'X'. After each replacement only the last 10 characters are kept. Example: "123456789012"
 * becomes thirteen X plus "9012", trimmed to "XXXXXX9012".
 */
fun maskAccountNumber(accountNumber: String): String {
    if (!TextUtils.isEmpty(accountNumber) && accountNumber.length >= 10) {
        val matcher: Matcher = Pattern.compile("[0-9]+").matcher(accountNumber)
        var maskedNumber = accountNumber
        while (matcher.find()) {
            val group = matcher.group()
            val finalMask = StringBuilder("X")
            var length = group.length
            if (length > 4) {
                for (i in 0 until group.length) {
                    finalMask.append("X")
                }
                length -= 4
                finalMask.append(group.substring(length))
            }
            val replaced = maskedNumber.replace(group, finalMask.toString())
            // Keep only the last 10 characters
            maskedNumber = replaced.takeLast(10)
        }
        return maskedNumber
    }
    return "NA"
}

/**
 * Input containing ",," or "--" anywhere gives "[-1927]". Otherwise each comma-separated part is a
 * number or an inclusive range a-b. Example: "1,3-5,8" gives "[1, 3, 4, 5, 8]", and "5-3" adds
 * nothing. Spaces or non-numbers throw NumberFormatException.
 */
fun tableQRValueValidation(data:String):String{
    val qrTabnoList = ArrayList<Int>()
    //Here we doing validation for Ex. If Admin generated qr code the tableno value come 1,3,5 or 1,4,8 or 1-5 cases
    if (!Pattern.matches(".*[,]{2}.*",data) && !Pattern.matches(".*[-]{2}.*",data)) {
        data.split(",").map {
            if (it.contains("-")) {
                val subList = it.split("-")
                for (i in subList[0].toInt()..subList[1].toInt()) {
                    qrTabnoList.add(i)
                }
            } else {
                qrTabnoList.add(it.toInt())
            }
        }
    }else{
        qrTabnoList.add(-1927)
    }
    return qrTabnoList.toString()
}

/**
 * Always returns false.
 */
fun isWizerPresent():Boolean{
    return false
}

/**
 * Requires a full match of five upper-case letters, four digits and one upper-case letter, as in
 * "ABCDE1234F". Lower-case letters fail.
 */
fun panValidation(panNumber:String):Boolean{
    val regex = "[A-Z]{5}[0-9]{4}[A-Z]{1}".toRegex()
    return regex.matches(panNumber)
}

/**
 * Requires 21 characters: 'L' or 'U', five digits, two letters, four digits, three letters and six
 * digits. Apart from the first character, letters may be either case.
 */
fun cinValidation(cinNumber:String):Boolean{
    val regex = "^([LU]{1})([0-9]{5})([A-Za-z]{2})([0-9]{4})([A-Za-z]{3})([0-9]{6})\$".toRegex()
    return regex.matches(cinNumber)
}

/**
 * Requires 11 characters: four letters of either case, the digit 0, then six letters or digits.
 * The parameter holds the code being checked, whatever its name.
 */
fun ifscValidation(panNumber:String):Boolean{
    val pattern = "^[A-Za-z]{4}0[A-Z0-9a-z]{6}\$"
    return pattern.toRegex().matches(panNumber)
}


/**
 * Saves the bitmap through bitmap2File and exposes it with FileProvider under authority
 * "<packageName>.provider". It then sends the file and msg to the single package set via
 * setPackage. The intent starts only when that package resolves to an exported activity; otherwise
 * a toast is shown. Any exception, such as the file lying outside the provider's configured paths,
 * is printed and nothing is shown.
 */
fun shareOnWhatsApp(context:Context, bitmap:Bitmap, msg:String,fileName:String){
    try {
        val file = bitmap2File(bitmap,context,fileName)
        val fileURI = FileProvider.getUriForFile(context, context.packageName + ".provider",file)
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "image/*"
        shareIntent.setPackage("com.whatsapp")
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileURI)
        shareIntent.putExtra(Intent.EXTRA_TEXT, msg)
        if (shareIntent.resolveActivityInfo(context.packageManager, shareIntent.flags) != null && shareIntent.resolveActivityInfo(context.packageManager, shareIntent.flags).exported){
            context.startActivity(shareIntent)
        }else{
            Toast.makeText(context,"Looks like WhatsApp is not installed in this Device !!!", Toast.LENGTH_SHORT).show()
        }
    }catch (e:Exception){
        e.printStackTrace()
    }

}

/**
 * Remote App Check Start
 */

fun anyDeskAppInstalled(context: Context):Boolean{
    // Returns true only when getPackageInfo finds the package; on newer Android versions the
    // lookup also depends on the app's package visibility declarations. The four checks below
    // follow the same pattern with their own package names.
    var bln = false
    var packageManager = context.packageManager
    try{
        packageManager.getPackageInfo("com.anydesk.anydeskandroid", PackageManager.GET_ACTIVITIES)
        bln = true
    }catch (e: PackageManager.NameNotFoundException){
        e.printStackTrace()
    }
    return bln
}

fun microsoftRemoteAppInstalled(context: Context):Boolean{
    var bln = false
    var packageManager = context.packageManager
    try{
        packageManager.getPackageInfo("com.microsoft.rdc.android", PackageManager.GET_ACTIVITIES)
        bln = true
    }catch (e: PackageManager.NameNotFoundException){
        e.printStackTrace()
    }
    return bln
}

fun teamViewerAppInstalled(context: Context):Boolean{
    var bln = false
    var packageManager = context.packageManager
    try{
        packageManager.getPackageInfo("com.teamviewer.teamviewer.market.mobile", PackageManager.GET_ACTIVITIES)
        bln = true
    }catch (e: PackageManager.NameNotFoundException){
        e.printStackTrace()
    }
    return bln
}

fun chromeRemoteAppInstalled(context: Context):Boolean{
    var bln = false
    var packageManager = context.packageManager
    try{
        packageManager.getPackageInfo("com.google.chromeremotedesktop", PackageManager.GET_ACTIVITIES)
        bln = true
    }catch (e: PackageManager.NameNotFoundException){
        e.printStackTrace()
    }
    return bln
}

fun airMirrorRemoteAppInstalled(context: Context):Boolean{
    var bln = false
    var packageManager = context.packageManager
    try{
        packageManager.getPackageInfo("com.sand.airmirror", PackageManager.GET_ACTIVITIES)
        bln = true
    }catch (e: PackageManager.NameNotFoundException){
        e.printStackTrace()
    }
    return bln
}

/**
 * Adds an icon and label for each installed package, in a fixed order. A NameNotFoundException
 * while loading an icon or label, for example after an app is removed between the check and the
 * lookup, ends the scan but keeps entries already added.
 */
fun remoteAppList(context: Context):List<RemoteAppModal>{
    val packageManager = context.packageManager
    val list = ArrayList<RemoteAppModal>()
    try {
        if (teamViewerAppInstalled(context)){
            val icon = packageManager.getApplicationIcon("com.teamviewer.teamviewer.market.mobile")
            val label = packageManager.getApplicationLabel(context.packageManager.getApplicationInfo("com.teamviewer.teamviewer.market.mobile", PackageManager.GET_META_DATA)).toString()
            list.add(RemoteAppModal(icon,label))
        }
        if (anyDeskAppInstalled(context)){
            val icon = packageManager.getApplicationIcon("com.anydesk.anydeskandroid")
            val label = packageManager.getApplicationLabel(context.packageManager.getApplicationInfo("com.anydesk.anydeskandroid", PackageManager.GET_META_DATA)).toString()
            list.add(RemoteAppModal(icon,label))
        }
        if (microsoftRemoteAppInstalled(context)){
            val icon = packageManager.getApplicationIcon("com.microsoft.rdc.android")
            val label = packageManager.getApplicationLabel(context.packageManager.getApplicationInfo("com.microsoft.rdc.android", PackageManager.GET_META_DATA)).toString()
            list.add(RemoteAppModal(icon,label))
        }
        if (chromeRemoteAppInstalled(context)){
            val icon = packageManager.getApplicationIcon("com.google.chromeremotedesktop")
            val label = packageManager.getApplicationLabel(context.packageManager.getApplicationInfo("com.google.chromeremotedesktop", PackageManager.GET_META_DATA)).toString()
            list.add(RemoteAppModal(icon,label))
        }
        if (airMirrorRemoteAppInstalled(context)){
            val icon = packageManager.getApplicationIcon("com.sand.airmirror")
            val label = packageManager.getApplicationLabel(context.packageManager.getApplicationInfo("com.sand.airmirror", PackageManager.GET_META_DATA)).toString()
            list.add(RemoteAppModal(icon,label))
        }

    }catch (e: PackageManager.NameNotFoundException){
        e.printStackTrace()
    }
    return list
}

/**
 * Remote App Check End
 */
