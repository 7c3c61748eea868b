package `in`.co.ralsarix.account

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.EditText
import `in`.co.ralsarix.AppTest
import `in`.co.ralsarix.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.AccountSetup
import java.io.File

/** The account and onboarding tests' view of the stand-in and their shared steps. */
abstract class AccountTest : AppTest() {

    val accounts: AccountSetup.Accounts get() = server.store().area(AccountSetup.Accounts::class.java)

    fun waitForToast(text: String) = idleUntil("the message \"$text\"") { ShadowToast.getTextOfLatestToast() == text }

    /** Types a code into the four OTP boxes (fewer digits leave the last boxes empty). */
    fun typeOtp(screen: Activity, code: String) {
        listOf(R.id.mpin_otp_et1, R.id.mpin_otp_et2, R.id.mpin_otp_et3, R.id.mpin_otp_et4).forEachIndexed { i, id ->
            screen.findViewById<EditText>(id).setText(code.getOrNull(i)?.toString() ?: "")
        }
    }

    fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /** The intent a screen started for a result, after network replies. */
    fun nextForResult(screen: Activity): Intent {
        var next: Intent? = null
        idleUntil("a screen to start for a result") {
            next = shadowOf(screen).nextStartedActivityForResult?.intent
            next != null
        }
        // The same start is also the next plain one: drop it there.
        shadowOf(screen).nextStartedActivity
        return next!!
    }

    /** A picture as the gallery hands it over: a content Uri with a display name. */
    fun galleryImage(name: String): Uri {
        Robolectric.setupContentProvider(Gallery::class.java, Gallery.AUTHORITY)
        File(app.cacheDir, name).outputStream().use {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        return Uri.parse("content://${Gallery.AUTHORITY}/$name")
    }

    fun grantCameraAndStorage() = shadowOf(app).grantPermissions(
        android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE
    )
}

/** The device's gallery: pictures in the app's cache, by name. */
class Gallery : ContentProvider() {
    private fun file(uri: Uri) = File(context!!.cacheDir, uri.lastPathSegment!!)

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
        MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf<Any>(file(uri).name, file(uri).length())) }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY)

    override fun getType(uri: Uri) = "image/png"
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    companion object {
        const val AUTHORITY = "test.gallery"
    }
}
