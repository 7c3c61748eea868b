package `in`.co.ralsarix.microsite

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import `in`.co.ralsarix.AppTest
import `in`.co.ralsarix.BHPreference
import `in`.co.ralsarix.login.LoginResponse
import `in`.co.ralsarix.utils.UserProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.MicrositeApi
import stubserver.Store
import java.io.File
import java.net.URL

/** A logged-in store owner of a kind (mcc "1" grocery, "2" restaurant, "3" spa and salon). */
abstract class StoreTest : AppTest() {

    val stores: MicrositeApi.Stores get() = server.store().area(MicrositeApi.Stores::class.java)

    fun storeOwner(mcc: String, vararg info: Pair<String, String>): Store.Merchant {
        val merchant = loginAsMerchant(mcc)
        merchant.userInfo.putAll(info)
        BHPreference.saveLoginModel(LoginResponse().apply {
            accessToken = merchant.token
            tokenType = "bearer"
            userInfo = Gson().toJson(merchant.userInfo)
        }, merchant.mobile)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        // The session as the screens before the product screens have read it.
        UserProvider.refresh()
        idleUntil("the session") { UserProvider.mcc == mcc }
        return merchant
    }

    /** A product of the merchant's store, as the stand-in keeps it. */
    fun product(merchant: Store.Merchant, title: String, price: Double, vararg fields: Pair<String, Any>): JsonObject {
        val p = JsonObject()
        p.addProperty("productId", "P" + (stores.products(merchant.merchantId).size + 100))
        p.addProperty("seq", stores.products(merchant.merchantId).size + 100)
        p.addProperty("productTitle", title)
        p.addProperty("categoryId", mapOf("1" to "101", "2" to "201", "3" to "301")[merchant.userInfo["mccId"]])
        p.addProperty("purchasePrice", price)
        p.addProperty("retailPrice", price)
        p.addProperty("status", 21001)
        p.add("subProductList", JsonArray())
        p.add("imageList", JsonArray())
        for ((k, v) in fields) p.add(k, Gson().toJsonTree(v))
        stores.products(merchant.merchantId).add(p)
        return p
    }

    /** The product as the app reads it from a list reply. */
    fun model(p: JsonObject): ProductItemModel = Gson().fromJson(p, ProductItemModel::class.java)

    /** Runs the looper until the screen's progress dialog is gone (its calls answered). */
    fun idleUntilLoaded(what: String = "the reply") {
        idleUntil(what) { ShadowDialog.getLatestDialog()?.isShowing != true }
    }

    /** A picture in the gallery, as the gallery hands it back (a content Uri). */
    fun galleryImage(name: String): Uri {
        Robolectric.setupContentProvider(Gallery::class.java, "test.gallery")
        val file = File(app.cacheDir, "gallery/$name").apply { parentFile!!.mkdirs() }
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.parse("content://test.gallery/$name")
    }

    /** The bytes the stand-in serves under an uploaded file's path. */
    fun served(path: String): ByteArray = URL(server.baseUrl().removeSuffix("/api/") + path).readBytes()

    /** The gallery app: names and opens the pictures galleryImage put there. */
    class Gallery : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf(uri.lastPathSegment)) }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(File(context!!.cacheDir, "gallery/${uri.lastPathSegment}"), ParcelFileDescriptor.MODE_READ_ONLY)
        override fun getType(uri: Uri) = "image/png"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }
}
