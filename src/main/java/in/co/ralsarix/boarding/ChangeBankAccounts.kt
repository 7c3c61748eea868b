/*
 * Collects a replacement bank account (number, re-entered number, holder name, IFSC, bank, reason,
 * an address-proof type and up to five document images) and posts it as one multipart form.
 * onCreate fills fields from the launching intent's extras, starts loading the address-proof list,
 * and wires buttons that open the camera, the gallery or the bank list, each with its own request
 * code. onActivityResult routes each result by that code into the attachmentFiles slot for its
 * document. capturedFile carries the image file from the launch to the result.
 * validateAndSendRequest checks the form, builds a JSON part and resized image parts, and passes
 * them to postBankAccountChange, whose outcome arrives in onBankAccountChangeSuccess or onError.
 */
package `in`.co.ralsarix.boarding

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.text.HtmlCompat
import com.google.gson.Gson
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.DialogHelper
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHAutoCopleteTextView
import `in`.co.ralsarix.customized.BHButton
import `in`.co.ralsarix.customized.BHCheckBox
import `in`.co.ralsarix.customized.BHTextInputEditText
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.general.TandCsActivity
import `in`.co.ralsarix.microsite.CallbackTextWatcher
import `in`.co.ralsarix.utils.FileUtils
import `in`.co.ralsarix.utils.UserProvider
import `in`.co.ralsarix.utils.ifscValidation
import `in`.co.ralsarix.utils.loadDrawableImageWithGlide
import `in`.co.ralsarix.utils.loadRawWithGlide
import `in`.co.ralsarix.webservice.ConfigKey
import `in`.co.ralsarix.webservice.EErrorType
import `in`.co.ralsarix.webservice.ErrorListener
import `in`.co.ralsarix.webservice.GeneralResponse
import `in`.co.ralsarix.webservice.IBankAccountChangeCall
import `in`.co.ralsarix.webservice.IValueTypeCallback
import `in`.co.ralsarix.webservice.ValueItem
import `in`.co.ralsarix.webservice.ValueTypeResponse
import `in`.co.ralsarix.webservice.loadValueList
import `in`.co.ralsarix.webservice.postBankAccountChange
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Implements both callback interfaces, so it receives the results of postBankAccountChange and of
 * loadValueList.
 */
class ChangeBankAccounts : BaseActivity(), IBankAccountChangeCall, IValueTypeCallback {

    /**
     * Set only by a dropdown pick. Its code decides whether the fifth attachment slot is required
     * and uploaded.
     */
    private var selectedAddressProof: ValueItem? = null
    /**
     * Sent as bankCode. Zero means no bank was chosen, which validation rejects. It is filled from
     * the bankId extra in onCreate or from the bank list result (request 222).
     */
    private var selectBankId = 0
    /**
     * Rewritten on every generateUniqueId call, so it holds the last file-name prefix made.
     */
    private lateinit var uniqueId: String
    private lateinit var calendar: Calendar
    /**
     * Set by displaySelectedImage to the URI of the picked or captured image.
     */
    private lateinit var mainUri: Uri
    /**
     * Hands the image file from a camera launch to its result. captureImageOutputUri sets it
     * before the camera starts. displaySelectedImage reads it, or replaces it with the gallery
     * file, before onActivityResult records the attachment.
     */
    private lateinit var capturedFile: File
    /**
     * Intent extras are read lazily on first use, after the activity has its intent. A missing
     * extra becomes an empty string.
     */
    private val accountNoLazy = lazy {
        intent.getStringExtra("accountNO") ?: ""
    }
    private val ifscLazy = lazy {
        intent.getStringExtra("ifscNo") ?: ""
    }

    private val bankNameLazy = lazy {
        intent.getStringExtra("bankName") ?: ""
    }
    private val bankIdLazy = lazy {
        intent.getStringExtra("bankId") ?: ""
    }
    private val beneficiaryNameLazy = lazy {
        intent.getStringExtra("beneficiaryName") ?: ""
    }

    private val accountNo by accountNoLazy
    private val ifsc by ifscLazy

    /**
     * Shared suffix: camera files get a time prefix in front of it, and resized uploads get an
     * upload_ plus slot prefix.
     */
    private val fileNameJpg = "change_account_image.jpg"

    /**
     * The pattern of year, month, day, hour, minutes and seconds gives a digits-only prefix for
     * camera file names.
     */
    private val dateFormat = SimpleDateFormat("yyyyMMddhmmss", Locale.getDefault())

    /**
     * Address-proof types from the server. onValueTypeSuccess replaces the list whole, and the
     * adapter's overrides read this field directly.
     */
    private var addressProofList: MutableList<ValueItem> = mutableListOf()

    /**
     * View lookups are lazy so they run after setContentView in onCreate; reading them earlier
     * would find no view.
     */
    private val accountHolderValueLazy =
        lazy { findViewById<BHTextInputEditText>(R.id.account_holder_value) }
    private val accountHolderValue by accountHolderValueLazy

    private val accountNumberReverifyLazy =
        lazy { findViewById<BHTextInputEditText>(R.id.account_number_reverify_value) }
    private val accountNumberReverify by accountNumberReverifyLazy

    private val bankName by bankNameLazy
    private val bankId by bankIdLazy
    private val beneficiaryName by beneficiaryNameLazy

    /**
     * Stores the formatted current time in uniqueId and also returns it.
     */
    private fun generateUniqueId(): String {
        calendar = Calendar.getInstance()
        uniqueId = dateFormat.format(calendar.time)
        return uniqueId
    }

    /**
     * Each read creates a new File under externalCacheDir and replaces capturedFile, so it must be
     * read once per camera launch. The URI comes from the FileProvider registered under
     * packageName plus .provider, and getUriForFile throws if that provider's paths do not cover
     * the file.
     */
    private val captureImageOutputUri: Uri
        get() {
            capturedFile = File(externalCacheDir, generateUniqueId() + fileNameJpg)
            return FileProvider.getUriForFile(this, "$packageName.provider", capturedFile)
        }

    /**
     * Slots in order: old account cheque, new account cheque, PAN card, address proof, and a
     * second address-proof image that is needed only when the address-proof code is "2".
     */
    private val attachmentFiles = arrayOfNulls<AttachmentFile>(5)

    @Suppress("DEPRECATION")
    private fun cameraIntent(): Intent {
        return Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE).also {
            it.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, captureImageOutputUri)
            it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
    }

    /**
     * A gallery pick returns the chosen image as a content URI in the result's data, which
     * displaySelectedImage resolves to a file.
     */
    private fun galleryIntent(): Intent = Intent(Intent.ACTION_PICK)
        .apply {
            type = "image/*"
        }

    /**
     * Built on first use, when the address-proof field is tapped. Its overrides read the
     * addressProofList field rather than the list passed to the constructor, so they follow the
     * field after onValueTypeSuccess reassigns it.
     */
    private val addressProofAdapterLazy = lazy {
        object : ArrayAdapter<ValueItem>(
            this@ChangeBankAccounts,
            R.layout.item_unit_list2,
            addressProofList
        ) {
            override fun getCount(): Int {
                return addressProofList.size
            }

            override fun getItem(position: Int): ValueItem {
                return addressProofList[position]
            }

            override fun getView(
                position: Int, convertView: View?,
                parent: ViewGroup
            ): View {
                // Reuses a recycled row when one is given. The row layout's root must be a
                // TextView for the cast below.
                var view = convertView
                if (view == null) {
                    view = layoutInflater.inflate(
                        R.layout.item_unit_list2,
                        parent, false
                    )
                }
                val tv = view as TextView
                tv.text = addressProofList[position].name
                return tv
            }
        }
    }
    private val mAddressProofAdapter by addressProofAdapterLazy

    /**
     * Field checks run in screen order and stop at the first failure, setting an error and focus
     * on that field. The attachment and bank checks then run together, so every missing one is
     * flagged at once. The request is built and sent only when all checks pass.
     */
    private fun validateAndSendRequest() {
        var result = true
        // The account number must be non-empty and longer than 8 characters: 123456789 (9) passes,
        // 12345678 (8) is rejected.
        val accountNumber = findViewById<BHTextInputEditText>(R.id.account_number_value)
        if (accountNumber.text.toString().isNotEmpty()) {
            if (accountNumber.text.toString().length > 8) {
            } else {
                accountNumber.error = getString(R.string.inValid_field)
                accountNumber.requestFocus()
                return
            }
        } else {
            accountNumber.error = getString(R.string.inValid_field)
            accountNumber.requestFocus()
            return
        }

        // The holder name is trimmed before the empty check and is sent trimmed.
        val accountHolderName = accountHolderValue.text.toString().trim()
        if (TextUtils.isEmpty(accountHolderName)) {
            accountHolderValue.error = getString(R.string.inValid_field)
            accountHolderValue.requestFocus()
            return
        }
        // The re-entered number must match after both sides are trimmed, ignoring case. The live
        // tick and cross watchers in onCreate compare without trimming and with case.
        val reverify = accountNumberReverify.text.toString().trim()
        if (!reverify.equals(accountNumber.text.toString().trim(), true)) {
            accountNumberReverify.error = getString(R.string.reverify_account_number_failure)
            accountNumberReverify.requestFocus()
            return
        }
        // The IFSC must be exactly 11 characters and pass ifscValidation on its trimmed text. The
        // length is measured before trimming, so surrounding spaces count.
        val ifsc = findViewById<BHTextInputEditText>(R.id.ifsc_code_value)
        if (ifsc.text.toString().isEmpty() || ifsc.text.toString().length != 11
            || !ifscValidation(ifsc.text.toString().trim())
        ) {
            findViewById<BHTextInputEditText>(R.id.ifsc_code_value).error =
                getString(R.string.inValid_field)
            findViewById<BHTextInputEditText>(R.id.ifsc_code_value).requestFocus()
            return
        }
        // The local copy lets the compiler treat it as non-null inside the request block below.
        val selectedAddressProof = this.selectedAddressProof
        if (selectedAddressProof == null) {
            showMessage(getString(R.string.address_proof_required))
            findViewById<BHAutoCopleteTextView>(R.id.address_proof_value).requestFocus()
            return
        }
        // From here, failures set result to false instead of returning, so all missing documents
        // and the bank get their errors in one pass.
        if (attachmentFiles[0] == null) {
            findViewById<BHTextView>(R.id.old_account_image_name).error =
                getString(R.string.old_check_required)
            result = false
        }
        if (attachmentFiles[1] == null) {
            findViewById<BHTextView>(R.id.new_account_image_name).error =
                getString(R.string.new_check_required)
            result = false
        }
        if (attachmentFiles[2] == null) {
            findViewById<BHTextView>(R.id.pan_card_image_name).error = getString(R.string.pac_card_list)
            result = false
        }
        if (attachmentFiles[3] == null) {
            findViewById<BHTextView>(R.id.address_proof_image_name).error =
                getString(R.string.address_proof_list)
            result = false
        }
        // Code "2" is the only address-proof type that needs the second image, matching the upload
        // row that onCreate shows for it.
        if (selectedAddressProof.code == "2" && attachmentFiles[4] == null) {
            findViewById<BHTextView>(R.id.address_proof_image_name_2).error =
                getString(R.string.address_proof_list)
            result = false
        }
        // Zero or less means no bank was picked from the list and none came in the bankId extra.
        if (selectBankId <= 0) {
            findViewById<BHTextView>(R.id.tv_bank_name).error = getString(R.string.inValid_field)
            result = false
        }

        if (!result) return
        // The model is filled, serialized and sent inside the block passed to
        // UserProvider.addUserInRequest along with the model.
        val accountDetails = ChangeBankAccountModal()
        UserProvider.addUserInRequest(accountDetails, this) {
            accountDetails.addressProofId = selectedAddressProof.id
            accountDetails.accountHolderName = accountHolderName
            accountDetails.bankAccountNumber = accountNumber.text.toString()
            accountDetails.ifscCode = ifsc.text.toString()
            // The reason is sent as entered and may be empty; no check covers it.
            accountDetails.reason =
                findViewById<BHTextInputEditText>(R.id.reason_for_change_account_value).text.toString()
            accountDetails.bankCode = selectBankId.toString()
            // All text fields travel as one JSON form part named changeBankAccountData, and the
            // images follow as file parts.
            val jsonData = Gson().toJson(accountDetails)
            val multipartBuilder = MultipartBody.Builder()
            multipartBuilder.setType(MultipartBody.FORM)
            multipartBuilder.addFormDataPart("changeBankAccountData", jsonData)
            // Slots 0 to 3 were checked non-null above, so the casts hold.
            for (i in 0..3) {
                val image = attachmentFiles[i] as AttachmentFile
                val file = File(image.imageAbsPath)
                val bitmap = BitmapFactory.decodeFile(file.path)
                // Scales to exactly 1024x768 whatever the source aspect ratio, then recompresses
                // at JPEG quality 50 into a copy in the external cache, so the part below reads
                // the reduced image and the source file is left as it is.
                val resizedBitmap = Bitmap.createScaledBitmap(bitmap, 1024, 768, false)
                // Each slot gets its own resized file because OkHttp reads a file body when the
                // request is written, not here. A shared name would let later slots overwrite
                // earlier ones before upload, for example upload_0_ and upload_1_ keep the two
                // cheques apart.
                val resizedFile = File(externalCacheDir, "upload_" + i + "_" + fileNameJpg)
                FileOutputStream(resizedFile).use {
                    resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 50, it)
                }
                // The part name is the slot's tag, for example oldAccountCancelCheque for slot 0.
                // The file name is the original image's name, not the resized file's.
                multipartBuilder.addFormDataPart(
                    image.imageTagName,
                    image.imageName,
                    RequestBody.create(MediaType.parse("image/*"), resizedFile)
                )
            }
            // The fifth image is added only for address-proof code "2", the same case in which
            // validation required it.
            if (selectedAddressProof.code == "2") {
                val image = attachmentFiles[4] as AttachmentFile
                val file = File(image.imageAbsPath)
                val bitmap = BitmapFactory.decodeFile(file.path)
                val resizedBitmap = Bitmap.createScaledBitmap(bitmap, 1024, 768, false)
                val resizedFile = File(externalCacheDir, "upload_4_" + fileNameJpg)
                FileOutputStream(resizedFile).use {
                    resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 50, it)
                }
                multipartBuilder.addFormDataPart(
                    image.imageTagName,
                    image.imageName,
                    RequestBody.create(MediaType.parse("image/*"), resizedFile)
                )
            }

            // Progress is shown through the main dispatcher, so the view call runs on the main
            // thread whichever thread runs this block. onBankAccountChangeSuccess or onError hides
            // it.
            GlobalScope.launch(Dispatchers.Main) { showProgress() }
            val body = multipartBuilder.build()
            postBankAccountChange(body, this@ChangeBankAccounts)
        }

    }


    /**
     * A camera result is expected with null data because the image went to EXTRA_OUTPUT, so
     * capturedFile already points at it. A gallery pick carries a URI that is resolved to a file
     * here. Any exception is reported to the user and rethrown, so the caller records no
     * attachment.
     */
    private fun displaySelectedImage(data: Intent?, textView: TextView, imageView: ImageView) {
        try {
            if (data != null && data.data != null) {
                // Gallery path: the result's URI is mapped to a local file, which becomes
                // capturedFile for the caller to record.
                mainUri = data.data as Uri
                // A URI that FileUtils cannot map to a path is treated as an error.
                if (FileUtils.getFilePath(this, mainUri) != null) {
                    capturedFile = FileUtils.getFile(this, mainUri)
                } else {
                    throw IllegalArgumentException("Image path not found")
                }
            } else {
                // Camera path: the image is already in capturedFile, set when the camera intent
                // was built.
                mainUri = Uri.fromFile(capturedFile)
            }
            // Setting the label's text also fires the CallbackTextWatcher that onCreate added for
            // that label.
            textView.text = capturedFile.name
            imageView.setImageBitmap(BitmapFactory.decodeFile(capturedFile.absolutePath))
        } catch (e: Exception) {
            showMessage(getString(R.string.inValid_field))
            throw e
        }
    }

    /**
     * Response code "1" is success. The message is shown in either case, but only on success does
     * the screen return RESULT_OK and close; otherwise the form stays open for another try.
     */
    override fun onBankAccountChangeSuccess(resp: GeneralResponse) {
        val result = resp.responseCode == "1"
        hideProgress()
        showMessage(resp.responseMessage)
        if (result) {
            setResult(RESULT_OK, Intent())
            finish()
        }
    }

    /**
     * Clearing first empties the list the adapter was built with. The field then points at the
     * server's list, which the adapter's overrides read. Any other code goes to ErrorListener with
     * the server message.
     */
    override fun onValueTypeSuccess(resp: ValueTypeResponse) {
        hideProgress()
        if (resp.responseCode == "1") {
            addressProofList.clear()
            addressProofList = resp.values as MutableList<ValueItem>
        } else {
            ErrorListener.reportError(this, resp.responseMessage)
        }
    }

    /**
     * Handles errors from both the address-proof load and the submission. LOGIN_AGAIN logs out.
     * Any other error shows a dialog whose reload action shows progress and requests the
     * address-proof list again, whichever request failed.
     */
    override fun onError(msg: String, typeE: EErrorType) {
        hideProgress()
        when (typeE) {
            EErrorType.LOGIN_AGAIN -> {
                logout()
            }
            else -> {
                DialogHelper.AlertDialogHelper.show(this,
                    ContextCompat.getColor(this, R.color.white),
                    msg,
                    getString(R.string.reload)) {
                        showProgress()
                        loadValueList(ConfigKey.ADDRESS_PROOF.code, this@ChangeBankAccounts)
                    }
            }
        }
    }

    /**
     * Only RESULT_OK results are handled. Code 222 is the bank list. Camera codes 300 to 304 and
     * gallery codes 200 to 204 map in pairs to attachment slots 0 to 4.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK) {
            try {
                when (requestCode) {
                    222 -> {
                        // A missing or different extra leaves bankDetails null and selectBankId 0,
                        // which later fails validation.
                        val bankDetails = data?.getSerializableExtra("account_credential_details")
                                as? MerchantRegistration
                        val bankName = bankDetails?.bankName
                        val logo = bankDetails?.bankLogo.toString()
                        selectBankId = bankDetails?.beneBankId?.toInt() ?: 0
                        findViewById<BHTextView>(R.id.tv_bank_name).text = bankName
                        loadRawWithGlide(
                            logo,
                            findViewById(R.id.iv_bank_logo)
                        )
                    }
                    300, 200 -> {
                        // Each document case shows the image first and records the slot only if
                        // that succeeds. A throw skips the assignment and leaves the slot's
                        // previous value.
                        val textView = findViewById<TextView>(R.id.old_account_image_name)
                        val imageView = findViewById<ImageView>(R.id.old_account_iv)
                        displaySelectedImage(data, textView, imageView)
                        attachmentFiles[0] = AttachmentFile(
                            "oldAccountCancelCheque",
                            capturedFile.absolutePath,
                            capturedFile.name
                        )
                    }
                    301, 201 -> {
                        val textView = findViewById<TextView>(R.id.new_account_image_name)
                        val imageView = findViewById<ImageView>(R.id.new_account_iv)
                        displaySelectedImage(data, textView, imageView)
                        attachmentFiles[1] = AttachmentFile(
                            "newAccountCancelCheque",
                            capturedFile.absolutePath,
                            capturedFile.name
                        )
                    }
                    302, 202 -> {
                        val textView = findViewById<TextView>(R.id.pan_card_image_name)
                        val imageView = findViewById<ImageView>(R.id.pan_card_iv)
                        displaySelectedImage(data, textView, imageView)
                        attachmentFiles[2] = AttachmentFile(
                            "panCardImage",
                            capturedFile.absolutePath,
                            capturedFile.name
                        )
                    }
                    303, 203 -> {
                        val textView = findViewById<TextView>(R.id.address_proof_image_name)
                        val imageView = findViewById<ImageView>(R.id.address_proof_iv)
                        displaySelectedImage(data, textView, imageView)
                        attachmentFiles[3] = AttachmentFile(
                            "addressProofImage",
                            capturedFile.absolutePath,
                            capturedFile.name
                        )
                    }
                    204, 304 -> {
                        val textView = findViewById<TextView>(R.id.address_proof_image_name_2)
                        val imageView = findViewById<ImageView>(R.id.address_proof2_iv)
                        displaySelectedImage(data, textView, imageView)
                        attachmentFiles[4] = AttachmentFile(
                            "addressProofImage2",
                            capturedFile.absolutePath,
                            capturedFile.name
                        )
                    }
                }
            } catch (e: Exception) {
                // displaySelectedImage already showed the user a message, so the exception is only
                // logged here.
                e.printStackTrace()
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_bank_account)
        val bhCheckBox = findViewById<BHTextView>(R.id.tv_policy_text)
        // Opens the terms screen under request code 200, passing module_name and id 1 as extras.
        bhCheckBox.setOnClickListener {
            val tandcsIntent = Intent(this, TandCsActivity::class.java)
            tandcsIntent.putExtra("module_name", getString(R.string.privacy_policy_label))
            tandcsIntent.putExtra("id", 1)
            startActivityForResult(tandcsIntent, 200)
        }

        // The inline HTML colours and underlines the terms phrase. FROM_HTML_MODE_LEGACY turns the
        // font and u tags into spans.
        val str = "By submitting this form ahead you agree to ExampleRewards <font color=\"#683992\"><u>terms & conditions</u></font> and privacy policy."

        val spanned = HtmlCompat.fromHtml(str, HtmlCompat.FROM_HTML_MODE_LEGACY)
        bhCheckBox.setText(spanned, TextView.BufferType.SPANNABLE)

        findViewById<BHTextView>(R.id.tv_bank_name).setOnClickListener {
            val selectBankIntent = Intent(this, BankListActivity::class.java)
            startActivityForResult(selectBankIntent, 222)
        }

        // Prefills the form from the launching intent's extras, each an empty string when absent.
        val name = if (beneficiaryName.isNotEmpty()) beneficiaryName else ""
        accountHolderValue.setText(name)
        findViewById<BHTextInputEditText>(R.id.account_number_value).setText(accountNo)
        findViewById<BHTextInputEditText>(R.id.ifsc_code_value).setText(ifsc)
        findViewById<BHTextView>(R.id.tv_bank_name).text = bankName
        // A non-empty bankId extra counts as a chosen bank for validation; without it, the user
        // must pick one from the bank list.
        if (bankId.isNotEmpty())
            selectBankId = bankId.toInt()
        // Shows the placeholder logo until a bank picked through request 222 replaces it.
        loadDrawableImageWithGlide(
            R.mipmap.ic_bank_placeholder,
            findViewById(R.id.iv_bank_logo)
        )
        // Labels that show each attachment's file name and carry its missing-file error, in the
        // same order as attachment slots 0 to 4.
        val errorView = arrayOf(
            findViewById<BHTextView>(R.id.old_account_image_name),
            findViewById<BHTextView>(R.id.new_account_image_name),
            findViewById<BHTextView>(R.id.pan_card_image_name),
            findViewById<BHTextView>(R.id.address_proof_image_name),
            findViewById<BHTextView>(R.id.address_proof_image_name_2)
        )

        for (anErrorView in errorView) {
            // Wraps ClearErrorHandler, which sets the label's error to null, in a
            // CallbackTextWatcher on that label.
            anErrorView.addTextChangedListener(CallbackTextWatcher(ClearErrorHandler(anErrorView)))
        }

        // Starts loading the address-proof list; onValueTypeSuccess or onError hides the progress
        // again.
        showProgress()
        loadValueList(ConfigKey.ADDRESS_PROOF.code, this)

        findViewById<ImageButton>(R.id.bh_toolbar_start)
            .setOnClickListener { onBackPressed() }

        findViewById<BHTextView>(R.id.title_toolbar_tv)
            .text = getString(R.string.change_bank_account)


        // Camera buttons use codes 300 to 304 and gallery buttons use 200 to 204, one per slot.
        // Each launch runs inside checkPermission's block.
        findViewById<ImageButton>(R.id.old_account_upload_camera_button).setOnClickListener {
            checkPermission {
                startActivityForResult(cameraIntent(), 300)
            }

        }

        findViewById<ImageButton>(R.id.new_account_upload_camera_button).setOnClickListener {
            checkPermission {
                startActivityForResult(cameraIntent(), 301)
            }
        }

        findViewById<ImageButton>(R.id.pan_card_upload_camera_button).setOnClickListener {
            checkPermission {
                startActivityForResult(cameraIntent(), 302)
            }

        }
        findViewById<ImageButton>(R.id.address_proof_upload_camera_button).setOnClickListener {
            checkPermission {
                startActivityForResult(cameraIntent(), 303)
            }

        }

        findViewById<ImageButton>(R.id.old_account_upload_gallery_button).setOnClickListener {
            checkPermission {
                startActivityForResult(galleryIntent(), 200)
            }

        }
        findViewById<ImageButton>(R.id.new_account_upload_gallery_button).setOnClickListener {
            checkPermission {
                startActivityForResult(galleryIntent(), 201)
            }

        }

        findViewById<ImageButton>(R.id.pan_card_upload_gallery_button).setOnClickListener {
            checkPermission {
                startActivityForResult(galleryIntent(), 202)
            }
        }
        findViewById<ImageButton>(R.id.address_proof_upload_gallery_button).setOnClickListener {
            checkPermission {
                startActivityForResult(galleryIntent(), 203)
            }

        }

        // These second address-proof buttons sit in the row that is visible only for code "2".
        findViewById<ImageButton>(R.id.address_proof_upload_camera_button_2).setOnClickListener {
            checkPermission {
                startActivityForResult(cameraIntent(), 304)
            }

        }

        findViewById<ImageButton>(R.id.address_proof_upload_gallery_button_2).setOnClickListener {
            checkPermission {
                startActivityForResult(galleryIntent(), 204)
            }

        }
        // The continue button is visible only while the box is checked. An INVISIBLE view takes no
        // taps, so submitting needs the box checked.
        findViewById<BHCheckBox>(R.id.checkbox_privacy_policy).setOnCheckedChangeListener { _, isChecked ->
            val button = findViewById<BHButton>(R.id.bh_button_continue)
            button.visibility = if (isChecked) View.VISIBLE else View.INVISIBLE
        }

        // The adapter is attached on tap, so the dropdown shows whatever addressProofList holds at
        // that moment.
        findViewById<BHAutoCopleteTextView>(R.id.address_proof_value).setOnClickListener {
            findViewById<BHAutoCopleteTextView>(R.id.address_proof_value).setAdapter(mAddressProofAdapter)
            findViewById<BHAutoCopleteTextView>(R.id.address_proof_value).showDropDown()
        }
        // Selecting an item records it and shows the second upload row only for code "2", the case
        // in which validation asks for a fifth image.
        findViewById<BHAutoCopleteTextView>(R.id.address_proof_value)
            .setOnItemClickListener { _, _, position, _ ->
                val addressProof = mAddressProofAdapter.getItem(position) as ValueItem
                findViewById<BHAutoCopleteTextView>(R.id.address_proof_value).setText(addressProof.name)
                selectedAddressProof = addressProof
                findViewById<LinearLayout>(R.id.lv_address_proof_upload_2).visibility =
                if (selectedAddressProof?.code == "2") View.VISIBLE else View.GONE
            }

        findViewById<BHButton>(R.id.bh_button_continue).setOnClickListener { validateAndSendRequest() }

        // Keeps the tick or cross on the re-entry field correct when the first field changes. For
        // example, with account 123456789, a re-entry of 123456789 shows a tick and 12345678 shows
        // a cross. An empty re-entry shows no icon, and an empty account with a filled re-entry
        // shows a cross.
        findViewById<BHTextInputEditText>(R.id.account_number_value).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (!TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(accountNumberReverify.text.toString())) {
                    if (s.toString() == accountNumberReverify.text.toString()) {
                        accountNumberReverify.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_check_green_24dp,
                            0
                        )
                    } else {
                        accountNumberReverify.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_red_cross24dp,
                            0
                        )
                    }
                } else if (TextUtils.isEmpty(accountNumberReverify.text.toString()))
                    accountNumberReverify.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                else
                    accountNumberReverify.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_red_cross24dp,
                        0
                    )
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        // Applies the same icon rules from the re-entry side, so the icon is correct whichever
        // field was edited last. The comparison is exact, with no trimming or case folding.
        accountNumberReverify.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val accountNumber = findViewById<BHTextInputEditText>(R.id.account_number_value)
                if (!TextUtils.isEmpty(accountNumber.text.toString())
                    && !TextUtils.isEmpty(s.toString())
                    && accountNumber.text.toString() == s.toString()
                ) {
                    accountNumberReverify.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_check_green_24dp,
                        0
                    )
                } else if (TextUtils.isEmpty(s.toString())) {
                    accountNumberReverify.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                } else {
                    accountNumberReverify.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_red_cross24dp,
                        0
                    )
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

    }

    companion object {

    }

}
