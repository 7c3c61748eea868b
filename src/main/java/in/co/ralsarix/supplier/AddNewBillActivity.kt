/*
 * A screen for entering a supplier bill, with an optional invoice image, which it posts to the
 * server as a multipart form. onCreate wires the listeners and gives both dropdowns empty
 * adapters. It then starts the supplier-list and payment-method requests, whose callbacks fill
 * those adapters. An image picked from the gallery or taken with the camera arrives through
 * onActivityResult, and its file path is kept in mCurrentPhotoPath for callToAddNewBills to
 * attach. The chosen supplier and payment method are kept in selectSupplier and valueItem, and a
 * successful add returns the server response to the caller with RESULT_OK.
 */
package `in`.co.ralsarix.supplier

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.RadioGroup
import com.google.gson.Gson
import `in`.co.ralsarix.AppPreferences
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.R
import `in`.co.ralsarix.ViewIds
import `in`.co.ralsarix.customized.BHAutoCopleteTextView
import `in`.co.ralsarix.customized.BHButton
import `in`.co.ralsarix.customized.BHRadioButton
import `in`.co.ralsarix.customized.BHTextInputEditText
import `in`.co.ralsarix.customized.EImageSelectionType
import `in`.co.ralsarix.customized.ImageSelectionDialog
import `in`.co.ralsarix.utils.ActivityRequestCode
import `in`.co.ralsarix.utils.getFilePathFromIntent
import `in`.co.ralsarix.utils.rotateImageIfRequired
import `in`.co.ralsarix.webservice.ApiClient
import `in`.co.ralsarix.webservice.ConfigKey
import `in`.co.ralsarix.webservice.EErrorType
import `in`.co.ralsarix.webservice.IValueTypeCallback
import `in`.co.ralsarix.webservice.MerchantUserInfo
import `in`.co.ralsarix.webservice.OnAddBillListener
import `in`.co.ralsarix.webservice.OnSelectSupplierListener
import `in`.co.ralsarix.webservice.ValueItem
import `in`.co.ralsarix.webservice.ValueTypeResponse
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class AddNewBillActivity : BaseActivity(),
    OnAddBillListener, OnSelectSupplierListener, IValueTypeCallback {

    /**
     * Supplier handed in through the "supplierDetails" extra or returned by AddSupplierActivity;
     * setSelectionSupplier matches it against the loaded list by panNumber.
     */
    private var supplierDetails: SuppliersModules? = null
    /**
     * Supplier chosen in the dropdown; its panNumber is sent as supplierCode, so while this is
     * null no supplier code is sent.
     */
    private var selectSupplier: SelectSupplier? = null
    /**
     * Payment method chosen in the dropdown; its id is sent as orderQuantity, and 0 is sent when
     * none is chosen.
     */
    private var valueItem: ValueItem? = null

    /**
     * Holds a content URI string for a camera capture while the camera runs, then the file path
     * the capture was written to. Holds a file path for a gallery pick. It is null until an image
     * is chosen.
     */
    private var mCurrentPhotoPath: String? = null

    /**
     * Reads merchantid and userid from the stored user info, using empty strings for missing keys,
     * and requests the supplier list. The answer comes back to onSelectSuccess or onError. If the
     * user info is null, no request is made.
     */
    private fun callSuppliers() {
        showProgress()
        AppPreferences.asyncRunner.getUserInfo {
            it?.let {
                val merchantID = it["merchantid"] ?: ""
                val userId = it["userid"] ?: ""
                val reqModel = MerchantUserInfo().apply {
                    this.merchantId = merchantID
                    this.userId = userId
                }
                ApiClient.getSupplierList(reqModel, this)
            }
        }
    }

    /**
     * Inserts an empty MediaStore image row first so the camera app has a content URI to write
     * into. That URI string is stored and later turned into a file path by processCameraPhoto. The
     * grant flags let the camera app write to the URI. If no app handles ACTION_IMAGE_CAPTURE,
     * nothing is launched and mCurrentPhotoPath keeps its old value.
     */
    private fun launchCamera() {

        val values = ContentValues(1)
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg")
        val fileUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (intent.resolveActivity(packageManager) != null) {
            mCurrentPhotoPath = fileUri?.toString()
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            startActivityForResult(intent, EImageSelectionType.FROM_CAMERA.selectionCode)
        }
    }

    // Resolves the file path of the captured photo and returns it as a correctly rotated bitmap.
    private fun processCameraPhoto(): Bitmap? {
        var bm: Bitmap? = null
        val uri = Uri.parse(mCurrentPhotoPath)

        // A single DATA column is requested, so getString(0) below reads the file path behind the
        // content URI.
        val projection = Array(1) { "" }

        for (i in projection.indices) {
            projection[i] = MediaStore.Images.Media.DATA
        }
        val cursor = contentResolver.query(uri, projection, null, null, null)

        // The URI points to the one row inserted by launchCamera, so the first row is the captured
        // photo.
        cursor?.moveToFirst()

        val imagePath = cursor?.getString(0)
        // Replacing the URI string with the real file path lets callToAddNewBills build a File
        // from it for upload.
        mCurrentPhotoPath = imagePath

        cursor?.close()
        bm = rotateImageIfRequired(this,File(imagePath))
        return bm
    }

    /**
     * Selects the supplier whose panNumber matches supplierDetails, only when supplierDetails is
     * set; nothing is selected when none matches. The adapter is refreshed either way.
     */
    private fun setSelectionSupplier() {
        supplierDetails?.let { details ->
            findViewById<BHAutoCopleteTextView>(ViewIds.supplierNameET).adapter.let { it as SuppliesSelectorAdapter }.suppliers.firstOrNull { it.panNumber == details.panNumber }?.let {
                selectSupplier = it
                // Passing false to setText shows the gstNumber without starting the dropdown
                // filter.
                findViewById<BHAutoCopleteTextView>(ViewIds.supplierNameET).setText(it.gstNumber, false)
            }
        }

        findViewById<BHAutoCopleteTextView>(ViewIds.supplierNameET).adapter.let {it as SuppliesSelectorAdapter}.notifyDataSetChanged()
    }


    /**
     * Each intent uses the type's selectionCode as its request code, so onActivityResult can tell
     * a gallery result from a camera result.
     */
    private fun captureImage(type: EImageSelectionType) {
        when (type) {
            EImageSelectionType.FROM_GALLERY -> {
                startActivityForResult(
                    Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                    EImageSelectionType.FROM_GALLERY.selectionCode
                )
            }
            EImageSelectionType.FROM_CAMERA -> {
                launchCamera()
            }
        }
    }

    // paidDue is 1 when the bill is paid and 0 when it is due.
    private fun callToAddNewBills(paidDue: Int){
        showProgress()
        AppPreferences.asyncRunner.getUserInfo {
            it?.let {
                val merchantID = it["merchantid"] ?: ""
                val userId = it["userid"] ?: ""
                // The order is built from the current form fields and selections, and its Gson
                // JSON is sent as the "data" form part.
                val orderItem = OrderItem()
                orderItem.apply {
                    this.userId = userId
                    this.merchantId = merchantID
                    supplierName = findViewById<BHTextInputEditText>(ViewIds.invoiceAmountET).text.toString()
                    orderId = findViewById<BHTextInputEditText>(ViewIds.invoiceNumberET)?.text.toString()
                    supplierCode = selectSupplier?.panNumber
                    orderAmount = paidDue
                    orderQuantity = valueItem?.id ?: 0
                    deliveryDate = findViewById<BHTextInputEditText>(ViewIds.dateET).text.toString()
                    orderStatus = findViewById<BHTextInputEditText>(ViewIds.remarkET).text.toString()
                }
                val builder = MultipartBody.Builder()
                // The "invoiceImage" part is added only when an image was chosen; otherwise the
                // request carries the data part alone.
                mCurrentPhotoPath?.let { path ->
                    val file = File(path)
                    builder.addFormDataPart("invoiceImage", file.name, RequestBody.create(MediaType.parse("image/*"), file))
                }
                val dt = Gson().toJson(orderItem)
                // FORM makes the body multipart/form-data. The server reply arrives in
                // onAddSuccess or onError.
                builder.setType(MultipartBody.FORM)
                builder.addFormDataPart("data", dt)
                val requestBody = builder.build()
                ApiClient.addBill(requestBody, this)
            }
        }
    }


    /**
     * A responseCode of "1" counts as success: the response is put into the result intent under
     * "billListData" and the screen closes. Any other code shows the server message and leaves the
     * form open.
     */
    override fun onAddSuccess(resp: BillListData) {
        hideProgress()
        if (resp.responseCode == "1") {
            val newIntent = Intent()
            newIntent.putExtras(Bundle().apply { putSerializable("billListData", resp) })
            setResult(RESULT_OK, newIntent)
            onBackPressed()
        } else {
            showMessage(resp.responseMessage)
        }
    }


    /**
     * Suppliers are appended to the adapter's list, not swapped in. setSelectionSupplier then
     * preselects any supplier handed in and refreshes the dropdown.
     */
    override fun onSelectSuccess(resp: SuppliersListSelection) {
        hideProgress()
        if (resp.responseCode == "1") {
            findViewById<BHAutoCopleteTextView>(ViewIds.supplierNameET).adapter.let {it as SuppliesSelectorAdapter}.suppliers.addAll(resp.supplierList)
            setSelectionSupplier()
        }else{
            showMessage(resp.responseMessage)
        }
    }

    /**
     * Fills the payment-method dropdown from the value list requested in onCreate; the new entries
     * are appended and the adapter refreshed.
     */
    override fun onValueTypeSuccess(resp: ValueTypeResponse) {
        if (resp.responseCode == "1") {
            findViewById<BHAutoCopleteTextView>(ViewIds.paymentMethodET).adapter.let {it as PaymentMethodAdapter}.suppliers.addAll(resp.values)
            findViewById<BHAutoCopleteTextView>(ViewIds.paymentMethodET).adapter.let {it as PaymentMethodAdapter}.notifyDataSetChanged()
        } else {
            showMessage(resp.responseMessage)
        }
    }


    /**
     * Shared error path for the supplier, value-list and add-bill requests. LOGIN_AGAIN sends the
     * user to the login screen, and every other type shows the message.
     */
    override fun onError(msg: String, typeE: EErrorType) {
        hideProgress()
        when (typeE) {
            EErrorType.LOGIN_AGAIN -> redirectToLogin()
            else -> {
                showMessage(msg)
            }
        }
    }


    /**
     * Results are handled only with RESULT_OK, so a cancelled pick or capture leaves the earlier
     * image path and preview in place.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK) {

            if (requestCode == EImageSelectionType.FROM_GALLERY.selectionCode) {
                if (data == null) {
                    return
                }
                // When no path can be read from the intent, nothing changes.
                getFilePathFromIntent(this, data)?.let {
                    mCurrentPhotoPath = it
                    findViewById<ImageView>(ViewIds.invoiceIV).setImageBitmap(BitmapFactory.decodeFile(it))
                }
            } else if (requestCode == EImageSelectionType.FROM_CAMERA.selectionCode) {
                val bitmap = processCameraPhoto()
                findViewById<ImageView>(ViewIds.invoiceIV).setImageBitmap(bitmap)
            }else if(requestCode == ActivityRequestCode.ACTION_ADD_SUPPLIER.code) {
                // AddSupplierActivity returns the new supplier under "suppliersModules". It
                // becomes selected only if a supplier with the same panNumber is already in the
                // adapter list.
                supplierDetails = data?.extras?.getSerializable("suppliersModules") as SuppliersModules
                setSelectionSupplier()
            }
        }
    }


    override fun onClick(v: View?) {
        when(v?.id){
            R.id.invoiceIV ->{
                // Permissions are checked before the chooser dialog opens, and the dialog passes
                // the chosen source to captureImage.
                checkPermissions { ImageSelectionDialog(this) { type ->
                    captureImage(type)
                } }
            }
            R.id.addNewInvoiceBT ->{
                startActivityForResult(Intent(this, AddSupplierActivity::class.java), ActivityRequestCode.ACTION_ADD_SUPPLIER.code)
            }
            R.id.submitBT ->{
                // Checks run in order, and the first failure shows its message and stops the
                // submit. A payment method is required only when the paid option is checked.
                if (findViewById<BHTextInputEditText>(ViewIds.invoiceNumberET).text.toString().isEmpty()) {
                    showMessage(getString(R.string.enter_invoice_number))
                    return
                }else if (findViewById<BHTextInputEditText>(ViewIds.invoiceAmountET).text.toString().isEmpty()) {
                    showMessage(getString(R.string.enter_invoice_amount))
                    return
                }else if (findViewById<BHAutoCopleteTextView>(ViewIds.supplierNameET).text.toString().isEmpty()) {
                    showMessage(getString(R.string.select_supplier))
                    return
                }else if (findViewById<BHAutoCopleteTextView>(ViewIds.supplierNameET).text.toString().isEmpty()) {
                    showMessage(getString(R.string.select_supplier))
                    return
                }else if (findViewById<BHRadioButton>(ViewIds.paidRB).isChecked && findViewById<BHAutoCopleteTextView>(ViewIds.paymentMethodET).text.toString().isEmpty()) {
                    showMessage(getString(R.string.select_payment_method))
                    return
                }else if (findViewById<BHTextInputEditText>(ViewIds.dateET).text.toString().isEmpty()) {
                    showMessage(getString(R.string.select_date))
                    return
                }
                // Paid checked gives amount 1, and dueRB is then unchecked, so 1 is sent. Due
                // checked sends 0. With neither checked, amount is 0 and 0 is sent.
                val amount = if (findViewById<BHRadioButton>(ViewIds.paidRB).isChecked) 1 else 0
                callToAddNewBills(if (findViewById<BHRadioButton>(ViewIds.dueRB).isChecked) 0 else amount)
            }
            // Tapping a dropdown refreshes its adapter and opens the full list without any typing.
            R.id.supplierNameET ->{
                findViewById<BHAutoCopleteTextView>(ViewIds.supplierNameET).adapter.let {it as SuppliesSelectorAdapter}.notifyDataSetChanged()
                findViewById<BHAutoCopleteTextView>(ViewIds.supplierNameET).showDropDown()
            }
            R.id.paymentMethodET ->{
                findViewById<BHAutoCopleteTextView>(ViewIds.paymentMethodET).adapter.let {it as PaymentMethodAdapter}.notifyDataSetChanged()
                findViewById<BHAutoCopleteTextView>(ViewIds.paymentMethodET).showDropDown()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_new_bill)
        findViewById<ImageView>(ViewIds.invoiceIV).setOnClickListener(this)
        findViewById<BHButton>(ViewIds.submitBT).setOnClickListener(this)
        findViewById<BHButton>(ViewIds.addNewInvoiceBT).setOnClickListener(this)
        findViewById<BHAutoCopleteTextView>(ViewIds.supplierNameET).setOnClickListener(this)
        findViewById<BHAutoCopleteTextView>(ViewIds.paymentMethodET).setOnClickListener(this)

        // Paid shows the payment-method and remark fields, and due hides them.
        findViewById<RadioGroup>(ViewIds.duePaidRG).setOnCheckedChangeListener(object :
            RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                when (checkedId) {
                    R.id.paidRB -> {
                        findViewById<BHAutoCopleteTextView>(ViewIds.paymentMethodET).visibility = View.VISIBLE
                        findViewById<BHTextInputEditText>(ViewIds.remarkET).visibility = View.VISIBLE
                    }
                    R.id.dueRB -> {
                        findViewById<BHAutoCopleteTextView>(ViewIds.paymentMethodET).visibility = View.GONE
                        findViewById<BHTextInputEditText>(ViewIds.remarkET).visibility = View.GONE
                    }
                }
            }
        })
        // position indexes the adapter's suppliers list, which sets selectSupplier for the submit.
        findViewById<BHAutoCopleteTextView>(ViewIds.supplierNameET).setOnItemClickListener(object : AdapterView.OnItemClickListener{
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                selectSupplier =
                    findViewById<BHAutoCopleteTextView>(ViewIds.supplierNameET).adapter.let {it as SuppliesSelectorAdapter}
                        .suppliers[position] as SelectSupplier?
            }
        })
        // The picked entry becomes valueItem, whose id is sent with the bill.
        findViewById<BHAutoCopleteTextView>(ViewIds.paymentMethodET).setOnItemClickListener(object : AdapterView.OnItemClickListener{
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                valueItem =
                    findViewById<BHAutoCopleteTextView>(ViewIds.paymentMethodET).adapter.let {it as PaymentMethodAdapter}
                        .suppliers[position] as ValueItem?
            }
        })

        // Optional supplier from the caller; it can only be selected once the supplier list has
        // loaded.
        supplierDetails = intent?.extras?.getSerializable("supplierDetails") as SuppliersModules?

        findViewById<BHAutoCopleteTextView>(ViewIds.supplierNameET).setAdapter(SuppliesSelectorAdapter(ArrayList<SelectSupplier>(), this))
        findViewById<BHAutoCopleteTextView>(ViewIds.paymentMethodET).setAdapter(PaymentMethodAdapter(ArrayList<ValueItem>(), this))
        // Both requests are started here, and only the supplier request shows the progress
        // indicator.
        callSuppliers()
        ApiClient.getValueList(ConfigKey.ORDER_STATUS.code, this)
    }
}
