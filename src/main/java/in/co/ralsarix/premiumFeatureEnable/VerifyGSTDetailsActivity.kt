/*
 * Collects a merchant's GST number and GST image, then submits them and subscribes to a premium
 * plan. On start it asks the server for any stored GSTIN and image through checkGstin, which fills
 * the field and records whether an image is already on file. Continue checks the number and builds
 * a multipart form holding the request JSON and an optional shrunk image. It then calls
 * addGstDetail, whose success triggers subscribePlan, and that success opens the dashboard as a
 * new task. Ticking the no-GST box goes straight to subscribing after a confirm dialog, and server
 * replies arrive through the three listener interfaces and onError.
 */
package `in`.co.ralsarix.premiumFeatureEnable

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import androidx.core.content.FileProvider
import com.google.gson.Gson
import `in`.co.ralsarix.BHMerchantApp
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHButton
import `in`.co.ralsarix.customized.BHTextInputEditText
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.dashboard.DashboardActivity
import `in`.co.ralsarix.webservice.MerchantUserInfo
import `in`.co.ralsarix.webservice.EErrorType
import `in`.co.ralsarix.webservice.GeneralResponse
import `in`.co.ralsarix.webservice.ErrorView
import `in`.co.ralsarix.utils.FileUtils
import `in`.co.ralsarix.utils.UserProvider
import `in`.co.ralsarix.utils.loadRawWithGlide
import kotlinx.android.synthetic.main.activity_verify_details.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The activity is its own listener for the GSTIN check, the GST upload and the plan subscription,
 * so each request passes this as its callback.
 */
class VerifyGSTDetailsActivity: BaseActivity(),IMerchantCheckGSTDetailListner,IMerchantAddGSTDeatil,IMerchantSubscribePlan {

    /**
     * Uri of the last loaded image. loadCameraImage falls back to a file Uri built from
     * capturedFile when the result carries no data.
     */
    private var mainUri: Uri? = null
    private lateinit var uniqueID: String
    /**
     * The file whose bytes sendGstDetail uploads. It is set either to a new cache file before the
     * camera starts or to the file resolved from a picked gallery Uri.
     */
    private var capturedFile: File? = null
    /**
     * Set once the server reports a stored image, so sendGstDetail can submit without a new file.
     */
    private var isImageAvailable = false
    /**
     * Becomes an empty string in onCreate when the launch intent has no planID extra.
     */
    private var planId: String? = null

    /**
     * Each view is looked up lazily on first use, so none of these may be touched before
     * setContentView in onCreate.
     */
    private val gstValueLazy: Lazy<BHTextInputEditText> = lazy {
        findViewById<BHTextInputEditText>(R.id.gst_value)
    }
    private val gstValue by gstValueLazy

    private val galleryButtonLazy: Lazy<ImageButton> = lazy {
        findViewById<ImageButton>(R.id.gst_file_upload_gallery_button)
    }
    private val gstFileUploadGalleryButton by galleryButtonLazy

    private val cameraButtonLazy: Lazy<ImageButton> = lazy {
        findViewById<ImageButton>(R.id.gst_file_upload_camera_button)
    }
    private val gstFileUploadCameraButton by cameraButtonLazy

    private val gstImageLazy: Lazy<ImageView> = lazy {
        findViewById<ImageView>(R.id.iv_gst_image)
    }
    private val ivGstImage by gstImageLazy

    private val continueButtonLazy: Lazy<BHButton> = lazy {
        findViewById<BHButton>(R.id.bh_button_continue)
    }
    private val bhButtonContinue by continueButtonLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verify_details)

        initUI()

        // Reading this after initUI is fine, because planId is first used by subscribePlan, which
        // runs only after a server reply or a user tap.
        planId = intent.getStringExtra("planID") ?: ""

    }

    private fun initUI(){
        setupToolbar(findViewById(R.id.dashboard_toolbar))

        // The loader stays up until onMerchantCheckGSTDetailSuccess with code "1" or onError hides
        // it.
        showLoader()
        UserProvider.addUserInRequest(MerchantUserInfo(),this) {
            checkGstin(it,this)
        }

        findViewById<ImageButton>(R.id.bh_toolbar_start).setOnClickListener {
            onBackPressed()
        }
        findViewById<BHTextView>(R.id.title_toolbar_tv).text = getString(R.string.verify_gst_details)


        // Checking the box hides the GST input, the button and the divider. Both dialog choices
        // uncheck the box, which re-enters this listener with false and shows them again.
        // Confirming also subscribes without GST details.
        chbx_donthave_gst.setOnCheckedChangeListener { _, it ->
            if(it){

                gst_ll.visibility = View.GONE
                bhButtonContinue.visibility = View.GONE
                lv_or_view.visibility = View.GONE

                val title = BHMerchantApp.appContext.getString(R.string.attention)
                val message = BHMerchantApp.appContext.getString(R.string.proceed_without_gst)
                val tvPosTitle =  BHMerchantApp.appContext.getString(R.string.confirm)
                val tvNegTitle =  BHMerchantApp.appContext.getString(R.string.cancel)
                showDialog(title,message,tvPosTitle,tvNegTitle,{
                    chbx_donthave_gst.isChecked = false
                    subscribePlan()
                },{
                    chbx_donthave_gst.isChecked = false
                })
            }else{
                gst_ll.visibility = View.VISIBLE
                bhButtonContinue.visibility = View.VISIBLE
                lv_or_view.visibility = View.VISIBLE
            }
        }

        // The gallery pick starts with cameraCode and the camera starts with galleryCode.
        // onActivityResult maps cameraCode to loadGalleryImage and galleryCode to loadCameraImage,
        // so both sides must be changed together.
        gstFileUploadGalleryButton.setOnClickListener {
            showCameraPermissionOr {
                //–pick an image from your gallery
                startActivityForResult(createGalleryIntent(), cameraCode)
            }
        }
        gstFileUploadCameraButton.setOnClickListener {
            showCameraPermissionOr {
                //Open camera
                startActivityForResult(createCameraIntent(), galleryCode)
            }
        }

        bhButtonContinue.setOnClickListener {
            sendGstDetail()
        }
    }

    private fun sendGstDetail(){
        var isValid = true

        val gstin = gstValue.text.toString().trim()
        // Only length is checked: a 15-character entry passes, while a 14-character one stops here
        // with an error on the field.
        if (gstin.length < 15){
            gstValue.error = "Invalid GST number"
            return
        }

        val request = SubmitGSTINForPremiumRequest()
        var _gstin= ""
        // UI calls inside this callback are posted to Dispatchers.Main, so they run on the main
        // thread whatever thread the callback uses.
        UserProvider.addUserInRequest(request,this) {

            it.gstin = gstValue.text.toString().trim()
            _gstin = it.gstin ?: ""

            val json = Gson().toJson(request)
            Log.e("changeAccountJsonData",json)
            val builder = MultipartBody.Builder()
            builder.setType(MultipartBody.FORM)
            // The request JSON travels as the form field invoiceFormatField, next to the image
            // part.
            builder.addFormDataPart("invoiceFormatField", json)
            // There are three cases: a new local file is uploaded; a server-held image sends an
            // empty signatureImg part; with neither, the request is not sent.
            if (capturedFile?.exists() == true) {
                val f = capturedFile as File
                val img = BitmapFactory.decodeFile(f.path)

                // Shrink and recompress the image before upload
                val bitmap = Bitmap.createScaledBitmap(img, 1024, 768, false)
                val upload = File(externalCacheDir, "upload_" + f.name)
                try {
                    val stream = FileOutputStream(upload)
                    bitmap?.compress(Bitmap.CompressFormat.JPEG, 50, stream)
                    stream.flush()
                    stream.close()
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The part keeps the original file name, but its body is the recompressed cache
                // copy.
                builder.addFormDataPart("signatureImg", f.name, RequestBody.create(MediaType.parse("image/*"), upload))
            }else if(isImageAvailable){
                builder.addFormDataPart("signatureImg", "")
            } else {
                GlobalScope.launch(Dispatchers.Main) {
                    showError("GST Image Required")
                }
                isValid = false
            }
            if (isValid) {
                GlobalScope.launch(Dispatchers.Main) {
                    showLoader()
                }
                addGstDetail(builder.build(), it.merchantId, this)
            }
        }
    }

    private fun subscribePlan() {

        UserProvider.addUserInRequest(SubscribePremiumPlanRequest(),this) {

            // An empty planId from onCreate is still assigned here, because only null is skipped.
            val newId = planId
            if (newId != null) {
                it.planId = newId
            }
            GlobalScope.launch(Dispatchers.Main) {
                showLoader()
            }
            subscribePlan(it,this)
        }
    }

    private fun createCameraIntent(): Intent {
        // getCaptureImageOutputUri creates capturedFile, which is why the log line below can
        // dereference it.
        val fileUri: Uri = getCaptureImageOutputUri()

        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        Log.d("InputFilePath:- ", capturedFile!!.absolutePath)
        return intent
    }

    private fun createGalleryIntent(): Intent {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return intent
    }

    private var dateFormat = SimpleDateFormat("yyyyMMddhmmss", Locale.getDefault())

    /**
     * Formats the current time so each capture gets its own file name in getCaptureImageOutputUri.
     */
    private fun generateUniqueID(): String {
        val calendar = Calendar.getInstance()
        uniqueID = dateFormat.format(calendar.time)
        return uniqueID
    }

    private fun getCaptureImageOutputUri(): Uri {
        capturedFile = File(externalCacheDir, "${generateUniqueID()}" + "verify_gst.jpg")
        // The authority is the package name plus .provider and must match a FileProvider declared
        // for the app. The camera app writes the photo to the returned Uri.
        val authority = packageName + ".provider"
        return FileProvider.getUriForFile(this, authority, capturedFile!!)
    }

    @Throws(IOException::class)
    private fun loadGalleryImage(data: Intent?, imageView: ImageView) {
        if (data != null){
            // Storing the resolved file here lets sendGstDetail later upload the picked image.
            capturedFile = FileUtils.getFile(this, data.data!!)
            mainUri = data.data!!
        }
        // The preview is shown only when FileUtils.getPath can resolve the Uri.
        if(FileUtils.getPath(this, mainUri)!=null) {
            imageView.setImageBitmap(MediaStore.Images.Media.getBitmap(contentResolver, mainUri))
            imageView.visibility = View.VISIBLE
        }

    }

    private fun loadCameraImage(data: Intent?, imageView: ImageView) {
        try {
            // A camera launched with EXTRA_OUTPUT may return no data, in which case the photo is
            // read back from capturedFile.
            mainUri = if (data != null) data.data!! else Uri.fromFile(capturedFile)
            imageView.setImageBitmap(MediaStore.Images.Media.getBitmap(contentResolver, mainUri))
            imageView.visibility = View.VISIBLE
            Log.d("OutPutFilePath:- ", mainUri.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private val cameraCode = 101
    private val galleryCode = 102

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            // Any other outcome, including a result without data, tries the camera output file. An
            // exception while loading does the same.
            if (resultCode == Activity.RESULT_OK && data != null) {
                if (requestCode == cameraCode) {
                    loadGalleryImage(data,ivGstImage)
                } else if (requestCode == galleryCode) {
                    loadCameraImage(data,ivGstImage)
                }
            }else {
                loadCameraImage(data,ivGstImage)
                Log.d("ImageDataNull:- ", "Error in Loading Null Data Image!!")
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            loadCameraImage(data,ivGstImage)
            Log.d("ExceptionImageData:- ", "Error Exception in Loading Image!!")
        }
    }


    /**
     * On code "1" this fills the field. When a non-empty signaturePath comes back, it loads that
     * image with Glide and records that an image exists; otherwise the preview is hidden.
     */
    override fun onMerchantCheckGSTDetailSuccess(resp: CheckGSTINForPremiumResponse) {

        if (resp.responseCode=="1"){
            hideLoader()
            if (resp.gstin!=null) {
                gstValue.setText(resp.gstin)
            }
            if (resp.signaturePath!=null && resp.signaturePath!=""){
                isImageAvailable = true
                ivGstImage.visibility = View.VISIBLE
                loadRawWithGlide(resp.signaturePath!!, ivGstImage)
            } else{
                ivGstImage.visibility = View.GONE
            }
        }else {
            ErrorView.showError(this, resp.responseMessage)
        }
    }


    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * A LOGIN_AGAIN error logs the user out, and every other type shows the message.
     */
    override fun onError(msg: String, typeE: EErrorType) {
        hideLoader()

        when(typeE) {
            EErrorType.LOGIN_AGAIN -> logout()
            else -> showError(msg)
        }
    }

    /**
     * On code "1" the dialog's only action opens DashboardActivity with CLEAR_TASK and NEW_TASK,
     * which removes this screen and the rest of the back stack.
     */
    override fun onMerchantSubscribePlanSuccess(it: GeneralResponse) {

        if(it.responseCode=="1") {
            hideLoader()

            showDialog(getString(R.string.thank_you),
                    it.responseMessage,
                    getString(R.string.continue_),
                    "",{
                        val intent = Intent(this, DashboardActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                        finish()
                    })
        }else {
            ErrorView.showError(this, it.responseMessage)
        }
    }

    /**
     * A successful GST upload chains straight into subscribePlan, which shows the loader again for
     * the next request.
     */
    override fun onMerchantAddGSTDeatilSuccess(it: GeneralResponse) {

        if (it.responseCode=="1"){
            hideLoader()
            subscribePlan()
        }else {
            ErrorView.showError(this, it.responseMessage)
        }
    }

}
