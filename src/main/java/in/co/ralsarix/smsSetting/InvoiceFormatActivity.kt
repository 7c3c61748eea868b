/*
 * Shows and edits the merchant's invoice details and signature. onCreate adds the user to an empty
 * MerchantUserInfo through UserProvider and fetches the stored format, which onInvoiceDetail puts
 * into the fields. The gallery and camera buttons pick an image after checkPermissions, and
 * onActivityResult passes either result to showSignature, which records it in signatureFile and
 * previews it. Submit builds a multipart form from the trimmed fields and that file. Progress is
 * shown before each request and hidden by onInvoiceDetail, onUpdateResult or reportError.
 */
package `in`.co.ralsarix.smsSetting

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import androidx.core.content.FileProvider
import com.google.gson.Gson
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.customized.ImageSource
import `in`.co.ralsarix.utils.UserProvider
import `in`.co.ralsarix.utils.getFilePathFromIntent
import `in`.co.ralsarix.utils.loadRawWithGlide
import `in`.co.ralsarix.webservice.GeneralResponse
import `in`.co.ralsarix.webservice.MerchantUserInfo
import `in`.co.ralsarix.webservice.SessionStatus
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

/**
 * The merchant's invoice format: CIN, TIN, website, mobile number and the signature image. The
 * details go as JSON in "invoiceFormatField" and a newly picked signature as "signatureImg".
 */
class InvoiceFormatActivity : BaseActivity(), IGetInvoiceFormateCallback, ISendInvoiceFormateCallback {

    // The signature picked on this screen; null keeps the one already stored.
    private var signatureFile: File? = null

    // Where the camera writes its picture, taken as the signature once the camera returns OK.
    private var cameraFile: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invoice_format)
        initUI()
        // Both the fetch reply and reportError hide this progress.
        showProgress()
        UserProvider.addUserInRequest(MerchantUserInfo(), this) {
            doGetInvoiceFormat(it, this)
        }
    }

    private fun initUI() {
        findViewById<BHTextView>(R.id.title_toolbar_tv).text = getString(R.string.invoice_format)
        findViewById<ImageButton>(R.id.bh_toolbar_start).setOnClickListener {
            onBackPressed()
        }
        findViewById<ImageButton>(R.id.signature_invoice_upload_gallery_button).setOnClickListener {
            checkPermissions {
                startActivityForResult(
                    Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                    ImageSource.FROM_GALLERY.selectionCode
                )
            }
        }
        findViewById<ImageButton>(R.id.signature_invoice_upload_camera_button).setOnClickListener {
            checkPermissions {
                // The timestamp gives each capture its own file in the external cache.
                val file = File(externalCacheDir, "signature_${System.currentTimeMillis()}.jpg")
                // Kept in a field because the camera result carries no path; onActivityResult
                // reads it back from here.
                cameraFile = file
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // The camera writes to a content URI from FileProvider under the authority
                // "<package>.provider", which has to match a provider declared for this app.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "$packageName.provider", file))
                // These grants let the camera app write the picture into this app's file and read
                // it back.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                startActivityForResult(intent, ImageSource.FROM_CAMERA.selectionCode)
            }
        }
        findViewById<View>(R.id.submit).setOnClickListener {
            sendInvoiceFormat()
        }
    }

    private fun sendInvoiceFormat() {
        val model = InvoiceFormateModel().apply {
            cin = findViewById<EditText>(R.id.invoice_cin_et).text.toString().trim()
            tin = findViewById<EditText>(R.id.invoice_tin_et).text.toString().trim()
            webSite = findViewById<EditText>(R.id.invoice_website_et).text.toString().trim()
            mobileNumber = findViewById<EditText>(R.id.invoice_phone_et).text.toString().trim()
        }
        // Read once before the asynchronous request, so the upload uses the signature chosen at
        // the moment Submit was tapped.
        val signature = signatureFile
        showProgress()
        UserProvider.addUserInRequest(model, this) {
            val builder = MultipartBody.Builder()
            builder.setType(MultipartBody.FORM)
            // it is the model after UserProvider has added the user, sent as JSON text in a plain
            // form field.
            builder.addFormDataPart("invoiceFormatField", Gson().toJson(it))
            if (signature != null) {
                builder.addFormDataPart("signatureImg", signature.name, RequestBody.create(MediaType.parse("image/*"), signature))
            }
            doSendInvoiceFormat(builder.build(), this)
        }
    }

    private fun showSignature(file: File) {
        signatureFile = file
        val signatureImg = findViewById<ImageView>(R.id.signature_img)
        // decodeFile gives null for a file it can't read, which leaves the preview empty.
        signatureImg.setImageBitmap(BitmapFactory.decodeFile(file.path))
        signatureImg.visibility = View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick keeps the signature shown before.
        if (resultCode == RESULT_OK) {
            if (requestCode == ImageSource.FROM_GALLERY.selectionCode && data != null) {
                // The gallery result is turned into a file path by the helper; a null path changes
                // nothing.
                getFilePathFromIntent(this, data)?.let { showSignature(File(it)) }
            } else if (requestCode == ImageSource.FROM_CAMERA.selectionCode) {
                // Uses the file named when the camera was started, since the camera writes there
                // rather than returning it in data.
                cameraFile?.let { showSignature(it) }
            }
        }
    }

    override fun onInvoiceDetail(invoiceDetailResponse: InvoiceDetailResponse) {
        hideProgress()
        // The response code is compared as the text "1".
        if (invoiceDetailResponse.responseCode == "1") {
            findViewById<EditText>(R.id.invoice_cin_et).setText(invoiceDetailResponse.cin)
            findViewById<EditText>(R.id.invoice_tin_et).setText(invoiceDetailResponse.tin)
            findViewById<EditText>(R.id.invoice_website_et).setText(invoiceDetailResponse.webSite)
            findViewById<EditText>(R.id.invoice_phone_et).setText(invoiceDetailResponse.mobileNumber)
            val path = invoiceDetailResponse.signaturePath
            if (!path.isNullOrEmpty()) {
                val signatureImg = findViewById<ImageView>(R.id.signature_img)
                signatureImg.visibility = View.VISIBLE
                // The stored signature is only shown from its path; signatureFile stays null, so a
                // later Submit uploads no image unless a new one is picked.
                loadRawWithGlide(path, signatureImg)
            }
        } else {
            showMessage(invoiceDetailResponse.responseMessage)
        }
    }

    override fun onUpdateResult(generalResponse: GeneralResponse) {
        hideProgress()
        // A null message is shown as an empty string.
        showMessage(generalResponse.responseMessage ?: "")
    }

    override fun reportError(msg: String, errorType: SessionStatus) {
        hideProgress()
        // LOGIN_AGAIN logs the user out instead of showing the message.
        if (errorType == SessionStatus.LOGIN_AGAIN) {
            logout()
        } else {
            showMessage(msg)
        }
    }
}
