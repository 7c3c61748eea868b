/*
 * Hosts one product form fragment, chosen by the merchant category code, and drives it. The
 * toolbar save button calls the form's own save step, and picker results are routed back to the
 * form. The form registers itself through onFragmentAdded, and until it does the save button does
 * nothing. The grocery form gets decoded bitmaps and files from this activity, while the other
 * forms handle picker results themselves. onImagesPicked builds the multipart upload, and
 * onAddUpdate turns the server's reply into this activity's result.
 */
package `in`.co.ralsarix.microsite

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.provider.MediaStore
import android.widget.ImageButton
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import `in`.co.ralsarix.AppPreferences
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.R
import `in`.co.ralsarix.ViewIds
import `in`.co.ralsarix.customized.BHButton
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.customized.ImageSelectionDialog
import `in`.co.ralsarix.customized.ImageSource
import `in`.co.ralsarix.utils.FileUtils
import `in`.co.ralsarix.utils.UserProvider
import `in`.co.ralsarix.webservice.ApiClient
import `in`.co.ralsarix.webservice.EErrorType
import `in`.co.ralsarix.webservice.IAddUpdateProduct
import `in`.co.ralsarix.webservice.MerchantCategory
import `in`.co.ralsarix.webservice.MerchantUserInfo
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.io.FileOutputStream

/**
 * Adds or edits a product (ManageProductActivity: request 300 to add, 200 to edit) in the form of
 * the merchant's kind: grocery, restaurant, or spa and salon. The extras are the form's arguments
 * (productCategoryInfoArray, valueList, gstValueResp, productItemModel when editing). The form
 * hands its images and filled product back through ImagePickerCallback, and the product goes to
 * the server; the result is the saved product under "productItemModel" (edit) or an ItemList
 * under "productList" (add).
 */
class AddProductActivity : BaseActivity(), OnFragmentInteractionListener, IAddUpdateProduct {

    /** The form's image slots, one to five. */
    enum class SelectedImage { PRODUCT_IMAGE_ONE, PRODUCT_IMAGE_TWO, PRODUCT_IMAGE_THREE, PRODUCT_IMAGE_FOUR, PRODUCT_IMAGE_FIVE }

    /** The picked (or reloaded) image of each slot, null when the slot has none. */
    val files: Array<File?> = arrayOfNulls(5)

    /**
     * Set only by onFragmentAdded; the save button and picker results use it to reach the form.
     */
    private var form: Fragment? = null
    /**
     * The edited product's list position, or 0 when adding; it is copied onto the saved product so
     * the caller can find the row to replace.
     */
    private var position = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_product)
        val edited = intent.extras?.getSerializable("productItemModel") as? ProductItemModel
        position = edited?.position ?: 0
        // The session map's "mccid" is the fallback when UserProvider has no code; an empty or
        // unknown code picks the generic form.
        val mcc = UserProvider.mcc.ifEmpty { AppPreferences.getSessionMap()?.get("mccid") ?: "" }
        findViewById<BHTextView>(ViewIds.title_toolbar_tv).text = when {
            mcc == MerchantCategory.SPA_AND_SALON.strCode -> getString(if (edited == null) R.string.add_service else R.string.update_service)
            else -> getString(if (edited == null) R.string.add_product else R.string.update_product)
        }
        findViewById<ImageButton>(ViewIds.bh_toolbar_start).setOnClickListener { onBackPressed() }
        // After recreation the fragment manager restores the form by itself, and adding it again
        // here would stack a second one.
        if (savedInstanceState == null) {
            val fragment = when (mcc) {
                MerchantCategory.GROCERY.strCode -> GrosaryAddProductFragment.newInstance(intent.extras)
                MerchantCategory.RESTAURANT.strCode -> RestaurantAddProductFragment.newInstance(intent.extras)
                else -> AddProductFragment.newInstance(intent.extras)
            }
            supportFragmentManager.beginTransaction().replace(R.id.add_product_container, fragment).commit()
        }
        findViewById<BHButton>(R.id.add_product_save_btn).setOnClickListener {
            when (val f = form) {
                is GrosaryAddProductFragment -> f.checkVisibilityCondition()
                is RestaurantAddProductFragment -> f.sendDataToServer()
                is AddProductFragment -> f.saveProduct()
            }
        }
    }

    override fun onFragmentAdded(fragment: Fragment) {
        form = fragment
    }

    /** True when the camera and storage may be used; otherwise asks for them. */
    fun checkCamPermission(): Boolean {
        // Only permissions not yet granted are requested, with the reply under PERMISSION_CODE;
        // right after asking this returns false, so the caller has to try again once access is
        // granted.
        val needed = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
            .filter { ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED }
        if (needed.isNotEmpty()) ActivityCompat.requestPermissions(this, needed.toTypedArray(), PERMISSION_CODE)
        return needed.isEmpty()
    }

    /** Gallery (request 1) or camera (request 2); the form fills the slot it chose. */
    fun showPictureDialog() {
        ImageSelectionDialog(this) { source ->
            when (source) {
                ImageSource.FROM_GALLERY ->
                    startActivityForResult(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), GALLERY)
                ImageSource.FROM_CAMERA -> startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA)
                else -> {}
            }
        }
    }

    /** Keeps an image the form reloaded from the server, so it is sent again in its slot. */
    fun saveSelectedImage(bitmap: Bitmap, fileName: String, slot: Int) {
        // File(fileName).name keeps only the last path segment, so "uploads/p1.jpg" is written as
        // p1.jpg in the cache; an empty name becomes image<slot>.jpg.
        val file = File(externalCacheDir ?: cacheDir, File(fileName).name.ifEmpty { "image$slot.jpg" })
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // For a slot outside 0..4 the file is still written but not kept for upload.
        if (slot in files.indices) files[slot] = file
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks change nothing.
        if (resultCode != Activity.RESULT_OK) return
        val f = form
        // Only the grocery form gets picks prepared here; the restaurant and generic forms receive
        // the raw result and read it themselves, and a SCAN result reaches only the grocery form.
        when (requestCode) {
            GALLERY, CAMERA ->
                if (f is GrosaryAddProductFragment) {
                    // The gallery returns a content URI that FileUtils turns into a file; the
                    // camera's "data" extra holds a small bitmap, which is written to a new file
                    // first.
                    val file = if (requestCode == GALLERY) data?.data?.let { FileUtils.getPath(this, it) }
                    else (data?.extras?.get("data") as? Bitmap)?.let { saveCapture(it) }
                    val bitmap = file?.let { BitmapFactory.decodeFile(it.absolutePath) }
                    // The form is updated only when there is both a file and a bitmap that
                    // decodes; otherwise the pick is dropped without a message.
                    if (file != null && bitmap != null) f.setImageOnImageView(bitmap, file)
                } else f?.onActivityResult(requestCode, resultCode, data)
            SCAN -> (f as? GrosaryAddProductFragment)?.setBarcode(data?.getStringExtra("bar") ?: "")
        }
    }

    private fun saveCapture(bitmap: Bitmap): File {
        // The timestamped name keeps each capture from overwriting the one before.
        val file = File(externalCacheDir ?: cacheDir, "${System.currentTimeMillis()}.jpg")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file
    }

    /**
     * Sends the filled product with its images: each slot's file as part F0..F4, described in the
     * product's upload documents (the default one flagged), and the product as "ProductData".
     */
    override fun onImagesPicked(files: Array<File?>, position: Int, item: ProductItemModel?) {
        // Without a product nothing is sent and no progress is shown.
        val product = item ?: return
        showProgress()
        UserProvider.addUserInRequest(MerchantUserInfo(), this) { user ->
            product.merchantId = user.merchantId
            product.userId = user.userId
            val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            val documents = ArrayList<FileInfo>()
            // Here files and position are the parameters from the form, not the activity's fields,
            // and position marks the default image slot. Empty slots are skipped, so images in
            // slots 0 and 2 give parts F0 and F2 and two documents, and with position 0 the one
            // for slot 0 has isDefault 1.
            files.forEachIndexed { slot, file ->
                if (file == null) return@forEachIndexed
                builder.addFormDataPart("F$slot", file.name, RequestBody.create(MediaType.parse("image/*"), file))
                documents.add(FileInfo("F$slot").apply {
                    displayName = file.name
                    actionCode = 1
                    isDefault = if (slot == position) 1 else 0
                })
            }
            product.uploadDocuments = documents
            // The product is serialized after uploadDocuments is set, so its JSON lists exactly
            // the parts added above.
            builder.addFormDataPart("ProductData", Gson().toJson(product))
            // The last argument is true when the product has no id yet.
            ApiClient.addUpdateProduct(user.merchantId, builder.build(), this, product.productId.isEmpty())
        }
    }

    override fun onAddUpdate(res: ProductResp) {
        hideProgress()
        showMessage(res.responseMessage)
        // The message is shown either way; on any code other than "1" the screen stays open with
        // the form as it was.
        if (res.responseCode != "1") return
        val saved = res.productDetail.apply { position = this@AddProductActivity.position }
        // Whether this was an edit is read again from the launch extras, and that decides the
        // shape of the result.
        val edited = intent.extras?.getSerializable("productItemModel") != null
        setResult(Activity.RESULT_OK, Intent().apply {
            if (edited) putExtra("productItemModel", saved)
            else putExtra("productList", ItemList().apply { items = arrayListOf(saved) })
        })
        finish()
    }

    override fun onError(msg: String, typeE: EErrorType) {
        hideProgress()
        // A LOGIN_AGAIN error logs the user out; any other error only shows its message.
        if (typeE == EErrorType.LOGIN_AGAIN) logout() else showMessage(msg)
    }

    companion object {
        private const val GALLERY = 1
        private const val CAMERA = 2
        private const val SCAN = 200
        private const val PERMISSION_CODE = 4101
    }
}
