/*
 * Runs a payment-collection screen that picks its first fragment from intent extras, then reacts
 * to numeric action codes passed to upiAction by building payment, QR, in-store, cash-record or
 * invoice requests and posting them through the webservice helpers. Every request is filled from
 * the one shared mRequest, and the invoice image comes from invoiceFile, which the camera and
 * gallery results set. So an image has to be attached before the actions that upload it. Web
 * service callbacks hide the progress indicator, copy returned ids back into mRequest, and hand QR
 * bitmaps, images or cash data to the current fragment through getFragmentListener with the code
 * that started the flow.
 */
package `in`.co.ralsarix.bpayupi

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.text.TextUtils
import android.widget.ImageButton
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import `in`.co.ralsarix.AppPreferences
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHCheckBox
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.customized.ImageSource
import `in`.co.ralsarix.instoresale.InstorePaymentResponse
import `in`.co.ralsarix.instoresale.PaymentRequest
import `in`.co.ralsarix.utils.ActivityRequestCode
import `in`.co.ralsarix.utils.FileUtils
import `in`.co.ralsarix.utils.UserProvider
import `in`.co.ralsarix.utils.createImageFile
import `in`.co.ralsarix.utils.decodeBase64Image
import `in`.co.ralsarix.utils.generateQrCode
import `in`.co.ralsarix.utils.getFileName
import `in`.co.ralsarix.utils.getImagePath
import `in`.co.ralsarix.webservice.EErrorType
import `in`.co.ralsarix.webservice.ICashResponse
import `in`.co.ralsarix.webservice.IInstorePayment
import `in`.co.ralsarix.webservice.IPaymentQrCallback
import `in`.co.ralsarix.webservice.ISaveInvoiceCallback
import `in`.co.ralsarix.webservice.ISendPaymentCallback
import `in`.co.ralsarix.webservice.RequestInfo
import `in`.co.ralsarix.webservice.postInstorePayment
import `in`.co.ralsarix.webservice.postSaveInvoice
import `in`.co.ralsarix.webservice.postSendPayment
import `in`.co.ralsarix.webservice.requestPaymentQr
import `in`.co.ralsarix.webservice.requestUpiPayment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.apache.commons.io.IOUtils
import java.io.File
import java.io.FileDescriptor
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.abs

class BPAcceptPaymentActivity : BaseActivity(), ISendPaymentCallback, IUpi,
    IInstorePayment, IPaymentQrCallback, ISaveInvoiceCallback, ICashResponse {

    /**
     * Shared request state, created on first use; getPaymentRequest hands out this same instance,
     * so every action code builds its request from whatever has been set on it.
     */
    private val mRequest by lazy { BPSendPaymentRequest() }
    /**
     * When greater than zero, actions 1 and 2 ask for confirmation before sending another payment
     * link to the same mobile number.
     */
    private var mReqCout: Int = 0
    /**
     * Copied from the incoming PhoneDetails and passed on both to the payment fragment and to the
     * customer-account screen opened by action 441.
     */
    private var isVip: Boolean = false
    /**
     * Set by action 21; once true, back press returns RESULT_OK and finishes instead of doing the
     * normal back navigation.
     */
    private var isToRefresh: Boolean = false

    /**
     * Merchant id read from AppPreferences before each request that needs it, and used as the
     * first argument of the save, send and in-store posts; it is empty when no "merchantid" entry
     * exists.
     */
    private var mid: String = ""


    /**
     * Sets up the toolbar and chooses the first fragment: with no "detail" extra, the add-payee
     * screen; with a detail whose customer name is not empty, the accept-payment screen; otherwise
     * the add-payee screen with no arguments.
     */
    private fun initUI() {
        findViewById<ImageButton>(R.id.bh_toolbar_start).setOnClickListener {
            onBackPressed()
        }
        // The same "is_reg_bill" flag that picks this title is also forwarded to AddPayeeFragment
        // below.
        findViewById<BHTextView>(R.id.title_toolbar_tv).text = if (intent.getBooleanExtra("is_reg_bill", false)) {
            getString(R.string.add_new_bill)
        }else {
            getString(R.string.accept_payment)
        }

        val details = intent.getSerializableExtra("detail")
        // "-1" marks that no in-store order id was passed; it decides below whether the in-store
        // amount and available balance come from the extras.
        val orderId = intent.getStringExtra("orderid") ?: "-1"
        val fragment : Fragment = when(details){
            null -> {
                AddPayeeFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("is_reg_bill",intent?.getBooleanExtra("is_reg_bill", false) ?: false)
                    }
                }
            }
            else -> {
                // Any non-null "detail" extra is cast here, so an extra of another Serializable
                // type throws ClassCastException.
                val detail = details as PhoneDetails
                isVip = detail.isVipCustomer
                // Strips spaces and the "+91" prefix, so "+91 12345 67890" is stored as
                // "1234567890"; this is the number later shown in the resend alert and sent with
                // every request.
                mRequest.mobileNumber = detail.payerMobileNumber.replace(" ", "").replace("+91", "")
                mRequest.payerName = detail.customerName
                if (mRequest.payerName.isNotEmpty()) {
                    BPAcceptPaymentFragment().apply {
                        arguments = Bundle().apply {
                            putBoolean("vip", isVip)
                            putBoolean("isRemote",intent?.getBooleanExtra("isRemote", false) ?: false)
                            // With an in-store order, the fragment gets the detail's paid amount,
                            // and the requested amount is replaced by the "avail_bal" extra, which
                            // falls back to 0 when that extra is missing.
                            if (orderId != "-1") {
                                putFloat("amountFromInstore", detail.paidAmount)
                                putString("instoreOrderId", orderId)
                                detail.requestedAmount = intent.getFloatExtra("avail_bal",0f)
                            } else {
                                putFloat("amountFromInstore", 0f)
                            }
                            putFloat("avail_bal", detail.requestedAmount)
                            // The adjustment amount starts equal to the requested amount; the
                            // actions later clamp it against the entered amount whenever includeOt
                            // is 1.
                            mRequest.adjustmentAmount = detail.requestedAmount

                            mRequest.orderId = orderId
                        }
                    }
                }else{
                    AddPayeeFragment()
                }

            }
        }

        addFragment(fragment, false)
    }

    /**
     * Used on newer API levels for gallery picks. It opens the picked content read-only and copies
     * it into externalCacheDir under the picked item's display name, keeping only its last path
     * segment.
     */
    private fun getCaptureFileAPI29(uri: Uri) {

        val parcelFileDescriptor: ParcelFileDescriptor? = getContentResolver().openFileDescriptor(uri, "r", null)

        parcelFileDescriptor.use {
            val fileDescriptor: FileDescriptor? = parcelFileDescriptor?.getFileDescriptor()

            val inputStream = FileInputStream(fileDescriptor)
            val baseDir = externalCacheDir
            val file = File(baseDir, File(contentResolver.getFileName(uri)).name)
            // Throws when the canonical parent of the target is not the cache directory.
            // onActivityResult catches that and shows the attach-failure message. The check is
            // skipped when externalCacheDir is null.
            if (baseDir != null && file.canonicalFile.parentFile != baseDir.canonicalFile) {
                throw IOException("Invalid file name")
            }

            // Both streams are closed by use even if the copy throws; the outer use closes the
            // descriptor.
            inputStream.use { input -> FileOutputStream(file).use { output -> IOUtils.copy(input, output) } }
            invoiceFile = file
        }
        invoiceFile = FileUtils.getFilePathFromIntent(this, uri)
    }

    /**
     * Image to upload with an invoice or payment. It is set before the camera starts (so the
     * camera writes into it) or after a gallery pick, and is null until one of these happens.
     */
    private var invoiceFile: File? = null


    /**
     * Posts the shared request plus the attached image as a multipart form. Nothing happens when
     * mRequest.invoiceInfo is null, and with no image it only hides progress and asks for one.
     */
    private fun saveInvoice(actionId: Int) {
        AppPreferences.getMerchantInfo {
            mid = it?.get("merchantid") ?: ""
        }
        if (mRequest.invoiceInfo != null) {
            showProgress()
            // The request is completed inside addUserInRequest's callback, so mRequest.actionType
            // and sendLink are set only after the user data has been added.
            UserProvider.addUserInRequest(mRequest, this) {
                mRequest.actionType = actionId
                val builder = MultipartBody.Builder()
                builder.setType(MultipartBody.FORM)
                // sendLink is 1 only when a file is attached and the section's send-invoice box is
                // checked.
                if (invoiceFile != null) {
                    if (isSendInvoiceChecked()) {
                        mRequest.sendLink = 1
                    } else
                        mRequest.sendLink = 0
                } else
                    mRequest.sendLink = 0
                // The JSON snapshot is taken after sendLink is set, so the form part carries the
                // value just chosen.
                builder.addFormDataPart("SendInvoiceInfo", Gson().toJson(mRequest))
                invoiceFile?.let { file ->
                    if (isSendInvoiceChecked()) {
                        builder.addFormDataPart("InvoiceImage", file.name, RequestBody.create(MediaType.parse("image/*"), file))
                        postSaveInvoice(mid, builder.build(), this@BPAcceptPaymentActivity)
                    } else {
                        builder.addFormDataPart("InvoiceImage", "")
                    }
                } ?: run {
                    // The callback may run off the main thread, so the progress and message calls
                    // are moved to Dispatchers.Main.
                    GlobalScope.launch(Dispatchers.Main) {
                        hideProgress()
                        showMessage("Attach the invoice image")
                    }
                }
            }
        }
    }


    /** The send-invoice box of the section the invoice is saved from (UPI or cash). */
    private fun isSendInvoiceChecked() = findViewById<BHCheckBox>(R.id.upi_send_invoice_cb).isChecked ||
            findViewById<BHCheckBox>(R.id.cash_send_invoice_cb).isChecked

    /**
     * Sends a payment link for actions 1, 2 and 3 as a multipart form whose "Invoice_Data" part is
     * the JSON of a copy of mRequest. Actions 1 and 3 also need the invoice image.
     */
    private fun sendPaymentRequest(actionId: Int) {
        GlobalScope.launch(Dispatchers.Main) {
            showProgress()
        }
        AppPreferences.getMerchantInfo {
            mid = it?.get("merchantid") ?: ""
        }

        // The clamped adjustment, the cleared ids and sendLink are written to the copy, not to
        // mRequest itself.
        UserProvider.addUserInRequest(mRequest.copy(), this) { request ->
            request.actionType = actionId
            // The outstanding adjustment is limited to the requested amount
            request.adjustmentAmount =
                if (mRequest.includeOt == 1) {
                    // The result is the smaller of the amount and the size of the adjustment,
                    // negative when the stored adjustment is not negative. Example with amount
                    // 200: adjustment 500 gives -200, and adjustment -300 gives 200. With amount
                    // 800 and adjustment 500 it gives -500; with amount 400 and adjustment -300 it
                    // gives 300. When includeOt is not 1 it is 0.
                    if (request.adjustmentAmount >= 0) {
                        ((if (request.amount <= request.adjustmentAmount)
                            request.amount
                        else
                            request.adjustmentAmount
                                ) * -1)
                    } else if (request.amount <= abs(mRequest.adjustmentAmount)) {
                        request.amount
                    } else
                        mRequest.adjustmentAmount * -1
                } else
                    0.0f

            // Reference and payment request ids returned by an earlier response are not sent with
            // a new link.
            request.referenceId = null
            request.paymentRequestId = null
            invoiceFile?.let {
                // Unlike saveInvoice, sendLink here depends only on whether a file is attached,
                // not on any checkbox.
                request.sendLink = 1
            } ?: run {
                request.sendLink = 0
            }

            val builder = MultipartBody.Builder().apply {
                setType(MultipartBody.FORM)
                addFormDataPart("Invoice_Data", Gson().toJson(request))
                // Only actions 1 and 3 attach the image; action 2 sends just the JSON part even
                // when a file exists.
                if (actionId == 1 || actionId == 3) {
                    invoiceFile?.let {
                        addFormDataPart(
                            "invoiceLinkImage",
                            it.name,
                            RequestBody.create(MediaType.parse("image/*"), it)
                        )
                    } ?: run {
                        GlobalScope.launch(Dispatchers.Main) {
                            hideProgress()
                            showMessage("Attach the invoice image")
                        }
                        // Leaves the addUserInRequest callback, so postSendPayment below is
                        // skipped when the image is required but missing.
                        return@addUserInRequest
                    }
                }
            }
            postSendPayment(mid, builder.build(), this@BPAcceptPaymentActivity)
        }
    }


    /**
     * Single entry point for the screen's actions. Each code either switches fragments, launches
     * an image picker, or builds and posts one kind of request from mRequest; codes not listed are
     * ignored.
     */
    override fun upiAction(code: Int, data: Any?) {
        when (code) {
            10 -> {
                addFragment(BPAcceptPaymentFragment(), true)
            }
            // For both pickers the slot index passed as data is added to the request code, and
            // onActivityResult accepts offsets 0 to 3 from each selection code, so an index of 2
            // comes back as selectionCode + 2.
            ImageSource.FROM_GALLERY.selectionCode -> {
                val index = data as Int
                runWithPermission {
                    startActivityForResult(
                        Intent(
                            Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        ),
                        ImageSource.FROM_GALLERY.selectionCode + index
                    )
                }
            }
            ImageSource.FROM_CAMERA.selectionCode -> {
                val index = data as Int
                runWithPermission {
                    val intent = Intent("android.media.action.IMAGE_CAPTURE")
                    // The target file is created before the camera starts so that onActivityResult
                    // can compress it and pass it on using invoiceFile alone.
                    invoiceFile = createImageFile(this)
                    // "output" is the image capture extra key. The authority, package name plus
                    // ".provider", has to match a FileProvider declared for this app, or
                    // getUriForFile throws.
                    intent.putExtra(
                        "output",
                        FileProvider.getUriForFile(
                            this,
                            applicationContext.packageName + ".provider",
                            invoiceFile as File
                        )
                    )
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    startActivityForResult(intent, ImageSource.FROM_CAMERA.selectionCode + index)
                }
            }
            // Actions 1 and 2 confirm first when mReqCout shows an earlier request; the alert text
            // includes the stored mobile number and sends only on the positive choice.
            1, 2 -> {
                if (mReqCout>0) {
                    showAlert(
                        getString(R.string.alert),
                        String.format(
                            getString(R.string.another_payment_link_msg),
                            mRequest.mobileNumber
                        ),
                        getString(R.string.yes),
                        getString(R.string.no)
                    ) { sendPaymentRequest(code) }
                }else
                    sendPaymentRequest(code)
            }
            3 -> {
                sendPaymentRequest(code)
            }

            // Builds an in-store PaymentRequest for this code with fixed request type 1, channel
            // 28 and initiator "M", and takes the amount, payer, remarks and mobile number from
            // mRequest.
            22023 -> {
                AppPreferences.getMerchantInfo {
                    mid = it?.get("merchantid") ?: ""
                }
                showProgress()
                UserProvider.addUserInRequest(PaymentRequest(), this) { req ->
                    req.amount = mRequest.amount
                    req.requestType = 1
                    req.channelId = 28
                    req.initiatedBy = "M"
                    req.payerName = mRequest.payerName
                    req.remarks = mRequest.remarks
                    req.mobileNumber = mRequest.mobileNumber
                    req.actionCode = code

                    // Invoice mode 4 forces option 4. Otherwise the option is 1 only when an image
                    // is attached and the send-invoice box in this section is checked, and 2 in
                    // every other case.
                    if (mRequest.invoiceMode == 4){
                        req.invoiceOption = 4
                    } else {
                        if (invoiceFile != null) {
                            val sendInvoiceCb = findViewById<BHCheckBox>(R.id.paytm_card_send_invoice_cb)
                            if (sendInvoiceCb.isChecked){
                                req.invoiceOption = 1
                            }else
                                req.invoiceOption = 2
                        }else
                            req.invoiceOption = 2
                    }

                    if (mRequest.invoiceMode == 4 && invoiceFile != null) {
                        val sendInvoiceCb = findViewById<BHCheckBox>(R.id.paytm_card_send_invoice_cb)
                        if (sendInvoiceCb.isChecked) {
                            req.sendInvoice = 0
                        }else
                            if (invoiceFile != null) {
                                req.sendInvoice = if (findViewById<BHCheckBox>(R.id.paytm_card_send_invoice_cb).isChecked) 1 else 0
                            }else{
                                req.sendInvoice = 0
                            }
                    } else {
                        if (invoiceFile != null) {
                            val sendInvoiceCb = findViewById<BHCheckBox>(R.id.paytm_card_send_invoice_cb)
                            req.sendInvoice = if (sendInvoiceCb.isChecked) 1 else 0
                        } else
                            req.sendInvoice = 0
                    }
                    // Adjustment uses the same clamp as sendPaymentRequest but reads mRequest's
                    // own value; when includeOt is not 1 it is left as the new PaymentRequest had
                    // it.
                    req.includeOt = mRequest.includeOt
                    if (mRequest.includeOt == 1){
                        req.adjustmentAmount = if (mRequest.adjustmentAmount >= 0)
                            ((if (req.amount <= mRequest.adjustmentAmount)
                                req.amount
                            else
                                mRequest.adjustmentAmount
                                    ) * -1)
                        else if (req.amount <= abs(mRequest.adjustmentAmount))
                            req.amount
                        else
                            mRequest.adjustmentAmount * -1
                    }

                    val builder = MultipartBody.Builder().apply {
                        setType(MultipartBody.FORM)
                        addFormDataPart("Invoice_Data", Gson().toJson(req))
                        // "Invoice_file" is always present: the image when attached and checked,
                        // otherwise an empty string value.
                        invoiceFile?.let {  file ->
                            if (findViewById<BHCheckBox>(R.id.paytm_card_send_invoice_cb).isChecked)
                                addFormDataPart("Invoice_file", file.name, RequestBody.create(MediaType.parse("image/*"), file))
                            else
                                addFormDataPart("Invoice_file", "")
                        } ?: run {
                            addFormDataPart("Invoice_file", "")
                        }
                    }
                    postInstorePayment(builder.build(), mid, this@BPAcceptPaymentActivity)
                }
            }

            // Same request as the previous branch for this code, except that the invoice option,
            // sendInvoice and the file part all follow the card section's send-invoice checkbox.
            22022 -> {
                AppPreferences.getMerchantInfo {
                    mid = it?.get("merchantid") ?: ""
                }

                showProgress()
                UserProvider.addUserInRequest(PaymentRequest(), this) { req ->
                    req.amount = mRequest.amount
                    req.requestType = 1
                    req.channelId = 28
                    req.initiatedBy = "M"
                    req.payerName = mRequest.payerName
                    req.remarks = mRequest.remarks
                    req.mobileNumber = mRequest.mobileNumber
                    req.actionCode = code
                    if (mRequest.invoiceMode == 4){
                        req.invoiceOption = 4
                    }else {
                        if (invoiceFile != null) {
                            val sendInvoiceCb = findViewById<BHCheckBox>(R.id.card_send_invoice_cb)
                            if (sendInvoiceCb.isChecked) {
                                req.invoiceOption = 1
                            } else
                                req.invoiceOption = 2
                        } else
                            req.invoiceOption = 2
                    }
                    if (mRequest.invoiceMode == 4 && invoiceFile != null) {
                        val sendInvoiceCb = findViewById<BHCheckBox>(R.id.card_send_invoice_cb)
                        if (sendInvoiceCb.isChecked) {
                            req.sendInvoice = 0
                        } else {
                            if (invoiceFile != null) {
                                req.sendInvoice = if (findViewById<BHCheckBox>(R.id.card_send_invoice_cb).isChecked) 1 else 0
                            }else
                                req.sendInvoice = 0
                        }
                    } else {
                        if (invoiceFile != null) {
                            val sendInvoiceCb = findViewById<BHCheckBox>(R.id.card_send_invoice_cb)
                            req.sendInvoice = if (sendInvoiceCb.isChecked) 1 else 0
                        }else
                            req.sendInvoice = 0
                    }

                    req.includeOt = mRequest.includeOt
                    if (mRequest.includeOt == 1) {
                        req.adjustmentAmount = if (mRequest.adjustmentAmount >= 0)
                            ((if (req.amount <= mRequest.adjustmentAmount)
                                req.amount
                            else
                                mRequest.adjustmentAmount
                                    ) * -1)
                        else if (req.amount <= abs(mRequest.adjustmentAmount))
                            req.amount
                        else
                            mRequest.adjustmentAmount * -1
                    }

                    val builder = MultipartBody.Builder().apply {
                        setType(MultipartBody.FORM)
                        addFormDataPart("Invoice_Data", Gson().toJson(req))
                        invoiceFile?.let {  file ->
                            if (findViewById<BHCheckBox>(R.id.card_send_invoice_cb).isChecked)
                                addFormDataPart("Invoice_file", file.name, RequestBody.create(MediaType.parse("image/*"), file))
                            else
                                addFormDataPart("Invoice_file", "")
                        } ?: run {
                            addFormDataPart("Invoice_file", "")
                        }
                    }

                    postInstorePayment(builder.build(), mid, this@BPAcceptPaymentActivity)
                }
            }

            // Requests a UPI payment QR. The request gets the payer fields and includeOt, while
            // the checkbox choice goes to mRequest.actionType: 1 with an attached image and a
            // checked UPI box, else 2. The reply arrives in onPaymentQrSuccess.
            22004 -> {
                showProgress()
                UserProvider.addUserInRequest(UpiRequest(), this) { req ->
                    req.amount = mRequest.amount
                    req.mobileNumber = mRequest.mobileNumber
                    req.payerName = mRequest.payerName
                    req.remarks = mRequest.remarks
                    req.includeOt = mRequest.includeOt

                    if (invoiceFile != null) {
                        val sendInvoiceCb = findViewById<BHCheckBox>(R.id.upi_send_invoice_cb)
                        if (sendInvoiceCb.isChecked) {
                            mRequest.actionType = 1
                        } else
                            mRequest.actionType = 2
                    } else
                        mRequest.actionType = 2

                    // Same clamp as the other actions, e.g. amount 200 with adjustment 500 gives
                    // -200.
                    if (mRequest.includeOt == 1){
                        req.adjustmentAmount = if (mRequest.adjustmentAmount >= 0)
                            ((if (req.amount <= mRequest.adjustmentAmount)
                                req.amount
                            else
                                mRequest.adjustmentAmount
                                    ) * -1)
                        else if (req.amount <= abs(mRequest.adjustmentAmount))
                            req.amount
                        else
                            mRequest.adjustmentAmount * -1
                    }

                    requestPaymentQr(req, this@BPAcceptPaymentActivity)
                }
            }

            // Records the payment through requestUpiPayment with the same payer fields and
            // adjustment clamp, but with no invoice data.
            15 -> {
                showProgress()
                UserProvider.addUserInRequest(BPRecordPaymentRequest(), this) { request ->
                    request.amount = mRequest.amount
                    request.mobileNumber = mRequest.mobileNumber
                    request.payerName = mRequest.payerName
                    request.remarks = mRequest.remarks
                    request.includeOt = mRequest.includeOt
                    if (mRequest.includeOt == 1){
                        request.adjustmentAmount = if (mRequest.adjustmentAmount >= 0)
                            ((if (request.amount <= mRequest.adjustmentAmount)
                                request.amount
                            else
                                mRequest.adjustmentAmount
                                    ) * -1)
                        else if (request.amount <= abs(mRequest.adjustmentAmount))
                            request.amount
                        else
                            mRequest.adjustmentAmount * -1
                    }
                    requestUpiPayment(request, this@BPAcceptPaymentActivity)
                }
            }


            21 -> {
                isToRefresh = true
            }


            // Saving the invoice reuses this code as the action type written into mRequest.
            470 -> {
                saveInvoice(code)
            }

            // -1 is RESULT_OK; the caller gets "is_to_home" set to true in the result.
            475 -> {
                val intent = Intent()
                intent.putExtra("is_to_home", true)
                setResult(-1, intent)
                finish()
            }

            // Opens the customer-account screen with a PhoneDetails built from mRequest. Its
            // result is handled in onActivityResult under INTENT_CUSTOMER_LIST, which closes this
            // screen as well.
            441 -> {
                val intent = Intent(this@BPAcceptPaymentActivity, BPCustomerAccountActivity::class.java).apply {
                    val obj = PhoneDetails().apply {
                        customerName = mRequest.payerName
                        payerMobileNumber = mRequest.mobileNumber
                        isVipCustomer = isVip
                    }
                    putExtra("detail", obj)
                }
                intent.putExtra("is_accept_payment",true)
                startActivityForResult(intent, ActivityRequestCode.INTENT_CUSTOMER_LIST.code)
            }
        }
    }


    /**
     * Handles image picks, camera captures and the customer-account result. Any exception raised
     * here, including the cache-copy check, is caught and reported as a failed attach.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            when (requestCode) {
                in ImageSource.FROM_GALLERY.selectionCode..(ImageSource.FROM_GALLERY.selectionCode + 3) -> {

                    if (resultCode == RESULT_OK && data != null) {
                        // Without a resolvable path the pick is dropped silently.
                        val path = getImagePath(this, data) ?: return
                        // Up to Android 9 the picked path is used and compressed in place; on
                        // newer versions the content is copied into the cache through
                        // getCaptureFileAPI29 instead.
                        if (Build.VERSION.SDK_INT<=Build.VERSION_CODES.P) {
                            invoiceFile = File(path)
                            compressImage(invoiceFile!!)
                        }else {
                            getCaptureFileAPI29(data.data as Uri)
                        }
                        // The original request code, slot offset included, is passed along so the
                        // listener can tell which slot the image belongs to.
                        getFragmentListener()?.onAction(invoiceFile as File, requestCode)
                    }
                }

                in ImageSource.FROM_CAMERA.selectionCode..(ImageSource.FROM_CAMERA.selectionCode + 3) -> {
                    // invoiceFile already points at the file given to the camera, so there is
                    // nothing to read from data.
                    if (resultCode == RESULT_OK && invoiceFile != null) {
                        compressImage(invoiceFile!!)
                        getFragmentListener()?.onAction(invoiceFile as File, requestCode)
                    }
                }

                ActivityRequestCode.INTENT_CUSTOMER_LIST.code -> {
                    // Forwards the "detail" extra unchanged (null when there was no result data)
                    // and finishes with RESULT_OK, whatever resultCode the customer screen
                    // returned.
                    val detail = data?.getSerializableExtra("detail")
                    val intentMsg = Intent()
                    intentMsg.putExtra("detail", detail)
                    setResult(RESULT_OK,intentMsg)
                    finish()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showMessage("Unable to attach the invoice image")
            return
        }

    }


    /**
     * A status of "1" turns qrData into a bitmap. Then, on the main thread, the returned ids are
     * stored in mRequest and the bitmap goes to the fragment under 22004, the code that started
     * the request.
     */
    override fun onPaymentQrSuccess(resp: BPPaymentQrResponse) {
        if (resp.status == "1") {
            generateQrCode(resp.qrData, resources.getDimension(R.dimen.qr_large_img_size).toInt()) { bitmap ->
                GlobalScope.launch(Dispatchers.Main) {
                    hideProgress()
                    mRequest.referenceId = resp.referenceId
                    mRequest.paymentRequestId = resp.paymentRequestId
                    getFragmentListener()?.onAction(bitmap as Bitmap, 22004)
                }
            }
        } else {
            hideProgress()
            showMessage(resp.message)
        }
    }

    /**
     * For payment modes 1 and 2 the returned ids are kept on mRequest, with a fixed id filled in
     * when none is returned. Every response then shows its message and opens the customer-account
     * screen through action 441.
     */
    override fun onSendPaymentSuccess(resp: BPSendPaymentResponse) {
        if (resp.paymentMode == 1 || resp.paymentMode == 2) {
            mRequest.referenceId = "${resp.referenceId}"
            if (resp.paymentRequestId == null) {
                resp.paymentRequestId = "22026"
            }
            mRequest.paymentRequestId = "${resp.paymentRequestId}"

        }
        hideProgress()
        showMessage(resp.message)

        upiAction(441)
    }

    /**
     * Only replies from the "Merchant/AddMerchantCashRegister" api are handled; a status of "1"
     * passes the data to the fragment as a refresh action.
     */
    override fun onCashSuccessV2(data: CashTransactionResponse, requestInfo: RequestInfo) {
        if (requestInfo.apiName == "Merchant/AddMerchantCashRegister"){
            hideProgress()
            if (data.status == "1"){

                getFragmentListener()?.onAction(data, ActivityRequestCode.ACTION_REFRESH.code)
            }
        }
    }

    /**
     * A status of "1" shows any message and then branches on the returned payment request id: the
     * 22023 flow decodes a base64 QR image, and the 22022 flow builds a QR from qrData only when
     * invoice mode is 4. Any other status only shows the message.
     */
    override fun onInstorePaymentSuccess(resp: InstorePaymentResponse) {
        hideProgress()
        if (resp.status == "1") {
            if (!TextUtils.isEmpty(resp.message))
                showMessage(resp.message)
            if (resp.qrImage != null && resp.paymentRequestId == "22023") {
                val qrImage = resp.qrImage as String
                val img = decodeBase64Image(qrImage)
                mRequest.referenceId = resp.referenceId
                if (resp.paymentRequestId == null) {
                    resp.paymentRequestId = "22023"
                }
                mRequest.paymentRequestId = resp.paymentRequestId
                // The decoded image goes to the fragment under the same code that started the
                // in-store request.
                getFragmentListener()?.onAction(img, 22023)
            } else if (resp.paymentRequestId == "22022") {
                if (mRequest.invoiceMode == 4) {
                    // A missing qrData is passed as an empty string.
                    generateQrCode(resp.qrData ?: "", resources.getDimension(R.dimen.qr_large_img_size).toInt()) { bitmap ->
                        GlobalScope.launch(Dispatchers.Main) {
                            hideProgress()
                            mRequest.referenceId = resp.referenceId
                            if (resp.paymentRequestId == null) {
                                resp.paymentRequestId = "22022"
                            }
                            mRequest.paymentRequestId = resp.paymentRequestId
                            getFragmentListener()?.onAction(bitmap as Bitmap, 22022)
                        }
                    }
                }
            } else {
                hideProgress()
            }
        } else {
            showMessage(resp.message)
        }
    }

    /**
     * Shared error path for every request callback; a LOGIN_AGAIN error type also logs the user
     * out after the message is shown.
     */
    override fun onError(msg: String, typeE: EErrorType) {
        hideProgress()
        showMessage(msg)
        if(typeE == EErrorType.LOGIN_AGAIN)
            logout()
    }

    /**
     * After a saved invoice, only a successful status moves on to the customer-account screen;
     * failures just show the message.
     */
    override fun onSaveSuccess(resp: BPSendPaymentResponse) {
        hideProgress()
        showMessage(resp.message)
        if (resp.status == "1") {
            upiAction(441)
        }

    }


    /**
     * With isToRefresh set, back press skips fragment back-stack handling and closes the screen
     * with RESULT_OK.
     */
    override fun onBackPressed() {
        if (isToRefresh) {
            setResult(RESULT_OK)
            finish()
        }
        else
            super.onBackPressed()
    }

    override fun getPaymentRequest() = mRequest


    /**
     * The layout has to be set before initUI, since initUI looks up toolbar views and adds the
     * first fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bpaccept_payment)
        initUI()
    }

}
