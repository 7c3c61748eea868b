/*
 * Runs a single form that creates or edits one product, and every field writes straight into
 * mProductInfo. That model comes from the "product" intent extra, or a new one is made. initUI
 * shapes the form by the merchant category code in UserProvider.mcc and attaches text watchers
 * that keep the model in step and recompute discounted prices. Gallery or camera picks return
 * through onActivityResult into four image slots, tracked by imagePaths and defaultImageIndex. On
 * submit, validateNUpdate checks the fields, prepares a request from the model and posts a
 * multipart body with new images and a JSON "ProductData" part. Server replies come back through
 * the listener methods at the end of the class, and onCreate must set the layout before initUI
 * because the view lookups depend on it.
 */
package `in`.co.ralsarix.microsite

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.appyvet.materialrangebar.RangeBar
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import `in`.co.ralsarix.AppPreferences
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHAutoCopleteTextView
import `in`.co.ralsarix.customized.BHButton
import `in`.co.ralsarix.customized.BHCheckBox
import `in`.co.ralsarix.customized.BHRadioButton
import `in`.co.ralsarix.customized.BHTextInputEditText
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.customized.ImageSelectionDialog
import `in`.co.ralsarix.customized.ImageSource
import `in`.co.ralsarix.instoresale.CustomerEmail
import `in`.co.ralsarix.promotion.CreatePromotionActivity
import `in`.co.ralsarix.scan.DmScannerActivity
import `in`.co.ralsarix.utils.ActivityRequestCode
import `in`.co.ralsarix.utils.FileUtils
import `in`.co.ralsarix.utils.UserProvider
import `in`.co.ralsarix.utils.generateUniqueID
import `in`.co.ralsarix.utils.getFileName
import `in`.co.ralsarix.utils.loadRawWithGlide
import `in`.co.ralsarix.utils.shrinkBitmap
import `in`.co.ralsarix.webservice.ApiClient
import `in`.co.ralsarix.webservice.BaseRequestModel
import `in`.co.ralsarix.webservice.ConfigKey
import `in`.co.ralsarix.webservice.DiscountType
import `in`.co.ralsarix.webservice.EErrorType
import `in`.co.ralsarix.webservice.ErrorView
import `in`.co.ralsarix.webservice.Gender
import `in`.co.ralsarix.webservice.GeneralResponse
import `in`.co.ralsarix.webservice.IAddUpdateProduct
import `in`.co.ralsarix.webservice.IChangeStatusListener
import `in`.co.ralsarix.webservice.IGetProductCategory
import `in`.co.ralsarix.webservice.ISendProductExcel
import `in`.co.ralsarix.webservice.MerchantCategory
import `in`.co.ralsarix.webservice.StockStatus
import `in`.co.ralsarix.webservice.TaxRate
import `in`.co.ralsarix.webservice.TaxType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.apache.commons.io.IOUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * Besides being the screen, the activity is the listener that ApiClient calls back for the Excel
 * send, category fetch, add or update, and status change requests it starts.
 */
class AddUpdateProductActivity : BaseActivity(),
    View.OnClickListener,
    ISendProductExcel,
    IGetProductCategory,
    IAddUpdateProduct,
    IChangeStatusListener {
    /**
     * Set by cameraImageProcess or galleryImageProcess before it is read. The camera branch of
     * onActivityResult reads it to load the full bitmap, so reading it before any pick would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var _mainUri: Uri
    /**
     * Holds the file of the latest pick. getCaptureImageOutputUri creates it before the camera
     * opens, and the gallery path fills it from the chosen URI. onActivityResult copies its
     * absolute path into imagePaths for the current slot.
     */
    private var _capturedFile: File? = null
    /**
     * Slot from 0 to 3 of the image view last tapped. It is set before the picker opens so that
     * the result lands in that slot.
     */
    private var imageIndex: Int = 0
    /**
     * Filled in place by onGetBusinessSuccess and read directly by mCatAdapter. It must be cleared
     * and refilled, never reassigned, or the adapter would keep showing the old list.
     */
    private var mCategoryList = mutableListOf<ProductCategoryInfo>()
    /**
     * Filled from the stored user info inside validateNUpdate by an async callback, so it may
     * still be null when the request is sent.
     */
    var merchantID: String? = null

    private val isUpdate: Boolean by lazy {
        intent.getBooleanExtra("isUpdate", false)
    }
    val productInfo: ProductItemModel get() = mProductInfo

    /**
     * Four FileInfo slots, "F0" to "F3", are always attached, one per image view. For a passed
     * product, isDefault is copied from its first images. For example, with 6 image items the loop
     * covers min(6, 4) = 4 slots, and if items 1 and 3 are both flagged 1, defaultImageIndex ends
     * at 3. The lazy body runs on first use, after the -1 initializer below has already run, so
     * its write to defaultImageIndex is kept.
     */
    private val mProductInfo: ProductItemModel by lazy {
        val p = intent.getSerializableExtra("product")
        if (p is ProductItemModel) {
            p.uploadDocuments = arrayListOf(
                FileInfo("F0"),
                FileInfo("F1"),
                FileInfo("F2"),
                FileInfo("F3")
            )
            (0 until minOf(p.imageItems.size, p.uploadDocuments!!.size)).forEach {
                p.uploadDocuments!![it].isDefault = p.imageItems[it].isDefault
                if (p.imageItems[it].isDefault == 1)
                    defaultImageIndex = it
            }
            p
        } else {
            ProductItemModel().apply {
                uploadDocuments = arrayListOf(
                    FileInfo("F0"),
                    FileInfo("F1"),
                    FileInfo("F2"),
                    FileInfo("F3")
                )
            }
        }
    }

    /**
     * Two default portions. Slot 0 is meant for a half and slot 1 for a quarter, matching
     * subItemViewList by index. initUI may replace either entry with the product's own
     * sub-products, and validateNUpdate sends every entry that has a price.
     */
    private val subProductInfo: Array<SubProductList> = arrayOf(
        SubProductList().apply {
            subProductName = "Half"
        },
        SubProductList().apply {
            subProductName = "Quarter"
        })

    /**
     * -1 means no default image. changeImageBg and loadImage set it, and validateNUpdate marks
     * only that upload slot with isDefault 1.
     */
    private var defaultImageIndex: Int = -1

    /**
     * Local file paths of images picked in this session, one per slot. An empty string means the
     * slot has no new file, so validateNUpdate gives it actionCode 0 and adds no file part for it.
     */
    private var imagePaths = Array(4) { "" }
    /**
     * Lazy because findViewById only finds these after setContentView in onCreate.
     */
    private val imageArr by lazy {
        arrayOf(
            findViewById<ImageView>(R.id.aaup_1_iv),
            findViewById(R.id.aaup_2_iv),
            findViewById(R.id.aaup_3_iv),
            findViewById(R.id.aaup_4_iv)
        )
    }
    /**
     * View holders for the two portion rows, at the same indices as subProductInfo.
     */
    private val subItemViewList = arrayOf(SubItemPrice(), SubItemPrice())

    /**
     * Reads mCategoryList live for count, items and row text, so notifyDataSetChanged is enough
     * after the list is refilled.
     */
    private val mCatAdapter: ArrayAdapter<ProductCategoryInfo> by lazy {
        object : ArrayAdapter<ProductCategoryInfo>(this, R.layout.item_unit_list2, mCategoryList) {
            override fun getCount(): Int = mCategoryList.size

            override fun getItem(position: Int): ProductCategoryInfo = mCategoryList[position]

            /**
             * Reuses convertView when given. It assumes item_unit_list2 has a TextView as its
             * root.
             */
            override fun getView(
                position: Int,
                convertView: View?,
                parent: ViewGroup
            ): View {
                val view =
                    (convertView ?: layoutInflater.inflate(R.layout.item_unit_list2, parent, false)) as TextView
                view.text = mCategoryList[position].categoryName
                return view
            }
        }
    }

    // Recomputes the bonus price from the MRP whenever the discount value changes
    private val discountTcl = OnTextChange {
        // Runs only once an MRP is stored in purchasePrice. An empty field counts as 0. Example:
        // MRP 200 in percent mode with 10 gives 200 - 20 = 180, shown as "180.00". In flat mode,
        // 250 gives -50, which is not above 0, so the price falls back to 200. Text that is not a
        // number throws before discountValue is set, so the old value stays.
        if (mProductInfo.purchasePrice != 0.0)
            try {
                val discount = (if (it.isEmpty()) "0" else it).toDouble()
                mProductInfo.discountValue = discount
                val purchasePrice = mProductInfo.purchasePrice
                val finalPrice = if (mProductInfo.discountType == DiscountType.IN_PERCENT.id) {
                    val a = purchasePrice - (discount * purchasePrice) / 100
                    if (a < purchasePrice)
                        a
                    else
                        purchasePrice
                } else {
                    val a = purchasePrice - discount
                    if (a > 0)
                        a
                    else
                        purchasePrice
                }
                // Writing the bonus field fires bonusTcl, which stores the computed price as
                // bonusPrice.
                findViewById<BHTextInputEditText>(R.id.aaup_bonus_price_et)
                    .setText(String.format("%.02f", finalPrice))
            } catch (e: Exception) {
                e.printStackTrace()
            }
    }

    /**
     * Stores the price after discount. Empty or non-numeric text throws, is caught, and leaves the
     * previous bonusPrice.
     */
    private val bonusTcl = OnTextChange {
        try {
            mProductInfo.bonusPrice = it.toDouble()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Adds the signed-in user to a request carrying the merchant category code, then fetches
     * product categories with this activity as the listener. onGetBusinessSuccess handles a
     * successful result.
     */
    private fun hitGetCategoryApi() {
        UserProvider.addUserInRequest(
            ProductCategoryRequest().apply {
                mccId = UserProvider.mcc
            }, this
        ) {
            ApiClient.getProductCategory(it, this)
        }
    }

    /**
     * Binds one portion row of MRP, discount and price fields plus a checkbox to a SubProductList.
     * Here retailPrice holds the MRP and purchasePrice holds the price after discount, the reverse
     * of the main product's fields.
     */
    inner class SubItemPrice {
        /**
         * Keeps refresh inert until attachWithView has linked a sub-product.
         */
        private var isAttached = false
        var mrpEt: EditText? = null
        var discountEt: EditText? = null
        var bonusPriceEt: EditText? = null
        var cb: CheckBox? = null
        var ll: LinearLayout? = null
        var discountLL: LinearLayout? = null
        var subProduct: SubProductList? = null
        val discountTcl = OnTextChange {
            if (subProduct != null) {
                val product = subProduct as SubProductList
                if (product.retailPrice.toInt() > 0)
                    try {
                        val discount = it.toDouble()
                        product.discountValue = discount
                        val retailPrice = product.retailPrice
                        val finalPrice = if (mProductInfo.discountType == DiscountType.IN_PERCENT.id) {
                            val a = retailPrice - (discount * retailPrice) / 100
                            if (a < retailPrice)
                                a
                            else
                                retailPrice
                        } else {
                            val a = retailPrice - discount
                            if (a > 0)
                                a
                            else
                                retailPrice
                        }
                        // Writing the price field fires bonusTcl, which stores the result in the
                        // sub-product's purchasePrice.
                        bonusPriceEt?.setText(String.format("%.02f", finalPrice))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
            }
        }
        /**
         * Copies the portion's price after discount into purchasePrice. Parse failures are printed
         * and ignored.
         */
        val bonusTcl = OnTextChange {
            if (subProduct != null)
                try {
                    subProduct?.purchasePrice = it.toDouble()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
        }
        /**
         * Stores the MRP, then refresh recomputes the price field. Empty or bad text is silently
         * ignored, which also skips the refresh.
         */
        val retailTcl = OnTextChange {
            try {
                subProduct?.retailPrice = it.toDouble()
                refresh()
            } catch (e: Exception) {
            }
        }

        /**
         * Each watcher is added just before its field is filled, so each setText here also runs
         * through that watcher and updates the sub-product. The MRP text is written only when
         * purchasePrice is non-zero, and the price text only when retailPrice is non-zero. The
         * checkbox label shows the portion name.
         */
        fun attachWithView(sp: SubProductList) {
            isAttached = true
            subProduct = sp
            if (mrpEt != null) {
                mrpEt?.addTextChangedListener(retailTcl)
                if (sp.purchasePrice != 0.0)
                    mrpEt?.setText(sp.retailPrice.toString())
            }
            if (discountEt != null) {
                discountEt?.addTextChangedListener(discountTcl)
                if (sp.discountValue != 0.0)
                    discountEt?.setText(sp.discountValue.toString())
            }
            if (bonusPriceEt != null) {
                bonusPriceEt?.addTextChangedListener(bonusTcl)
                if (sp.retailPrice != 0.0)
                    bonusPriceEt?.setText(sp.purchasePrice.toString())
            }
            cb?.text = sp.subProductName
        }

        /**
         * If a discount is typed, the discount watcher runs again on the current text; otherwise
         * the MRP text is copied into the price field. The discount type radio group calls this
         * when the mode changes, and any error is swallowed.
         */
        fun refresh() {
            if (isAttached)
                try {
                    if (discountEt?.text.toString().isNotEmpty())
                        discountTcl.afterTextChanged(discountEt?.text)
                    else
                        bonusPriceEt?.setText(mrpEt?.text.toString())
                } catch (e: Throwable) {
                }
        }
    }


    /**
     * Inflates one price row per portion and wires its fields into the matching holder. The
     * checkbox listener is set before performClick, so a portion that already has a retailPrice
     * starts checked with its price row visible.
     */
    private fun initSubItem() {
        subItemViewList.forEachIndexed { i, product ->
            val v =
                layoutInflater.inflate(
                    R.layout.item_subproduct_price,
                    findViewById<LinearLayout>(R.id.aaup_price_ll),
                    false
                )
            product.apply {
                bonusPriceEt = v.findViewById(R.id.isp_bonusprice_et)
                mrpEt = v.findViewById(R.id.isp_mrp_et)
                discountEt = v.findViewById(R.id.isp_discount_et)
                cb = v.findViewById(R.id.isp_portion_cb)
                ll = v.findViewById(R.id.isp_price_ll)
                discountLL = v.findViewById(R.id.isp_discount_ll)
                cb?.setOnCheckedChangeListener { _, isChecked ->
                    ll?.visibility = if (isChecked) View.VISIBLE else View.GONE
                }
                if (subProductInfo[i].retailPrice != 0.0)
                    cb?.performClick()
            }
            // Attached only after every field reference is assigned, because attachWithView adds
            // listeners and writes text to those fields.
            subItemViewList[i].attachWithView(subProductInfo[i])
            // Each row goes just before the last two children of aaup_price_ll. With 5 children
            // the first row lands at index 3, and the second row then lands after it because
            // childCount has grown to 6.
            findViewById<LinearLayout>(R.id.aaup_price_ll).addView(
                v,
                findViewById<LinearLayout>(R.id.aaup_price_ll).childCount - 2
            )
        }
    }


    /**
     * Builds and binds the whole form. The stored values are placed into the fields, and the
     * listeners copy edits back into mProductInfo.
     */
    private fun initUI() {

        run {
            // If the product has no description of its own, it takes the description of its first
            // sub-product.
            if (mProductInfo.description.isNullOrEmpty() && mProductInfo.subProductList.size > 0)
                mProductInfo.description = mProductInfo.subProductList[0].description
            // With one sub-product, a name containing "Half" (case ignored) goes to slot 0; any
            // other name goes to slot 1 and slot 0's name becomes "Quarter". Example: a single
            // "Quarter" sub-product fills slot 1 and leaves slot 0 as a default entry named
            // "Quarter".
            if (mProductInfo.subProductList.size >= 1) {
                if (mProductInfo.subProductList[0].subProductName.contains("Half", true)) {
                    subProductInfo[0] = mProductInfo.subProductList[0]
                    subProductInfo[0].subProductName = mProductInfo.subProductList[0].subProductName
                } else {
                    subProductInfo[1] = mProductInfo.subProductList[0]
                    subProductInfo[1].subProductName = mProductInfo.subProductList[0].subProductName
                    subProductInfo[0].subProductName = "Quarter"
                }
            }
            // With exactly two sub-products this block overrides the previous one. The list order
            // is kept when the first name contains "Half", and swapped otherwise, so "Quarter,
            // Half" ends up as slot 0 Half and slot 1 Quarter.
            if (mProductInfo.subProductList.size == 2) {
                if (mProductInfo.subProductList[0].subProductName.contains("Half", true)) {
                    subProductInfo[0] = mProductInfo.subProductList[0]
                    subProductInfo[0].subProductName = mProductInfo.subProductList[0].subProductName
                    subProductInfo[1] = mProductInfo.subProductList[1]
                    subProductInfo[1].subProductName = mProductInfo.subProductList[1].subProductName
                } else {
                    subProductInfo[1] = mProductInfo.subProductList[0]
                    subProductInfo[0] = mProductInfo.subProductList[1]
                    subProductInfo[1].subProductName = mProductInfo.subProductList[0].subProductName
                    subProductInfo[0].subProductName = mProductInfo.subProductList[1].subProductName
                }
            }

        }
        val toolbar = findViewById<Toolbar>(R.id.dashboard_toolbar)
        toolbar.overflowIcon = ContextCompat.getDrawable(this, R.drawable.ic_three_dot_white)
        setSupportActionBar(toolbar)


        // Spa and salon merchants see service wording; every other category sees product wording.
        findViewById<TextView>(R.id.nt_title_tv).text =
            when (UserProvider.mcc) {
                MerchantCategory.SPA_AND_SALON.strCode -> {
                    if (isUpdate) "Update Service" else getString(R.string.add_service)
                }
                else -> {
                    if (isUpdate) "Update Product" else getString(R.string.add_product)
                }
            }
        findViewById<ImageView>(R.id.nt_left_iv).setOnClickListener {
            onBackPressed()
        }

        // The skip action appears only during onboarding, when the "isFromBoarding" extra is set.
        findViewById<TextView>(R.id.nt_right_tv).apply {
            this.visibility =
                if (intent.getBooleanExtra("isFromBoarding", false)) View.VISIBLE else View.GONE
            setOnClickListener {
                // Inside this apply block, findViewById resolves to the dialog's own views. The
                // dialog cannot be cancelled, so the user must pick one of its two buttons.
                Dialog(this@AddUpdateProductActivity).apply {
                    this.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    this.setCancelable(false)
                    this.setContentView(R.layout.skip_dialoge)
                    (this.window)?.attributes?.windowAnimations = R.style.DialogAnimation
                    val message = findViewById<BHTextView>(R.id.text2)
                    message.text =
                        getString(R.string.your_product_setup_is_incomplete_your_data_will_be_lost_by_skipping_now)
                    findViewById<BHButton>(R.id.continue_setup_btn).setOnClickListener {
                        this.dismiss()
                    }
                    findViewById<BHButton>(R.id.skipfornow_btn).setOnClickListener {
                        // Skipping sets the "skip" flag and marks "isproduct" as "false" in the
                        // stored user info before moving on to promotion setup. The dialog closes
                        // at once, but the next screen opens only after the async save completes.
                        AppPreferences.saveBoolean("skip", true)
                        AppPreferences.getUserInfoAsync {
                            if (it != null) {
                                it["isproduct"] = "false"
                                AppPreferences.saveAsyncUserInfo(it) {
                                    // Launched on the main dispatcher so that startActivity runs
                                    // on the UI thread, whatever thread the save callback uses.
                                    GlobalScope.launch(Dispatchers.Main) {
                                        startActivity(
                                            Intent(
                                                this@AddUpdateProductActivity,
                                                CreatePromotionActivity::class.java
                                            ).apply {
                                                putExtra("isFromBoarding", true)
                                            })
                                    }

                                }
                            }

                        }
                        this.dismiss()
                    }
                }.show()
            }
        }
        // The upload link text depends on the category: grocery and restaurant have their own
        // wording, and every other category gets the service wording.
        findViewById<BHTextView>(R.id.aaup_file_upload_tv).text =
            when (UserProvider.mcc) {
                MerchantCategory.GROCERY.strCode -> {
                    getString(R.string.upload_product_detail_txt)
                }
                MerchantCategory.RESTAURANT.strCode -> {
                    (getString(R.string.upload_cuisine_detail_txt))
                }
                else -> {
                    (getString(R.string.upload_service_detail_txt))
                }
            }
        // Both views go to onClick, which tells them apart by id.
        listOf<View>(
            findViewById<BHTextView>(R.id.aaup_file_upload_tv),
            findViewById<BHButton>(R.id.aaup_submit_btn)
        ).forEach {
            it.setOnClickListener(this)
        }

        // Grocery only: a barcode row is put at the top of aaup_hsm_ll. Typing stores the barcode,
        // and tapping the field opens the scanner with the SCAN request code, whose result
        // onActivityResult writes back into this field.
        if (UserProvider.mcc == MerchantCategory.GROCERY.strCode) {
            findViewById<LinearLayout>(R.id.aaup_hsm_ll).addView(
                layoutInflater.inflate(
                    R.layout.item_scan_barcode,
                    findViewById<LinearLayout>(R.id.aaup_hsm_ll),
                    false
                ).apply {
                    // Here findViewById is called on the inflated row, not on the activity.
                    findViewById<EditText>(R.id.aaup_barcode_et).apply {
                        this.setText(mProductInfo.barcode)
                        this.addTextChangedListener(OnTextChange {
                            mProductInfo.barcode = it
                        })
                        this.setOnClickListener {
                            this@AddUpdateProductActivity.startActivityForResult(
                                Intent(
                                    this@AddUpdateProductActivity,
                                    DmScannerActivity::class.java
                                ), ActivityRequestCode.SCAN.code
                            )
                        }

                    }
                }, 0
            )

        }
        findViewById<BHTextInputEditText>(R.id.aaup_saccode_et).setText(mProductInfo.saccode)
        findViewById<BHTextInputEditText>(R.id.aaup_saccode_et).addTextChangedListener(OnTextChange {
            mProductInfo.saccode = it
        })

        // The brand row is shown only for grocery, but its field is bound for every category, so a
        // stored brand is still kept and sent.
        findViewById<LinearLayout>(R.id.aaup_brand_ll).visibility =
            if (UserProvider.mcc == MerchantCategory.GROCERY.strCode)
                View.VISIBLE
            else View.GONE


        findViewById<BHTextInputEditText>(R.id.aaup_brand_et).setText(mProductInfo.brand)
        findViewById<BHTextInputEditText>(R.id.aaup_brand_et).addTextChangedListener(OnTextChange {
            mProductInfo.brand = it
        })



        // A tap clears any validation error and opens the full category list without needing any
        // typed text.
        findViewById<BHAutoCopleteTextView>(R.id.aaup_category_aet).setOnClickListener {
            findViewById<AutoCompleteTextView>(R.id.aaup_category_aet).error = null
            findViewById<BHAutoCopleteTextView>(R.id.aaup_category_aet).showDropDown()
        }

        findViewById<BHAutoCopleteTextView>(R.id.aaup_category_aet).addTextChangedListener(OnTextChange {
            // Runs on a background coroutine. The first category whose name equals the text
            // exactly sets categoryId; text that matches no category leaves the previous id in
            // place.
            GlobalScope.launch {

                for (q in mCategoryList) {
                    if (q.categoryName == it) {
                        mProductInfo.categoryId = q.categoryId
                        break
                    }
                }
            }
        })

        val productNameET = findViewById<BHTextInputEditText>(R.id.aaup_product_name_et)
        productNameET.setText(mProductInfo.itemName)
        productNameET.addTextChangedListener(OnTextChange {
            mProductInfo.itemName = it
        })
        // On leaving the field the name is trimmed, and the setText fires the watcher above, so
        // the stored itemName is trimmed too.
        productNameET.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {

                    productNameET.setText(productNameET.text.toString().trim())
                }
            }
        findViewById<BHTextInputEditText>(R.id.aaup_description_et).setText(mProductInfo.description)
        findViewById<BHTextInputEditText>(R.id.aaup_description_et).addTextChangedListener(
            OnTextChange {
                mProductInfo.description = it
            })
        findViewById<BHCheckBox>(R.id.aaup_topseller_cb).isChecked = mProductInfo.isTopSeller
        findViewById<BHCheckBox>(R.id.aaup_topseller_cb).setOnCheckedChangeListener { _, isChecked ->
            mProductInfo.isTopSeller = isChecked
        }
        // Add Product Measurement if Category is Grocery
        val productDetailsLayout = when (UserProvider.mcc) {
            // Grocery quantities are shown as whole numbers: a stored "2.5" becomes 2.5, then 2,
            // then "2". The watchers are added after setText, so showing "2" does not change the
            // stored "2.5" until the user edits the field.
            MerchantCategory.GROCERY.strCode -> {
                layoutInflater.inflate(
                    R.layout.item_add_update_measurement,
                    findViewById<LinearLayout>(R.id.productDetailsLL),
                    false
                )
                    .apply {
                        val measureTypeET = this.findViewById<EditText>(R.id.iaum_maxunit_et)
                        measureTypeET.setText(mProductInfo.maxQuantity?.toDouble()?.toInt()?.toString())
                        measureTypeET.addTextChangedListener(OnTextChange {
                            mProductInfo.maxQuantity = it
                        })

                        val measureUnitET =
                            this.findViewById<EditText>(R.id.iaum_minunit_et)
                        measureUnitET.setText(mProductInfo.minQuantity?.toDouble()?.toInt()?.toString())
                        measureUnitET.addTextChangedListener(OnTextChange {
                            mProductInfo.minQuantity = it
                        })
                        val colorET = this.findViewById<EditText>(R.id.iaum_color_et)
                        colorET.setText(mProductInfo.color)
                        colorET.addTextChangedListener(OnTextChange {
                            mProductInfo.color = it
                        })
                        val sizeET = this.findViewById<EditText>(R.id.iaum_size_et)
                        sizeET.setText(mProductInfo.size)
                        sizeET.addTextChangedListener(OnTextChange {
                            mProductInfo.size = it
                        })

                        // Measurement types are fetched by their config key. The spinner is built
                        // only when the result is not null, using the inflated view's context.
                        // Choosing an item stores its customerMeasureTypeId as a string in
                        // measureMent.
                        ApiClient.getMeasurementTypes(ConfigKey.MESURMENT_TYPE.code) {
                            if (it != null) {
                                val nameTypeSpinner = this.findViewById<Spinner>(R.id.iaum_measureType_sp)
                                val measurementAdapter =
                                    ArrayAdapter(context, R.layout.support_simple_spinner_dropdown_item, it)
                                nameTypeSpinner.adapter = measurementAdapter
                                // An empty measureMent means nothing has been stored yet, so the
                                // spinner keeps its first item; else the stored type is selected.
                                if (mProductInfo.measureMent != "")
                                    nameTypeSpinner.setSelection(it.indexOfFirst { m -> m.customerMeasureTypeId.toString() == mProductInfo.measureMent }.coerceAtLeast(0))
                                nameTypeSpinner.onItemSelectedListener =
                                    object : AdapterView.OnItemSelectedListener {
                                        override fun onItemSelected(
                                            parent: AdapterView<*>?,
                                            view: View?,
                                            position: Int,
                                            id: Long
                                        ) {
                                            mProductInfo.measureMent = it[position].customerMeasureTypeId.toString()
                                        }

                                        override fun onNothingSelected(parent: AdapterView<*>?) {

                                        }
                                    }
                            }
                        }
                    }
            }
            // Restaurant merchants get min and max quantity fields that show the stored strings
            // unchanged. The layout is inflated against aaup_main_ll for its layout params but
            // added to productDetailsLL further down.
            MerchantCategory.RESTAURANT.strCode -> {
                layoutInflater.inflate(
                    R.layout.item_add_update_cuisines,
                    findViewById<LinearLayout>(R.id.aaup_main_ll),
                    false
                )
                    .apply {
                        val measureTypeET = this.findViewById<EditText>(R.id.iauc_maxunit_et)
                        measureTypeET.setText(mProductInfo.maxQuantity)
                        measureTypeET.addTextChangedListener(OnTextChange {
                            mProductInfo.maxQuantity = it
                        })
                        val measureUnitET = this.findViewById<EditText>(R.id.iauc_minunit_et)
                        measureUnitET.setText(mProductInfo.minQuantity)
                        measureUnitET.addTextChangedListener(OnTextChange {
                            mProductInfo.minQuantity = it
                        })
                    }
            }
            else -> {
                // Any other category is treated as a service. Two range bars set the duration and
                // time limit in minutes, and a field takes the maximum number of guests.
                layoutInflater.inflate(
                    R.layout.item_add_update_service,
                    findViewById<LinearLayout>(R.id.aaup_main_ll),
                    false
                )
                    .apply {
                        val durationBar = this.findViewById<RangeBar>(R.id.iaus_duration_rb)
                        durationBar.setOnRangeBarChangeListener(object : RangeBar.OnRangeBarChangeListener {
                            override fun onTouchStarted(rangeBar: RangeBar) {
                            }

                            // Pin values are stored as strings in durationMin and durationMax. The
                            // labels use "min" for 1 or less and "mins" above 1, so 1 shows "1
                            // min" and 45 shows "45 mins".
                            override fun onRangeChangeListener(
                                rangeBar: RangeBar,
                                leftPinIndex: Int,
                                rightPinIndex: Int,
                                leftPinValue: String?,
                                rightPinValue: String?
                            ) {
                                val minDuration =
                                    if ((leftPinValue?.toInt() ?: 0) > 1)
                                        "$leftPinValue mins"
                                    else
                                        "$leftPinValue min"
                                val maxDuration =
                                    if ((rightPinValue?.toInt() ?: 0) > 1)
                                        "$rightPinValue mins"
                                    else
                                        "$rightPinValue min"
                                this@apply.findViewById<BHTextView>(R.id.iaus_min_duration_tv).text =
                                    minDuration
                                this@apply.findViewById<BHTextView>(R.id.iaus_max_duration_tv).text =
                                    maxDuration
                                mProductInfo.durationMin = leftPinValue
                                mProductInfo.durationMax = rightPinValue
                            }

                            override fun onTouchEnded(rangeBar: RangeBar) {}
                        })
                        // Defaults to a range of 1 to 4 × 60 = 240 minutes. A stored value that is
                        // null or fails to parse keeps its default before the pins are placed.
                        durationBar.run {
                            var min = 1f
                            var max = 4f * 60f
                            try {
                                min = mProductInfo.durationMin?.toFloat() ?: min
                            } catch (e: Exception) {
                            }
                            try {
                                max = mProductInfo.durationMax?.toFloat() ?: max
                            } catch (e: Exception) {
                            }

                            setRangePinsByValue(
                                min,
                                max
                            )
                        }

                        val timeLimitBar = this.findViewById<RangeBar>(R.id.iaus_time_limit_rb)
                        timeLimitBar.setOnRangeBarChangeListener(object : RangeBar.OnRangeBarChangeListener {
                            override fun onTouchStarted(rangeBar: RangeBar) {
                            }

                            // Same labelling as the duration bar, stored in limitMin and limitMax.
                            override fun onRangeChangeListener(
                                rangeBar: RangeBar,
                                leftPinIndex: Int,
                                rightPinIndex: Int,
                                leftPinValue: String?,
                                rightPinValue: String?
                            ) {
                                val minLimit =
                                    if ((leftPinValue?.toInt() ?: 0) > 1)
                                        "$leftPinValue mins"
                                    else
                                        "$leftPinValue min"
                                val maxLimit =
                                    if ((rightPinValue?.toInt() ?: 0) > 1)
                                        "$rightPinValue mins"
                                    else
                                        "$rightPinValue min"
                                this@apply.findViewById<BHTextView>(R.id.iaus_min_limit_tv).text =
                                    minLimit
                                this@apply.findViewById<BHTextView>(R.id.iaus_max_limit_tv).text =
                                    maxLimit
                                mProductInfo.limitMin = leftPinValue
                                mProductInfo.limitMax = rightPinValue
                            }

                            override fun onTouchEnded(rangeBar: RangeBar) {}
                        })
                        // The time limit defaults to 1 to 60 minutes and uses the same fallback
                        // rules as the duration bar.
                        timeLimitBar.run {
                            var min = 1f
                            var max = 60f
                            try {
                                min = mProductInfo.limitMin?.toFloat() ?: min
                            } catch (e: Exception) {
                            }
                            try {
                                max = mProductInfo.limitMax?.toFloat() ?: max
                            } catch (e: Exception) {
                            }

                            setRangePinsByValue(
                                min,
                                max
                            )
                        }

                        val maxGuest = this.findViewById<EditText>(R.id.iaus_max_guest_et)
                        maxGuest.setText(mProductInfo.maxGuest)
                        maxGuest.addTextChangedListener(OnTextChange {
                            mProductInfo.maxGuest = it
                        })
                    }
            }
        }
        // Inserted at index 6, so productDetailsLL must already have at least six children;
        // ViewGroup.addView throws IndexOutOfBoundsException otherwise.
        findViewById<LinearLayout>(R.id.productDetailsLL).addView(
            productDetailsLayout,
            6
        )

        // Maps the checked button to a FoodType. Any id other than the veg and non-veg buttons
        // counts as EGG.
        val dishType = RadioGroup.OnCheckedChangeListener { _, checkedId ->
            val ft = when (checkedId) {
                R.id.aaup_dishtype_nonveg_rb -> FoodType.NON_VEG
                R.id.aaup_dishtype_veg_rb -> FoodType.VEG
                else -> FoodType.EGG
            }
            mProductInfo.foodType = ft.type
        }

        when (UserProvider.mcc) {
            // Spa and salon reuse the three dish-type buttons as gender choices: veg is MAN,
            // non-veg is WOMAN and egg is UNISEX, labelled with the enum names. The listener is
            // set before the initial check, so a stored code that is neither MAN nor WOMAN checks
            // the third button and is saved back as UNISEX.
            MerchantCategory.SPA_AND_SALON.strCode -> {
                findViewById<BHRadioButton>(R.id.aaup_dishtype_veg_rb).text = Gender.MAN.name
                findViewById<BHRadioButton>(R.id.aaup_dishtype_nonveg_rb).text = Gender.WOMAN.name
                findViewById<BHRadioButton>(R.id.aaup_dishtype_egg_rb).text = Gender.UNISEX.name
                findViewById<RadioGroup>(R.id.aaup_dishtype_rg)
                    .setOnCheckedChangeListener { _, checkedId ->
                        val gender = when (checkedId) {
                            findViewById<BHRadioButton>(R.id.aaup_dishtype_veg_rb).id -> Gender.MAN
                            findViewById<BHRadioButton>(R.id.aaup_dishtype_nonveg_rb).id -> Gender.WOMAN
                            else -> Gender.UNISEX
                        }
                        mProductInfo.gender = gender.code
                    }
                findViewById<BHRadioButton>(
                    when (mProductInfo.gender) {
                        Gender.MAN.code -> R.id.aaup_dishtype_veg_rb
                        Gender.WOMAN.code -> R.id.aaup_dishtype_nonveg_rb
                        else -> R.id.aaup_dishtype_egg_rb
                    }
                ).isChecked = true
            }

            else -> {
                findViewById<RadioGroup>(R.id.aaup_dishtype_rg).setOnCheckedChangeListener(dishType)
                // Checking the stored food type fires the dish-type listener just set, so an
                // unknown stored type is saved back as EGG.
                when (mProductInfo.foodType) {
                    FoodType.VEG.type -> findViewById<BHRadioButton>(R.id.aaup_dishtype_veg_rb)
                    FoodType.NON_VEG.type -> findViewById<BHRadioButton>(R.id.aaup_dishtype_nonveg_rb)
                    else -> findViewById<BHRadioButton>(R.id.aaup_dishtype_egg_rb)
                }.isChecked = true
            }
        }

        //  Discount Details

        val setDiscount = {
            if (findViewById<BHTextInputEditText>(R.id.aaup_discount_value_et).text.toString()
                    .isNotEmpty()
            ) {
                // With a discount entered, the discount watcher runs again on the current text;
                // with none, the bonus field simply mirrors the MRP text.
                discountTcl.afterTextChanged(findViewById<BHTextInputEditText>(R.id.aaup_discount_value_et).text)
            } else {
                findViewById<BHTextInputEditText>(R.id.aaup_bonus_price_et).setText(
                    findViewById<BHTextInputEditText>(
                        R.id.aaup_mrp_et
                    ).text.toString()
                )
            }
        }

        // The MRP field writes to purchasePrice. Focusing it clears any error. Each valid edit
        // stores the number and recomputes the bonus price; empty or non-numeric text is ignored
        // and the old purchasePrice is kept.
        findViewById<BHTextInputEditText>(R.id.aaup_mrp_et).also {
            it.onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        findViewById<BHTextInputEditText>(R.id.aaup_mrp_et).error = null
                    }
                }
        }.addTextChangedListener(OnTextChange {
            try {
                mProductInfo.purchasePrice = it.toDouble()
                setDiscount()
            } catch (e: Exception) {
            }
        })


        // The discount switch shows or hides the discount section and, for restaurants, each
        // portion's discount row. Setting isChecked from the stored flag below runs this only when
        // the value differs from the box's current state.
        findViewById<BHCheckBox>(R.id.aaup_discount_cb).setOnCheckedChangeListener { _, isChecked ->
            val isVisible = if (isChecked) {
                mProductInfo.discountEnabled = true
                if (UserProvider.mcc == MerchantCategory.RESTAURANT.strCode)
                    subItemViewList.forEach {
                        it.discountLL?.visibility = View.VISIBLE
                    }
                View.VISIBLE
            } else {
                mProductInfo.discountEnabled = false
                if (UserProvider.mcc == MerchantCategory.RESTAURANT.strCode)
                    subItemViewList.forEach { it.discountLL?.visibility = View.GONE }
                View.GONE
            }
            findViewById<LinearLayout>(R.id.aaup_discount_ll).visibility = isVisible
        }
        findViewById<BHCheckBox>(R.id.aaup_discount_cb).isChecked = mProductInfo.discountEnabled

        // The stored prices are filled in before the discount and bonus watchers are attached.
        // Example: MRP 200, 10 percent and bonus 180. Setting "200.00" calls setDiscount while the
        // discount field is still empty, so the bonus field shows "200.00". Then "10.00" is
        // written without recomputing, and finally "180.00" replaces the bonus text, all without
        // changing the model.
        if (mProductInfo.purchasePrice != 0.0) {
            findViewById<BHTextInputEditText>(R.id.aaup_mrp_et).setText(String.format("%.2f", mProductInfo.purchasePrice))
        }
        if (mProductInfo.discountValue != 0.0) {
            findViewById<BHTextInputEditText>(R.id.aaup_discount_value_et).setText(String.format("%.2f", mProductInfo.discountValue))
        }
        if (mProductInfo.bonusPrice != 0.0) {
            findViewById<BHTextInputEditText>(R.id.aaup_bonus_price_et).setText(String.format("%.2f", mProductInfo.bonusPrice))
        }

        // Any button other than percent means a flat amount in rupees. Changing the mode
        // recalculates the main price and every portion row.
        findViewById<RadioGroup>(R.id.aaup_discount_rg)
            .setOnCheckedChangeListener { _, checkedId ->
                mProductInfo.discountType =
                    if (checkedId == R.id.aaup_percent_discount_rb) {
                        DiscountType.IN_PERCENT
                    } else {
                        DiscountType.IN_RUPEES
                    }.id
                setDiscount()
                subItemViewList.forEach {
                    it.refresh()
                }
            }


        (if (mProductInfo.discountType == DiscountType.IN_PERCENT.id)
            findViewById<BHRadioButton>(R.id.aaup_percent_discount_rb)
        else
            findViewById<BHRadioButton>(R.id.aaup_flat_discount_rb))
            .isChecked = true


        // Attached only after the initial values are in place, so loading the form does not
        // recompute or overwrite bonusPrice.
        findViewById<BHTextInputEditText>(R.id.aaup_discount_value_et)
            .addTextChangedListener(discountTcl)

        findViewById<BHTextInputEditText>(R.id.aaup_bonus_price_et)
            .addTextChangedListener(bonusTcl)

        // Fulfilment Type ...

        if (UserProvider.mcc == MerchantCategory.RESTAURANT.strCode) {
            // Restaurant only: a delivery and fulfilment row is inserted before the last two
            // children of aaup_price_ll. Inside with, this refers to the inflated row.
            with(layoutInflater.inflate(
                R.layout.item_add_product_delivery,
                findViewById<LinearLayout>(R.id.aaup_price_ll),
                false
            )) {
                val deliveryChargeET = this.findViewById<EditText>(R.id.iapd_delivery_charge_et)
                deliveryChargeET.addTextChangedListener(OnTextChange {
                    mProductInfo.deliveryCharge = it
                })

                // The switch stores "Y" or "N" and shows the charge field only when it is on.
                val deliveryCharge = this.findViewById<Switch>(R.id.iapd_delivery_sw)
                deliveryCharge.setOnCheckedChangeListener { _, isChecked ->
                    val deliveryChargeLayout =
                        this.findViewById<TextInputLayout>(R.id.iapd_delivery_charge_til)
                    if (isChecked) {
                        mProductInfo.deliverySwitch = "Y"
                        deliveryChargeLayout.visibility = View.VISIBLE
                    } else {
                        mProductInfo.deliverySwitch = "N"
                        deliveryChargeLayout.visibility = View.GONE

                    }
                }
                // When the account's delivery charge setting is NONE or INVOICE, the switch is
                // forced off and disabled. Otherwise it reflects the product's stored "Y". Forcing
                // it off fires the listener only if it was on, and then stores "N".
                deliveryCharge.isEnabled =
                    if (UserProvider.deliveryChargeOn == OrderType.NONE.code ||
                        UserProvider.deliveryChargeOn == OrderType.INVOICE.code
                    ) {
                        deliveryCharge.isChecked = false
                        false
                    } else {
                        deliveryCharge.isChecked = (mProductInfo.deliverySwitch == "Y")
                        true
                    }

                val bll = this.findViewById<LinearLayout>(R.id.iapd_delivery_ll)
                // Choosing pickup hides the delivery section and clears the charge text, and the
                // charge watcher then stores an empty deliveryCharge. Any id other than delivery
                // or pickup means BOTH.
                this.findViewById<RadioGroup>(R.id.iapd_delivery_rg).setOnCheckedChangeListener { _, checkedId ->
                    val ft: FulfilmentType
                    when (checkedId) {
                        R.id.iapd_delivery_rb -> {
                            bll.visibility = View.VISIBLE
                            ft = FulfilmentType.DELIVERY
                        }
                        R.id.iapd_pickup_rb -> {
                            bll.visibility = View.GONE
                            deliveryChargeET.setText("")
                            ft = FulfilmentType.PICK_UP
                        }
                        else -> {
                            bll.visibility = View.VISIBLE
                            ft = FulfilmentType.BOTH
                        }
                    }
                    mProductInfo.fulfilment = ft.code
                }
                // A stored fulfilment code that is neither delivery nor pickup checks the "both"
                // button.
                when (mProductInfo.fulfilment) {
                    FulfilmentType.DELIVERY.code -> this.findViewById<RadioButton>(R.id.iapd_delivery_rb)
                    FulfilmentType.PICK_UP.code -> this.findViewById<RadioButton>(R.id.iapd_pickup_rb)
                    else -> this.findViewById<RadioButton>(R.id.iapd_both_rb)
                }.isChecked = true
                this@AddUpdateProductActivity.findViewById<LinearLayout>(R.id.aaup_price_ll)
                    .addView(
                        this, this@AddUpdateProductActivity.findViewById<LinearLayout>(
                            R.id.aaup_price_ll
                        ).childCount - 2
                    )
            }
        }

        // The box is set from the stored flag before its listener is attached, so loading does not
        // change the visibility of aaup_tax_ll. Edits store 1 or 0.
        findViewById<BHCheckBox>(R.id.aaup_tax_cb).apply {
            isChecked = mProductInfo.isTaxEnabled == 1
            setOnCheckedChangeListener { _, isEnabled ->
                mProductInfo.isTaxEnabled =
                    if (isEnabled) {
                        this@AddUpdateProductActivity.findViewById<LinearLayout>(R.id.aaup_tax_ll).visibility = View.VISIBLE
                        1
                    } else {
                        this@AddUpdateProductActivity.findViewById<LinearLayout>(R.id.aaup_tax_ll).visibility = View.GONE
                        0
                    }

            }
        }

        // The GST dropdown lists every TaxRate entry by its visibleName.
        val taxRates = TaxRate.values()
        val adapter =
            object : ArrayAdapter<TaxRate>(this, R.layout.item_unit_list2, taxRates) {
                override fun getCount(): Int {
                    return taxRates.size
                }

                override fun getItem(position: Int): TaxRate {
                    return taxRates[position]
                }

                override fun getView(
                    position: Int,
                    convertView: View?,
                    parent: ViewGroup
                ): View {
                    val view = convertView
                        ?: layoutInflater.inflate(R.layout.item_unit_list2, parent, false)
                    (view as TextView).text = taxRates[position].visibleName
                    return view
                }
            }

        // GST turns the tax field into a non-typable dropdown of TaxRate; VAT turns it into free
        // text with no adapter and no arrow. Each switch clears the text. After the tax watcher is
        // attached, clearing in VAT mode stores a taxValue of 0, while in GST mode the empty text
        // matches no rate and nothing changes.
        findViewById<RadioGroup>(R.id.aaup_tax_rg).setOnCheckedChangeListener { _, checkedId ->

            mProductInfo.isGST = checkedId == findViewById<BHRadioButton>(R.id.aaup_tax_gst_rb).id
            if (mProductInfo.isGST) {
                mProductInfo.taxType = TaxType.IGST.code.toString()
                findViewById<BHAutoCopleteTextView>(R.id.aaup_tax_actl).apply {
                    this.isFocusable = false
                    this.isFocusableInTouchMode = false
                    this.setText("")
                    this.hint = "Select GST"
                    this.setAdapter(adapter)
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sort_down, 0)
                }
            } else {
                mProductInfo.taxType = TaxType.VAT.code.toString()
                findViewById<BHAutoCopleteTextView>(R.id.aaup_tax_actl).apply {
                    this.isFocusable = true
                    this.isFocusableInTouchMode = true
                    this.setAdapter(null)
                    this.setText("")
                    this.hint = "Enter VAT"
                    this@AddUpdateProductActivity.findViewById<BHAutoCopleteTextView>(R.id.aaup_tax_actl).apply {
                        setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            0,
                            0
                        )
                    }
                }
            }
        }
        // Checks the button for the stored tax kind through a click, the same path a user tap
        // takes, before the tax watcher exists.
        findViewById<BHRadioButton>(
            if (mProductInfo.isGST)
                R.id.aaup_tax_gst_rb
            else
                R.id.aaup_tax_vat_rb
        ).performClick()

        findViewById<BHAutoCopleteTextView>(R.id.aaup_tax_actl).apply {
            // In VAT mode a tap just edits the text; only GST mode opens the rate list.
            setOnClickListener {
                if (mProductInfo.isGST)
                    this@AddUpdateProductActivity.findViewById<BHAutoCopleteTextView>(R.id.aaup_tax_actl).showDropDown()
            }
            // Runs on a background coroutine. GST looks up the rate whose visibleName equals the
            // text, storing its code and amount; unknown text ends with no change. VAT parses the
            // text as a float, so "5.5" becomes 5.5 and "abc" falls back to 0.
            addTextChangedListener(OnTextChange { txt ->
                GlobalScope.launch {
                    val taxValue: Number = if (mProductInfo.isGST) {
                        val taxRate = taxRates.firstOrNull { it.visibleName == txt } ?: return@launch
                        mProductInfo.taxValueTypeId = taxRate.code
                        taxRate.amount
                    } else {
                        try {
                            txt.toFloat()
                        } catch (e: Exception) {
                            0
                        }

                    }
                    mProductInfo.taxValue = taxValue
                }
            })
        }

        // Shows the stored GST rate once the tax field is set up
        GlobalScope.launch {
            // Setting the rate name fires the tax watcher, which stores the matching taxValueTypeId
            // and amount again.
            val selectedRate = taxRates.firstOrNull { it.code == mProductInfo.taxValueTypeId }
            // Only the view update moves to the main thread; the rate lookup stays on the
            // background coroutine.
            if (mProductInfo.isGST && selectedRate != null)
                launch(Dispatchers.Main) {
                    findViewById<BHAutoCopleteTextView>(R.id.aaup_tax_actl).setText(selectedRate.visibleName)
                }
        }


        // Gallery picks use ACTION_PICK on external images. Camera captures write into a new cache
        // file exposed through FileProvider. Both results return to onActivityResult under the
        // source's selectionCode.
        val imgResultResolver: (ImageSource) -> Unit = { which ->
            when (which) {
                ImageSource.FROM_GALLERY -> {
                    val intent =
                        Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                    this@AddUpdateProductActivity.startActivityForResult(
                        intent,
                        ImageSource.FROM_GALLERY.selectionCode
                    )
                }
                ImageSource.FROM_CAMERA -> {
                    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    // getCaptureImageOutputUri also sets _capturedFile, which the camera branch
                    // reads when the result carries no data URI.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, getCaptureImageOutputUri())
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    this@AddUpdateProductActivity.startActivityForResult(
                        intent,
                        ImageSource.FROM_CAMERA.selectionCode
                    )
                }
                else -> {
                }
            }
        }

        (imageArr).forEachIndexed { index, imageView ->

            imageView.setOnClickListener {
                // The slot is recorded before the permission check and the source dialog, so the
                // chosen image fills the view that was tapped.
                imageIndex = index
                checkMediaPermission {
                    ImageSelectionDialog(this) { type ->
                        imgResultResolver(type)
                    }
                }
            }
            imageView.setOnLongClickListener {
                // A long press makes the slot the default image, but only when it holds an image
                // picked in this session; see changeImageBg.
                changeImageBg(index)

                true
            }
        }
        if (UserProvider.mcc == MerchantCategory.RESTAURANT.strCode) {
            findViewById<BHTextView>(R.id.aaup_pricing_tv).text = getString(R.string.ful_portion)
            // Portion rows are added only for restaurants, after the base form so that their
            // insert index counts the delivery row as well.
            initSubItem()
        }
        loadImage()
    }

    /**
     * Runs on a background coroutine. Any image whose path equals the product's main imagePath
     * becomes defaultImageIndex, and the last match wins. changeImageBg repaints only a slot that
     * already has a local path, so server images keep the outlines onCreate gave them. Up to four
     * image URLs are loaded into the views in order on the main thread.
     */
    private fun loadImage() {
        GlobalScope.launch {
            var fileUploadUrlList: MutableList<String> = ArrayList()
            val defaultURL = mProductInfo.imagePath ?: ""
            (0 until mProductInfo.imageItems.size).forEach {
                if (it < imageArr.size && mProductInfo.imageItems[it].imagePath == defaultURL) {
                    defaultImageIndex = it
                    launch(Dispatchers.Main) {
                        this@AddUpdateProductActivity.changeImageBg(this@AddUpdateProductActivity.defaultImageIndex)

                    }
                }
                fileUploadUrlList.add(mProductInfo.imageItems[it].imagePath)
            }
            // Only four image views exist, so later URLs are dropped: six images load the first
            // four.
            if (fileUploadUrlList.size > 4)
                fileUploadUrlList = fileUploadUrlList.subList(0, 4)
            GlobalScope.launch(Dispatchers.Main) {
                (0 until fileUploadUrlList.size).forEach {
                    loadRawWithGlide(fileUploadUrlList[it], imageArr[it])
                }
            }
        }

    }

    /**
     * The stored merchant id is read asynchronously while validation goes on. When the
     * required-field check fails, the loader that onClick showed is hidden and nothing is sent.
     */
    private fun validateNUpdate() {
        AppPreferences.getUserInfoAsync {
            val userId = it?.get("userid") ?: ""
            merchantID = it?.get("merchantid") ?: ""
        }
        if (validateRequiredFields(
                this, mProductInfo)){
            // Rules (except for spa and salon): min and max are both required and must be above 0,
            // and max must be at least min. For example, min 5 with max 3 is rejected, while min 0.5 with max 1 passes.
            // Each failure hides the loader that onClick showed.
            // The spa and salon form has no quantity fields.
            if (UserProvider.mcc == MerchantCategory.SPA_AND_SALON.strCode) {
            } else if (mProductInfo.minQuantity.isNullOrEmpty()){
                showToast("Minimum Quantity required")
                hideLoader()
                return
            }else  if (mProductInfo.minQuantity!!.toDouble()
                    <= 0.0
            ) {
                showToast("Minimum Quantity Not be zero")
                hideLoader()
                return
            }
            else  if (mProductInfo.maxQuantity.isNullOrEmpty()){
                showToast("MAX Quantity required")
                hideLoader()
                return
            }
            else  if (mProductInfo.maxQuantity!!.toDouble()
                    <= 0.0
            ) {
                showToast("MAX Quantity Not be zero")
                hideLoader()
                return
            }
            else if(mProductInfo.maxQuantity!!.toDouble()
                    < mProductInfo.minQuantity!!.toDouble() )
            {
                showToast("MAX Quantity must not smaller than Min quantity")
                hideLoader()
                return
            }
        }else{
            hideLoader()
            return
        }

        // The callback receives the request with user ids filled in, and those ids are copied into
        // the product before it is serialised.
        UserProvider.addUserInRequest(BaseRequestModel(), this) {
            mProductInfo.apply {
                userId = it.userId
                merchantId = it.merchantId
                // Restaurants send their prices as sub-products, so the list is rebuilt each time.
                // A "Full" entry takes the main prices, with the bonus price as its purchasePrice
                // and the MRP as its retailPrice. Each portion with either price non-zero follows
                // it. Example: Half with MRP 120 is sent, while Quarter with both prices at 0 is
                // left out. New products use merchantProductId "0".
                if (UserProvider.mcc == MerchantCategory.RESTAURANT.strCode) {
                    subProductList.clear()
                    val fullProduct = SubProductList()
                    fullProduct.merchantProductId = merchantProductId
                    fullProduct.subProductName = "Full"
                    fullProduct.purchasePrice = bonusPrice
                    fullProduct.retailPrice = purchasePrice
                    fullProduct.discountValue = discountValue
                    fullProduct.description = description ?: ""
                    if (!isUpdate)
                        fullProduct.merchantProductId = "0"
                    subProductList.add(fullProduct)

                    subProductInfo.forEach {
                        if (!isUpdate)
                            it.merchantProductId = "0"
                        it.description = description ?: ""
                        if (it.purchasePrice != 0.0 || it.retailPrice != 0.0)
                            subProductList.add(it)
                    }

                }
            }
            // All changes below are made on the value clone() returns, and that value is what gets
            // serialised.
            val request = mProductInfo.clone()
            // With the discount switched off, the price sent is the bonus price and the discount
            // is cleared. Example: MRP 200 and bonus 180 go out as purchasePrice 180 with
            // discountValue 0. Each sub-product's MRP is likewise set to its price after discount.
            if (request.discountEnabled.not()) {
                request.discountValue = 0.0
                request.discountType = DiscountType.NONE.id
                request.purchasePrice = request.bonusPrice
                request.subProductList.forEach {
                    it.discountValue = 0.0
                    it.retailPrice = it.purchasePrice
                }
            }

            // Only the slot at defaultImageIndex is flagged isDefault 1. Slots with a new local
            // file get actionCode 1 and all others 0; with defaultImageIndex at -1, no slot is
            // flagged.
            request.uploadDocuments?.let { uploadDocuments ->
                uploadDocuments.forEachIndexed { index, _ ->
                    request.uploadDocuments!![index].isDefault =
                        if (index == defaultImageIndex) 1 else 0
                    if (imagePaths[index].isNotEmpty()) {
                        request.uploadDocuments!![index].actionCode = 1
                    } else
                        request.uploadDocuments!![index].actionCode =
                            0
                }
            }
            // Each new image becomes a form part named after the uploadFile of the same slot in
            // mProductInfo. The request's slot then takes the local path and the file name as its
            // displayName.
            val builder = MultipartBody.Builder()

            for (a in 0 until this.imagePaths.size) {
                if (this.imagePaths[a].isNotEmpty()) {
                    val file = File(this.imagePaths[a])
                    builder.addFormDataPart(
                        mProductInfo.uploadDocuments!![a].uploadFile,
                        file.name,
                        RequestBody.create(
                            MediaType.parse("image/*"),
                            file
                        )
                    )
                    request.uploadDocuments?.get(a)?.uploadFile = this.imagePaths[a]
                    request.uploadDocuments?.get(a)?.displayName = file.name
                }

            }
            if (request.uploadDocuments != null) {
                val documents = request.uploadDocuments as MutableList<FileInfo>
                var i = 0
                // Slots with an empty displayName are removed, and i is not advanced after a
                // removal because the next slot shifts into place. Example: names ["a", "", "",
                // "d"] become ["a", "d"] after two removals at index 1.
                while (i < documents.size) {
                    if (documents[i].displayName.isEmpty()) {
                        documents.removeAt(i)
                        continue
                    }
                    i++
                }
            }


            val gson = Gson()
            // The request is serialised as a ProductItemModel and sent as the plain form field
            // "ProductData" next to the image parts.
            val json: String = gson.toJson(request, object : TypeToken<ProductItemModel>() {}.type)
            Log.e("REQUEST", json)
            // FORM sets the body type to multipart/form-data, which the file parts need.
            builder.setType(MultipartBody.FORM)
            builder.addFormDataPart("ProductData", json)


            val requestBody = builder.build()
            // The merchant id is the session's when the stored one has not been read yet. The last
            // argument is true when the product has no id yet.
                ApiClient.addUpdateProduct(
                    merchantID ?: it.merchantId,
                    requestBody,
                    this@AddUpdateProductActivity,
                    request.merchantProductId.isNullOrEmpty()
                )

            Log.e("REQUEST_Dummy", json)
        }
    }


    /**
     * Only successful results are handled; a cancelled pick or scan leaves everything as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {


                // A gallery result without data is ignored. If no file can be resolved, the slot
                // stays as it was. If no default is set yet, slot 0 is offered as the default,
                // which takes effect only when slot 0 holds a new image.
                ImageSource.FROM_GALLERY.selectionCode -> {
                    if (data == null)
                        return
                    with(imageArr[imageIndex]) {
                        galleryImageProcess(data, this)
                        if (_capturedFile == null)
                            return
                        imagePaths[imageIndex] = _capturedFile?.absolutePath.toString()
                        this.setImageBitmap(BitmapFactory.decodeFile(_capturedFile?.absolutePath))
                        if (defaultImageIndex == -1)
                            changeImageBg(0)
                    }
                }
                // The camera result first shows the raw file, then replaces it with whatever
                // shrinkBitmap returns for that file and the bitmap read from _mainUri. If no
                // default is set yet, the current slot becomes the default.
                ImageSource.FROM_CAMERA.selectionCode -> {
                    with(imageArr[imageIndex]) {
                        cameraImageProcess(data, this)
                        if (_capturedFile == null)
                            return
                        imagePaths[imageIndex] = _capturedFile?.absolutePath.toString()
                        this.setImageBitmap(BitmapFactory.decodeFile(_capturedFile?.absolutePath))
                        val bitmap = _capturedFile?.let {
                            shrinkBitmap(
                                it,
                                MediaStore.Images.Media.getBitmap(
                                    this@AddUpdateProductActivity.contentResolver,
                                    _mainUri
                                )
                            )
                        }
                        this.setImageBitmap(bitmap)
                        if (defaultImageIndex == -1)
                            changeImageBg(imageIndex)
                    }
                }
                ActivityRequestCode.SCAN.code -> {
                    // The scanner returns the code in the "bar" extra. A missing value clears the
                    // field, and the barcode watcher then stores an empty barcode.
                    val output = data?.getStringExtra("bar") ?: ""
                    findViewById<EditText>(R.id.aaup_barcode_et).setText(output)
                }
            }
        }
    }

    /**
     * On every version, only a non-null data URI in the result intent supplies the URI.
     * Otherwise the file created for EXTRA_OUTPUT is used.
     */
    private fun cameraImageProcess(data: Intent?, imageView: ImageView) {
        _mainUri = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            if (data?.data != null) {
                data.data as Uri
            } else {
                Uri.fromFile(_capturedFile)
            }
        } else {
            if (data?.data != null) {
                data.data as Uri
            } else {
                Uri.fromFile(_capturedFile)
            }
        }
    }

    /**
     * Copies the picked content into the external cache so there is a real file to upload. The
     * name is the source's file name with any directory parts removed; an empty name, "." or ".."
     * gets a generated unique id instead. A cached file with the same name is overwritten, and use
     * closes both streams and the descriptor.
     */
    private fun getCaptureFileAPI29(uri: Uri) {
        val parcelFileDescriptor = contentResolver.openFileDescriptor(uri, "r", null)
        val fileDescriptor = parcelFileDescriptor?.fileDescriptor
        val fileInputStream = FileInputStream(fileDescriptor)
        val fileName = File(contentResolver.getFileName(uri)).name
        val file = if (fileName.isEmpty() || fileName == "." || fileName == "..")
            File(externalCacheDir, generateUniqueID())
        else
            File(externalCacheDir, fileName)
        parcelFileDescriptor.use {
            fileInputStream.use { input -> FileOutputStream(file).use { IOUtils.copy(input, it) } }
        }
        _capturedFile = file
        // The file used from here on is the one FileUtils returns for the URI, else the copy.
        _capturedFile = FileUtils.getFileFromUri(this, uri) ?: file
    }

    /**
     * Up to Android P, FileUtils resolves the picked URI to a file directly. Newer versions copy
     * the content into the cache through getCaptureFileAPI29. Either way the result ends up in
     * _capturedFile.
     */
    private fun galleryImageProcess(data: Intent?, imageView: ImageView) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            if (data != null) {
                _mainUri = data.data as Uri
                _capturedFile = FileUtils.getFileFromUri(this, _mainUri)
            }
        } else {
            if (data != null) {
                _mainUri = data.data as Uri
                getCaptureFileAPI29(_mainUri)
            }
        }
    }


    /**
     * Makes a new uniquely named .jpg in the external cache and returns a content URI for it under
     * the "<package>.provider" authority. The camera app writes its capture through that URI.
     */
    private fun getCaptureImageOutputUri(): Uri? {
        _capturedFile = File(externalCacheDir, generateUniqueID() + ".jpg")
        return FileProvider.getUriForFile(
            this,
            "$packageName.provider",
            _capturedFile!!
        )
    }

    /**
     * Only a slot holding an image picked in this session can become the default. It gets the
     * selected outline and the other three get the plain one; for example, index 2 highlights slot
     * 2 and resets slots 0, 1 and 3.
     */
    private fun changeImageBg(index: Int) {
        if (imagePaths[index].isNotEmpty()) {
            defaultImageIndex = index
            val list =
                imageArr.filterIndexed { i, _ -> i != index }
            imageArr[index].background =
                ContextCompat.getDrawable(this, R.drawable.dotted_rect_select)
            list.forEach {
                it.background = ContextCompat.getDrawable(
                    this,
                    R.drawable.doted_rect
                )
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Shows the loader and asks the server to send the product Excel template. The
            // response goes to onExcelSendSuccess or to the error callbacks.
            R.id.aaup_file_upload_tv -> {
                showLoader()
                UserProvider.addUserInRequest(BaseRequestModel(), this) {
                    ApiClient.sendProductExcel(it, this)
                }
            }
            // The loader stays up until validateNUpdate hides it on a failed check, or until a
            // server callback hides it.
            R.id.aaup_submit_btn -> {
                showLoader()
                validateNUpdate()
            }

        }

    }

    /**
     * setContentView must come before initUI, because initUI and the lazy image array look views
     * up by id. In update mode the long-press hint is shown only when fewer than four images
     * exist, and the first four slots are outlined from each image's isDefault flag.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_update_product)
        initUI()
        if (isUpdate) {
            if (mProductInfo.imageItems.size >= 4) {
                findViewById<BHTextView>(R.id.longpress_tv).visibility = View.GONE
            } else {
                findViewById<BHTextView>(R.id.longpress_tv).visibility = View.VISIBLE
            }
            for (i in 0 until minOf(mProductInfo.imageItems.size, imageArr.size)) {
                if (mProductInfo.imageItems[i].isDefault == 1) {
                    imageArr[i].background =
                        ContextCompat.getDrawable(this, R.drawable.dotted_rect_select)
                } else {
                    imageArr[i].background =
                        ContextCompat.getDrawable(this, R.drawable.doted_rect)
                }
            }

        }

        // Pulling to refresh stops the swipe spinner at once, shows the full-screen loader instead
        // and fetches the categories again.
        findViewById<SwipeRefreshLayout>(R.id.aaup_srl).setOnRefreshListener {
            findViewById<SwipeRefreshLayout>(R.id.aaup_srl).isRefreshing = false
            showLoader()
            hitGetCategoryApi()
        }
        // The first category fetch shows no loader; onGetBusinessSuccess still calls hideLoader on
        // success.
        hitGetCategoryApi()
    }

    /**
     * In update mode the Excel upload section is hidden and the delete and view actions are added
     * to the menu.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        if (isUpdate) {
            findViewById<LinearLayout>(R.id.aaup_fileupload_ll).visibility = View.GONE
            menuInflater.inflate(R.menu.add_update_product, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // After confirmation, the product is marked DELETED through a status change request,
            // using an empty id when merchantProductId is null. onChangedStatus handles the reply.
            R.id.delete_product -> {
                val message = getString(R.string.do_you_want_to_delete_this_product)
                val positiveBtnText = getString(R.string.yes)
                val negativeBtnText = getString(R.string.no)

                showDeleteDialog(
                    "Delete Product",
                    message,
                    positiveBtnText,
                    negativeBtnText
                ) {
                    showLoader()
                    UserProvider.addUserInRequest(ProductStatus(), this) {
                        it.productId = mProductInfo.merchantProductId ?: ""
                        it.status = StockStatus.DELETED.code
                        ApiClient.changeProductStatus(it, this@AddUpdateProductActivity)
                    }
                }
            }
            R.id.view_product -> {
                // Passes the live mProductInfo, so the profile screen also shows edits that have
                // not been saved.
                startActivity(Intent(this, ProductProfileActivity::class.java).apply {
                    this.putExtra("pDetail", mProductInfo)
                })
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * The screen closes with RESULT_OK only when responseCode is "1"; any other code leaves it
     * open after the toast.
     */
    override fun onChangedStatus(resp: GeneralResponse, req: Any) {
        hideLoader()
        showToast(resp.responseMessage)
        if (resp.responseCode == "1") {
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
    }

    /**
     * On success the list is refilled in place and the adapter attached. If the product has a
     * categoryId, a background search shows the matching name, and that setText fires the category
     * watcher, which stores the same id again. On failure the server message goes to ErrorView.
     */
    override fun onGetBusinessSuccess(res: CategoryModel) {
        if (res.responseCode == "1") {
            hideLoader()
            mCategoryList.clear()
            mCategoryList.addAll(res.productCategoryInfo)
            mCatAdapter.notifyDataSetChanged()
            findViewById<BHAutoCopleteTextView>(R.id.aaup_category_aet).setAdapter(mCatAdapter)
            if (mProductInfo.categoryId.isNotEmpty())
                GlobalScope.launch {
                    for (cat in mCategoryList) {
                        if (cat.categoryId == mProductInfo.categoryId) {
                            launch(Dispatchers.Main) {
                                findViewById<BHAutoCopleteTextView>(R.id.aaup_category_aet).setText(cat.categoryName)
                            }
                            break
                        }
                    }
                }
        } else
            ErrorView.showError(this, res.responseMessage)

    }


    /**
     * On success the "skip" flag is set and "isproduct" becomes "true" in the stored user info.
     * After the save, onboarding continues to promotion setup; otherwise the screen closes with
     * RESULT_OK. When no user info is stored, the screen stays open.
     */
    override fun onAddUpdate(res: ProductResp) {
        hideLoader()
        showToast(res.responseMessage)
        if (res.responseCode == "1") {
            AppPreferences.saveBoolean("skip", true)
            AppPreferences.getUserInfoAsync {
                if (it != null) {
                    it["isproduct"] = "true"
                    AppPreferences.saveAsyncUserInfo(it) {
                        GlobalScope.launch(Dispatchers.Main) {
                            if (intent.getBooleanExtra("isFromBoarding", false)) {
                                startActivity(
                                    Intent(
                                        this@AddUpdateProductActivity,
                                        CreatePromotionActivity::class.java
                                    ).apply {
                                        putExtra("isFromBoarding", true)
                                    })
                            } else {
                                setResult(Activity.RESULT_OK, Intent())
                                finish()
                            }
                        }
                    }

                }

            }
        }
    }

    /**
     * A LOGIN_AGAIN error ends the session through logout; any other error only shows its message.
     */
    override fun onError(msg: String, typeE: EErrorType) {
        hideLoader()
        when (typeE) {
            EErrorType.LOGIN_AGAIN -> logout()
            else -> showToast(msg)
        }
    }

    /**
     * Hides the loader and shows the message passed in.
     */
    override fun onErrorWithApi(msg: String, request: Any) {
        hideLoader()
        showToast(msg)
    }


    /**
     * The reply is cast to CustomerEmail so that the target address can be added to the message. A
     * reply of any other type fails the cast, is caught, and no toast is shown.
     */
    override fun onExcelSendSuccess(resp: GeneralResponse) {
        hideLoader()
        try {
            val emailResponse = resp as CustomerEmail
            showToast(resp.responseMessage + emailResponse.emailAddress)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
