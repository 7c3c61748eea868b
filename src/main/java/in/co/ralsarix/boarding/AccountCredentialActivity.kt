/*
 * Collects a merchant's bank account details and a cancelled-cheque photo, then either submits the
 * whole merchant registration as a multipart upload or re-verifies only the bank details,
 * depending on the "login_to_registration" extra. The MerchantRegistration passed in the intent is
 * the shared state. onCreate fills the fields from it, the bank-list result and the submit path
 * write back into it, and going back returns it to the caller. Every field edit and image result
 * ends in enableDisableSubmitButton, which decides whether submit is enabled. Server replies
 * arrive in onBoardingStatus for registration and in onParamsUpdated for re-verification, and each
 * routes the user onward from there.
 */
package `in`.co.ralsarix.boarding

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import androidx.core.content.FileProvider
import com.google.gson.Gson
import `in`.co.ralsarix.AppPreferences
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.R
import `in`.co.ralsarix.ViewIds
import `in`.co.ralsarix.customized.BHButton
import `in`.co.ralsarix.customized.BHTextInputEditText
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.customized.MaskTextWatcher
import `in`.co.ralsarix.webservice.BoardingStatusListener
import `in`.co.ralsarix.webservice.ParamsListener
import `in`.co.ralsarix.webservice.SessionStatus
import `in`.co.ralsarix.webservice.bonusPeRegistrationCall
import `in`.co.ralsarix.webservice.bonusPeReverifyBankDetail
import `in`.co.ralsarix.utils.ActivityRequestCode
import `in`.co.ralsarix.utils.FileUtils
import `in`.co.ralsarix.utils.UserProvider
import `in`.co.ralsarix.utils.generateUniqueID
import `in`.co.ralsarix.utils.getFileName
import `in`.co.ralsarix.utils.ifscValidation
import `in`.co.ralsarix.utils.loadDrawableImageWithGlide
import `in`.co.ralsarix.utils.loadRawWithGlide
import `in`.co.ralsarix.utils.shrinkBitmap
import `in`.co.ralsarix.account.BoardingDetailActivity
import `in`.co.ralsarix.dashboard.DashboardActivity
import `in`.co.ralsarix.microsite.AddUpdateProductActivity
import `in`.co.ralsarix.microsite.MicroSiteV2Activity
import `in`.co.ralsarix.promotion.CreatePromotionActivity
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.apache.commons.io.IOUtils

class AccountCredentialActivity : BaseActivity() , BoardingStatusListener, ParamsListener {

    private val toolbarStartButton by lazy { findViewById<ImageButton>(R.id.bh_toolbar_start) }
    private val toolbarTextView by lazy { findViewById<BHTextView>(R.id.title_toolbar_tv) }
    private val bankLogoImage by lazy { findViewById<ImageView>(R.id.iv_bank_logo) }
    private val bankName by lazy { findViewById<BHTextView>(R.id.tv_bank_name) }
    private val accountNumber by lazy { findViewById<BHTextInputEditText>(R.id.account_number_value) }
    private val ifscCode by lazy { findViewById<BHTextInputEditText>(R.id.ifsc_code_value) }
    private val account_holder_value by lazy { findViewById<BHTextInputEditText>(R.id.account_holder_value) }
    private val account_number_reverify_value by lazy { findViewById<BHTextInputEditText>(R.id.account_number_reverify_value) }
    private val submitButton by lazy { findViewById<BHButton>(R.id.bh_button_continue) }
    /**
     * Defaults to false when the extra is absent, so a caller that does not set it always gets the
     * full registration upload on submit.
     */
    private val loginToRegistration by lazy { intent.getBooleanExtra("login_to_registration", false) }

    /**
     * The non-null cast throws if the extra is missing or has another type; because the property
     * is lazy, this happens on first access during onCreate. The same instance is mutated here and
     * handed back in finishWithCredentials.
     */
    private val bonusPeRegistrationModal by lazy { intent?.getSerializableExtra("account_credential_details") as MerchantRegistration }
    /**
     * Stays null until a gallery or camera result produces a file; both the submit button state
     * and the submit click require it to be non-null.
     */
    private var cancelCheque:BoardingImage?=null
    /**
     * Set to a fresh cache file each time the camera intent is built, and replaced by the resolved
     * or copied file when an image comes from the gallery. onActivityResult reads it to build
     * cancelCheque.
     */
    private var capturedFile: File? = null
    /**
     * Assigned only inside the gallery and camera result handlers, so reading it before either has
     * run throws; that exception is caught in onActivityResult.
     */
    private lateinit var mainUri: Uri

    companion object {
        private const val ACCOUNT_DETAIL_KEY:String = "account_credential_details"
    }

    /**
     * Enables submit only when a bank id is set, the holder name is non-blank, the account number
     * is non-empty and matches the confirmation ignoring case, the IFSC is exactly 11 characters
     * and passes ifscValidation, and a cheque image exists. It is re-run on every text change and
     * after each bank or image result, so any single failing condition keeps the button disabled.
     */
    private fun enableDisableSubmitButton()
    {
        val beneBankId=bonusPeRegistrationModal.beneBankId
        if(!beneBankId.isNullOrEmpty() && !account_holder_value.text.toString().trim().isBlank()){
            val accountNumberKey = accountNumber.text.toString().trim()
            val accountNumberConfirmKey=account_number_reverify_value.text.toString().trim()
           val ifscCodeKey=ifscCode.text.toString().trim()

            // Example: account "12345" and confirmation "12345", IFSC of 11 characters that
            // validates, and a cheque picked gives enabled; a 10-character IFSC gives disabled
            // even when everything else holds.
            if(accountNumberKey?.isEmpty()==false && accountNumberKey.equals(accountNumberConfirmKey, ignoreCase = true) && ifscCodeKey?.isEmpty()==false &&  ifscCodeKey?.isBlank()==false && ifscCodeKey?.length==11 && ifscValidation(ifscCodeKey) && cancelCheque!=null){
              submitButton.isEnabled= true
            }else{
                submitButton.isEnabled= false
            }
        }else{
            submitButton.isEnabled= false
        }
    }

    /**
     * Building this intent has a side effect: getCaptureImageOutputUri creates a new capturedFile,
     * so each camera launch writes to its own file.
     */
    private fun createCameraIntent(): Intent {
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            putExtra(MediaStore.EXTRA_OUTPUT, getCaptureImageOutputUri())
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
    }

    private fun createGalleryIntent(): Intent {
        return Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
    }

    /**
     * The name is generateUniqueID output followed by a fixed suffix, placed in the external
     * cache. The "$packageName.provider" authority must match a FileProvider declared for this
     * app, or getUriForFile throws.
     */
    private fun getCaptureImageOutputUri(): Uri? {
        capturedFile = File(externalCacheDir, generateUniqueID() +  "account_credential_Checq" +  "__image.jpg")
        return FileProvider.getUriForFile(this, "$packageName.provider", capturedFile!!)
    }

    /**
     * Copies the typed fields into the model and adds the model as a JSON "registrationData" part.
     * It then attaches, in order, the PAN images, both address-proof lists, the cheque and the
     * profile image. Before being attached, each image file is overwritten on disk with a 1024x768
     * JPEG at quality 50, so the original file content is replaced and a second submit re-encodes
     * the already reduced file.
     */
    private fun merchantRegister(){

        // Only an empty string falls back to UserProvider.mid; a null merchantId stays null and
        // becomes "0" in the call at the end.
        bonusPeRegistrationModal.merchantId = if (bonusPeRegistrationModal?.merchantId == "") UserProvider.mid else bonusPeRegistrationModal?.merchantId
        bonusPeRegistrationModal.accountNumber=accountNumber.text.toString().trim()
        bonusPeRegistrationModal.ifscCode=ifscCode.text.toString().trim()
        bonusPeRegistrationModal.accountHolderName=account_holder_value.text.toString().trim()
        //Submit the form to upload file to the server.

        var bitmap: Bitmap?
        var img:BoardingImage

        // Serialised after the assignments above, so the JSON carries the account number, IFSC and
        // holder name as typed.
        val requestBody = Gson().toJson(bonusPeRegistrationModal)

        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)

        // This sends the files as a multipart form request.
        builder.addFormDataPart("registrationData",requestBody)
        // Each image is scaled down and recompressed in place before it is attached.

        if (bonusPeRegistrationModal.panCardFileList?.isNotEmpty() == true) {
            for (i in 0 until bonusPeRegistrationModal.panCardFileList.size) {
                img= bonusPeRegistrationModal.panCardFileList[i]
                val f = File(img.imageAbsPath)
                bitmap = BitmapFactory.decodeFile(f.path)
                // createScaledBitmap forces exactly 1024x768 and does not keep the aspect ratio: a
                // 3000x4000 portrait photo ends up stretched into landscape proportions.
                val scaled_one: Bitmap = Bitmap.createScaledBitmap(bitmap, 1024, 768, false)
                try {
                    val fos = FileOutputStream(f)
                    // If writing throws, the exception is only printed and the part below is still
                    // added from whatever the file holds.
                    scaled_one?.compress(Bitmap.CompressFormat.JPEG, 50, fos)
                    fos.flush()
                    fos.close()
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                // The part is built from the File itself, so its bytes are read when the request
                // body is written, after the overwrite above.
                builder.addFormDataPart(img.imageTagName, img.imageName, RequestBody.create( MediaType.parse("image/*") , f))
            }
        }

        if (bonusPeRegistrationModal.addressProofFilesListOne?.isNotEmpty() == true) {
            for (i in 0 until bonusPeRegistrationModal.addressProofFilesListOne.size) {
                img= bonusPeRegistrationModal.addressProofFilesListOne[i]
                val f = File(img.imageAbsPath)
                bitmap = BitmapFactory.decodeFile(f.path)
                val scaled_one: Bitmap = Bitmap.createScaledBitmap(bitmap, 1024, 768, false)
                try {
                    val fos = FileOutputStream(f)
                    scaled_one?.compress(Bitmap.CompressFormat.JPEG, 50, fos)
                    fos.flush()
                    fos.close()
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                // Frees the scaled bitmap's pixel memory once it has been written to disk.
                scaled_one?.recycle()

                builder.addFormDataPart(img.imageTagName, img.imageName, RequestBody.create( MediaType.parse("image/*") , f))
            }
        }
        if (bonusPeRegistrationModal.addressProofFilesListTwo?.isNotEmpty() == true) {
            for (i in 0 until bonusPeRegistrationModal.addressProofFilesListTwo.size) {
                img= bonusPeRegistrationModal.addressProofFilesListTwo[i]
                val f = File(img.imageAbsPath)
                bitmap = BitmapFactory.decodeFile(f.path)
                val scaled_one: Bitmap = Bitmap.createScaledBitmap(bitmap, 1024, 768, false)
                try {
                    val fos = FileOutputStream(f)
                    scaled_one?.compress(Bitmap.CompressFormat.JPEG, 50, fos)
                    fos.flush()
                    fos.close()
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                builder.addFormDataPart(img.imageTagName, img.imageName, RequestBody.create( MediaType.parse("image/*") , f))
            }
        }
        // The cheque part uses the "accountCancelCheque" tag set in onActivityResult and goes
        // through the same overwrite-then-attach steps as the lists above.
        if (cancelCheque != null) {
            val img= cancelCheque
            val f = File(img?.imageAbsPath)
            bitmap = BitmapFactory.decodeFile(f.path)
            val scaled_one: Bitmap = Bitmap.createScaledBitmap(bitmap, 1024, 768, false)
            try {
                val fos = FileOutputStream(f)
                scaled_one?.compress(Bitmap.CompressFormat.JPEG, 50, fos)
                fos.flush()
                fos.close()
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            scaled_one?.recycle()

            builder.addFormDataPart(cancelCheque?.imageTagName, cancelCheque?.imageName, RequestBody.create( MediaType.parse("image/*") , f))
        }

        if (bonusPeRegistrationModal.profileImage!=null ) {
                val f = File(bonusPeRegistrationModal.profileImage?.imageAbsPath)
                bitmap = BitmapFactory.decodeFile(f.path)
                val scaled_one: Bitmap = Bitmap.createScaledBitmap(bitmap, 1024, 768, false)
                try {
                    val fos = FileOutputStream(f)
                    scaled_one.compress(Bitmap.CompressFormat.JPEG, 50, fos)
                    fos.flush()
                    fos.close()
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                builder.addFormDataPart(bonusPeRegistrationModal.profileImage?.imageTagName, bonusPeRegistrationModal.profileImage?.imageName, RequestBody.create( MediaType.parse("image/*") , f))
        }

        // The progress indicator is hidden again in onBoardingStatus or reportError, whichever
        // callback the request ends in.
        showProgress()
        val requestBodyOne = builder.build()
        // The reply reaches onBoardingStatus or reportError through this activity acting as the
        // listener.
        bonusPeRegistrationCall(requestBodyOne, bonusPeRegistrationModal?.merchantId ?: "0" , this)
    }


    /**
     * Picks the request by the intent extra: re-verifying bank details sends no images, while
     * registration uploads the full form.
     */
    private fun registerMerchant(){
        if (loginToRegistration) {
            reverifyBankDetail()
        }
        else{
            merchantRegister()
        }
    }

    /**
     * The request is filled inside the addUserInRequest callback, using the user info it supplies
     * for the merchant and user ids. Bank id comes from the model, and bank name from the
     * displayed text. The reply arrives in onParamsUpdated, which hides the progress shown here.
     */
    private fun reverifyBankDetail(){
        showProgress()
        val bankAccountDetails =  BankAccountDetails()
        UserProvider.addUserInRequest(bankAccountDetails,this){
            userInfo->
            bankAccountDetails.merchantId = userInfo.merchantId
            bankAccountDetails.userId = userInfo.userId
            bankAccountDetails.accountNumber = accountNumber.text.toString().trim()
            bankAccountDetails.ifscCode=ifscCode.text.toString().trim()
            bankAccountDetails.bankId=bonusPeRegistrationModal.beneBankId
            bankAccountDetails.bankName=bankName.text.toString().trim()
            bankAccountDetails.accountHolderName=account_holder_value.text.toString().trim()
            bonusPeReverifyBankDetail(bankAccountDetails,this)
        }
    }

    /**
     * Copies only non-empty trimmed values into the model, so a field the user cleared leaves the
     * earlier stored value in place. The confirmation field is never copied. The result is always
     * RESULT_OK, even when nothing was entered.
     */
    private fun finishWithCredentials() {

        var valueOne:String?

        valueOne=bankName.text.toString().trim()
        if(!TextUtils.isEmpty(valueOne)) bonusPeRegistrationModal.bankName=valueOne

        valueOne=account_holder_value.text.toString().trim()
        if(!TextUtils.isEmpty(valueOne)) bonusPeRegistrationModal.accountHolderName=valueOne

        valueOne=accountNumber.text.toString().trim()
        if(!TextUtils.isEmpty(valueOne)) bonusPeRegistrationModal.accountNumber=valueOne

        valueOne=ifscCode.text.toString().trim()
        if(!TextUtils.isEmpty(valueOne)) bonusPeRegistrationModal.ifscCode=valueOne

        val data = Intent()
        data.putExtra(ACCOUNT_DETAIL_KEY, bonusPeRegistrationModal)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * Both the system back action and the toolbar start button end here, so leaving this screen
     * always returns the model to the caller.
     */
    override fun onBackPressed() {
        finishWithCredentials()
    }

    /**
     * Uses the result intent's data URI when present, otherwise a file URI for capturedFile. The
     * image is read through MediaStore.getBitmap and passed to shrinkBitmap with capturedFile; if
     * capturedFile is null, the view gets a null bitmap but is still made visible.
     */
    private fun loadCapturedImage(data: Intent?, imageView: ImageView) {
        // On every version, the result intent's data is used as the image URI when it is
        // non-null. Otherwise the file handed to the camera is used.
        mainUri = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            if (data?.data != null) {
                data.data as Uri
            } else {
                Uri.fromFile(capturedFile)
            }
        } else {
            if (data?.data != null) {
                data.data as Uri
            } else {
                Uri.fromFile(capturedFile)
            }
        }

        val bitmap = capturedFile?.let { shrinkBitmap(it, MediaStore.Images.Media.getBitmap(contentResolver,mainUri )) }

        imageView.setImageBitmap(bitmap)
        imageView.visibility = View.VISIBLE
    }

    /**
     * Copies the picked content into the external cache under its display name. The stream and the
     * descriptor are closed in finally even when the copy throws. capturedFile ends up holding the
     * value returned by FileUtils.toFile for the same URI.
     */
    private fun copyImageFromUri(mainUri: Uri){
        val parcelFileDescriptor = contentResolver.openFileDescriptor(mainUri, "r", null)
        val ins = FileInputStream(parcelFileDescriptor?.fileDescriptor)
        try {
            val cacheDir = externalCacheDir
            val destFile = File(cacheDir,
                File(getFileName(contentResolver,mainUri)).name)
            // Rejects names whose canonical path leaves the cache directory: a display name of
            // ".." stays ".." after File(...).name, resolves to the cache's parent and throws. The
            // check is skipped when externalCacheDir is null.
            if (cacheDir != null && !destFile.canonicalPath.startsWith(cacheDir.canonicalPath + File.separator)) {
                throw IllegalArgumentException("Invalid file name")
            }
            val outputStream = FileOutputStream(destFile)
            outputStream.use { IOUtils.copy(ins, it) }

            capturedFile = destFile
            capturedFile = FileUtils.toFile(this, mainUri)
        } finally {
            ins.close()
            parcelFileDescriptor?.close()
        }
    }

    /**
     * Up to Android P, the picked URI is turned straight into a file. On newer versions the
     * content is first copied into the cache. A null intent leaves mainUri and capturedFile as
     * they were.
     */
    private fun loadGalleryImage(data: Intent?, imageView: ImageView){
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            if(data!=null) {
                mainUri = data.data as Uri
                capturedFile = FileUtils.toFile(this, mainUri)
            }
        }
        else{
            if(data!=null) {
                mainUri = data.data as Uri
                copyImageFromUri(mainUri)
            }
        }

        // Returns without showing the image when the URI cannot be resolved. capturedFile has
        // already been set by then, so the caller can still build cancelCheque from it.
        if (FileUtils.resolveUri(this, mainUri) == null)
            return

        imageView.setImageBitmap(MediaStore.Images.Media.getBitmap(contentResolver, mainUri))
        imageView.visibility = View.VISIBLE
    }

    /**
     * Saves the submitted business category id into the stored user info on the main thread. The
     * dialog's action opens RegistrationSuccessActivity with the returned HTML and clears the
     * task, which removes this screen.
     */
    private fun showRegistrationSuccess(resp:HtmlPageResponse){

        AppPreferences.fetchUserInfo {
            if(it!=null){
                GlobalScope.launch(Dispatchers.Main) {
                    it["businesscategoryid"]=bonusPeRegistrationModal.businessCategoryId.toString()
                    AppPreferences.saveUserInfo(it)
                }
            }
        }

        showAlertDialog(getString(R.string.thank_you),resp.responseMessage,getString(R.string.ok),""){
            Intent(this,RegistrationSuccessActivity::class.java).apply {
                putExtra("htmlData", resp.html)
                flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }.also {
                startActivity(it)
            }
        }

    }


    /**
     * Only a response code of "1" counts as success; any other code shows the server message and
     * leaves the form as it is.
     */
    override fun onBoardingStatus(resp: HtmlPageResponse) {
        hideProgress()
        if(resp.responseCode == "1"){
            showRegistrationSuccess(resp)
        }
        else showMessage(resp.responseMessage)
    }

    /**
     * A LOGIN_AGAIN status sends the user to loginAgain; every other error is only shown as a
     * message.
     */
    override fun reportError(msg: String, typeE: SessionStatus) {
        hideProgress()
        when(typeE){
            SessionStatus.LOGIN_AGAIN->loginAgain()
            else-> showMessage(msg)
        }
    }


    /**
     * On "1", the work runs in a background coroutine. It merges every non-empty response value
     * into the stored user info under lower-cased keys (for example "isAccountVerified" becomes
     * "isaccountverified"), saves it, refreshes UserProvider, and reads the flags back from the
     * merged map. Missing flags default to "false", and a missing category id defaults to "".
     */
    override fun onParamsUpdated(resp: HashMap<String, String>) {
        if(resp["responseCode"]=="1"){

            GlobalScope.launch {
                AppPreferences.putBoolean("impg", true)
                val map = AppPreferences.getUserInfo()?: HashMap()
                resp.forEach {
                    if(!TextUtils.isEmpty(it.value)) map[it.key.toLowerCase(Locale.ENGLISH)]=it.value
                }
                AppPreferences.saveUserInfo(map)
                UserProvider.refresh()
                val isConfirmed=map["isconfirmed"]?: "false"
                val isMicrosite=map["ismicrosite"]?: "false"
                val isProduct=map["isproduct"]?: "false"
                val isPromotion=map["ispromotion"]?: "false"
                val isBoardedMerchant=map["isboardedmerchant"]?: "false"
                val isAccountVerified=map["isaccountverified"]?: "false"
                val bCatId=map["businesscategoryid"]?: ""
                Log.d("New Login Key:- ", isBoardedMerchant)

                // UI work and navigation are switched to the main thread, where the progress
                // indicator is also hidden.
                GlobalScope.launch(Dispatchers.Main) {
                    hideProgress()

                    // An empty category id is not "0", so it passes this check. Only "0", or an
                    // account that is not verified, ends in just a message.
                    if(bCatId!="0") {
                        if(isAccountVerified.toBoolean()) {
                            showMessage(resp.get("responseMessage") ?: "")
                            val isMch = isBoardedMerchant.toBoolean()
                            AppPreferences.putBoolean("dsds", isMch)
                            // A verified account that is not a boarded merchant goes straight to
                            // the dashboard, which clears the task.
                            if(!isMch) {
                                Intent(this@AccountCredentialActivity, DashboardActivity::class.java).apply {
                                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                }.also {
                                    startActivity(it)
                                    finish()
                                }
                            }
                            else if (!AppPreferences.getBoolean("skip") && (isConfirmed.toBoolean()==false || isMicrosite.toBoolean()==false || isProduct.toBoolean()==false || isPromotion.toBoolean()==false)) {
                                // Example: confirmed and microsite true with product false opens
                                // AddUpdateProductActivity; confirmed false opens
                                // BoardingDetailActivity; confirmed, microsite and product true
                                // with promotion false opens CreatePromotionActivity. This
                                // activity is not finished on this branch.
                                val intent = if(isConfirmed.toBoolean() && !isMicrosite.toBoolean()) Intent(this@AccountCredentialActivity, MicroSiteV2Activity::class.java)
                                else if(isConfirmed.toBoolean() && isMicrosite.toBoolean() && !isProduct.toBoolean()) Intent(this@AccountCredentialActivity, AddUpdateProductActivity::class.java)
                                else if(isConfirmed.toBoolean() && !isPromotion.toBoolean()) Intent(this@AccountCredentialActivity, CreatePromotionActivity::class.java)
                                else Intent(this@AccountCredentialActivity, BoardingDetailActivity::class.java)
                                intent.putExtra("isFromBoarding", true)
                                startActivity(intent)
                            }
                            else{
                                // Reached when "skip" is set or all four setup flags are true.
                                Intent(this@AccountCredentialActivity, DashboardActivity::class.java).apply {
                                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                }.also { intent->
                                    startActivity(intent)
                                    finish()
                                }
                            }
                        }
                        else{
                            GlobalScope.launch(Dispatchers.Main) {
                                showMessage(resp.get("responseMessage") ?: "")
                            }
                        }
                    }
                    else{
                        GlobalScope.launch(Dispatchers.Main) {
                           showMessage(resp.get("responseMessage") ?: "")
                        }
                    }
                }
            }

        }
        else{
            hideProgress()
            showMessage(resp.get("responseMessage") ?: "")
        }
    }





    /**
     * Non-OK results are ignored. Any exception while handling a result, such as a failed cast or
     * an unreadable image, is printed and swallowed, so state changes made before the failure are
     * kept.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {


            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == ActivityRequestCode.BANK_NAME_REQUEST_CODE.code) {
                    // The bank list returns a MerchantRegistration, but only its bank name and
                    // bank id are copied into the model; the logo is only displayed.
                    val extrasValue = data?.getSerializableExtra("account_credential_details") as MerchantRegistration
                    bankName.text = extrasValue.bankName
                    loadRawWithGlide(extrasValue.bankLogo.toString(), bankLogoImage)
                    bonusPeRegistrationModal.bankName = extrasValue.bankName
                    bonusPeRegistrationModal.beneBankId = extrasValue.beneBankId
                    enableDisableSubmitButton()
                }

                if (requestCode == ActivityRequestCode.UPLOAD_IMAGE_GALLERY_PICK_REQUEST_CODE.code) {
                    val imageView: ImageView =
                        findViewById(R.id.iv_image_cancel_cheque)
                    loadGalleryImage(data, imageView)
                    // A gallery pick that yields no file leaves cancelCheque as before, so an
                    // earlier image stays selected.
                    if (capturedFile != null) {
                        cancelCheque = capturedFile?.let {
                            BoardingImage(
                                "accountCancelCheque",
                                it.absolutePath, it.name
                            )
                        }
                        enableDisableSubmitButton()
                    }
                }

                if (requestCode == ActivityRequestCode.UPLOAD_IMAGE_CAMERA_PICK_REQUEST_CODE.code) {
                    val imageView: ImageView =
                        findViewById(R.id.iv_image_cancel_cheque)
                    loadCapturedImage(data, imageView)
                    // The cheque is built from capturedFile, the file created when the camera
                    // intent was launched.
                    if (capturedFile != null) {
                        cancelCheque = capturedFile?.let {
                            BoardingImage(
                                "accountCancelCheque",
                                it.absolutePath, it.name
                            )
                        }
                        enableDisableSubmitButton()
                    }
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Prefills each field only when the model holds a non-empty value. In the
     * login_to_registration case, bank name, account number and IFSC are then set unconditionally,
     * and a placeholder logo is shown when the model has none.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.account_credential)
        setSupportActionBar( findViewById(R.id.dashboard_toolbar))
        toolbarStartButton.setOnClickListener {
            onBackPressed()
        }
        toolbarTextView.text=getString(R.string.account_details)
        if(!TextUtils.isEmpty(bonusPeRegistrationModal.accountHolderName)) account_holder_value.setText(bonusPeRegistrationModal.accountHolderName)
        if(!TextUtils.isEmpty(bonusPeRegistrationModal.accountNumber)) accountNumber.setText(bonusPeRegistrationModal.accountNumber)
        if(!TextUtils.isEmpty(bonusPeRegistrationModal.ifscCode)) ifscCode.setText(bonusPeRegistrationModal.ifscCode)
        if(!TextUtils.isEmpty(bonusPeRegistrationModal.bankName)) bankName.text=bonusPeRegistrationModal.bankName
        if(bonusPeRegistrationModal.bankLogo?.isNotEmpty()==true) bonusPeRegistrationModal.bankLogo?.let {loadRawWithGlide(it,bankLogoImage)}

        if (loginToRegistration) {
            bankName.text=bonusPeRegistrationModal.bankName
            accountNumber.setText(bonusPeRegistrationModal.accountNumber)
            ifscCode.setText(bonusPeRegistrationModal.ifscCode)
            if (!TextUtils.isEmpty(bonusPeRegistrationModal.bankLogo))
                loadRawWithGlide(bonusPeRegistrationModal.bankLogo ?: "", bankLogoImage)
            else loadDrawableImageWithGlide(R.mipmap.ic_bank_placeholder, bankLogoImage)
        }

        // Both launches are wrapped in runWithPermission; their results come back in
        // onActivityResult under the matching request codes.
        findViewById<ImageButton>(ViewIds.upload_camera_button).setOnClickListener {
            runWithPermission {
                startActivityForResult(createCameraIntent(),ActivityRequestCode.UPLOAD_IMAGE_CAMERA_PICK_REQUEST_CODE.code)
            }
        }

        findViewById<ImageButton>(ViewIds.upload_gallery_button).setOnClickListener {
            runWithPermission {
                startActivityForResult(createGalleryIntent(),ActivityRequestCode.UPLOAD_IMAGE_GALLERY_PICK_REQUEST_CODE.code)
            }
        }

        // Sends the current model to the bank list; the choice comes back in the
        // BANK_NAME_REQUEST_CODE branch of onActivityResult.
        bankName.setOnClickListener {
            Intent(this,BankListActivity::class.java).apply {
                putExtra(ACCOUNT_DETAIL_KEY, bonusPeRegistrationModal)
            }.also {
                startActivityForResult(it,ActivityRequestCode.BANK_NAME_REQUEST_CODE.code)
            }
        }

        // Runs the same checks as enableDisableSubmitButton, in order, and shows a message for the
        // first one that fails. An IFSC of the wrong length, or one that fails ifscValidation,
        // gets the same message as an empty IFSC.
        submitButton.setOnClickListener {
            if(bonusPeRegistrationModal.beneBankId.isNullOrEmpty()){
                showMessage(getString(R.string.select_bank_name))
                return@setOnClickListener
            }
            else if(TextUtils.isEmpty(account_holder_value.text.toString().trim())){
                showMessage(getString(R.string.account_holder_empty))
                return@setOnClickListener
            }
            else{
               val accountNumberKey= accountNumber.text.toString().trim()
               if(TextUtils.isEmpty(accountNumberKey)){
                   showMessage(getString(R.string.account_number_not_empty))
                   return@setOnClickListener
               }
                else{
                    val accountNumberConfirmKey= account_number_reverify_value.text.toString().trim()
                    if(!accountNumberKey.equals(accountNumberConfirmKey, ignoreCase = true)){
                        showMessage(getString(R.string.reverify_account_number_failure))
                        return@setOnClickListener
                    }
                    else{
                       val ifscCodeKey= ifscCode.text.toString().trim()
                       if(TextUtils.isEmpty(ifscCodeKey)){
                           showMessage(getString(R.string.ifsc_not_empty))
                           return@setOnClickListener
                       }
                        else if(ifscCodeKey.length==11 && ifscValidation(ifscCodeKey))
                       {
                           if(cancelCheque==null){
                               showMessage("Account cheque or passbook copy required")
                               return@setOnClickListener
                           }

                           registerMerchant()
                           return@setOnClickListener

                       }
                        else{
                           showMessage(getString(R.string.ifsc_not_empty))
                           return@setOnClickListener
                       }
                    }
                }
            }
        }

        // The mask watcher is registered before the generic validation watcher added at the end of
        // onCreate, so it runs first on each IFSC edit.
        ifscCode.addTextChangedListener(MaskTextWatcher(ifscCode,"####0\$\$\$\$\$\$",11))
        // Sets the icon on the confirmation field: a green check when both fields are non-empty
        // and equal, a red cross when the confirmation is non-empty but differs or the account
        // number is empty, and no icon when the confirmation is empty.
        accountNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {

                val accountNumberReverify = account_number_reverify_value.text.toString()
                if (!TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(accountNumberReverify)) {
                    if (s.toString() == accountNumberReverify) {
                        account_number_reverify_value.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_green_24dp, 0)
                    } else {
                        account_number_reverify_value.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_red_cross24dp, 0)
                    }
                } else if (!TextUtils.isEmpty(accountNumberReverify)) {
                    account_number_reverify_value.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_red_cross24dp, 0)
                } else if (accountNumberReverify.isNullOrEmpty()) {
                    account_number_reverify_value.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }


            }
        })

        // Applies the same icon rules from the confirmation side, so the icon stays current
        // whichever of the two fields is edited.
        account_number_reverify_value.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {

                val accountNumberText = accountNumber.text.toString()
                if (!TextUtils.isEmpty(accountNumberText) && !TextUtils.isEmpty(s.toString())) {
                    if (accountNumberText == s.toString()) {
                        account_number_reverify_value.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_green_24dp, 0)
                    } else {
                        account_number_reverify_value.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_red_cross24dp, 0)
                    }
                } else if (!TextUtils.isEmpty(s.toString())) {
                    account_number_reverify_value.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_red_cross24dp, 0)
                } else if (s.isNullOrEmpty()) {
                    account_number_reverify_value.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }


            }
        })
        // Registered after the other watchers, so every edit in these four fields re-evaluates the
        // submit button; the account number and IFSC fields each carry two watchers.
        accountNumber.addTextChangedListener(ValidationGenericWatcher())
        account_number_reverify_value.addTextChangedListener(ValidationGenericWatcher())
        account_holder_value.addTextChangedListener(ValidationGenericWatcher())
        ifscCode.addTextChangedListener(ValidationGenericWatcher())
    }

    /**
     * Only afterTextChanged acts, re-running enableDisableSubmitButton once the edit is final.
     */
    inner class ValidationGenericWatcher() : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable) {
            enableDisableSubmitButton()
        }
    }
}
