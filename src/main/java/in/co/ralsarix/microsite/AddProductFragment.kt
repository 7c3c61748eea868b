/*
 * Collects a listing from a form (category, name, HSN number, duration, prices, offer, tax and up
 * to five images) and hands it to the host activity. onCreate reads serializable arguments,
 * onViewCreated binds the views and wires listeners, and populateFields then fills the form from
 * an existing ProductItemModel or creates an empty one. Text watchers link the MRP, offer and
 * final price fields, so any change recomputes the final price. Tapping an image slot records the
 * slot and asks the activity for a picture, and onActivityResult routes the result through
 * setSlotImage into the activity's files array. saveProduct validates the form, copies it into the
 * model and passes the model, files and highlighted image index to the ImagePickerCallback
 * registered in onAttach.
 */
package `in`.co.ralsarix.microsite

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHAutoCopleteTextView
import `in`.co.ralsarix.customized.ProgressThumbFactory
import `in`.co.ralsarix.scan.ScanType
import `in`.co.ralsarix.scan.ScannerActivity
import `in`.co.ralsarix.utils.UriPathHelper
import `in`.co.ralsarix.webservice.ApiClient
import `in`.co.ralsarix.webservice.ProductCategory
import `in`.co.ralsarix.webservice.ValueListResponse
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * Serves as its own listener for clicks, long clicks, dropdown picks, radio groups, the taxes
 * checkbox and the seek bar, so each handler dispatches on the view or group id.
 */
class AddProductFragment : Fragment(), View.OnClickListener, AdapterView.OnItemClickListener,
    RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener, View.OnLongClickListener,
    SeekBar.OnSeekBarChangeListener {

    /**
     * Index of the highlighted image slot, with -1 when none is highlighted; highlightImageSlot
     * stores any index it is given, and saveProduct passes it on unchanged.
     */
    private var selectedImageIndex: Int = -1
    private var seekBarThumb: ProgressThumbFactory? = null
    /**
     * Edited in place: the GST dropdown writes tax fields into it as soon as an item is picked,
     * and saveProduct writes the rest; every write uses ?. so nothing is stored while it is null.
     */
    private var productItemModel: ProductItemModel? = null

    /**
     * Set by a dropdown pick or by populateFields matching the stored id; when it stays null,
     * saveProduct stores an empty categoryId.
     */
    private var selectedCategory: Category? = null
    private var gstValueResponse: ValueListResponse? = null
    private var listener: ImagePickerCallback? = null
    /**
     * Ordinal of the SelectedImage slot tapped last, read by setSlotImage when the picture
     * arrives; the default 0 targets the first slot.
     */
    private var pendingImageSlot: Int = 0
    private lateinit var itemNameInput: TextInputEditText
    private lateinit var categoryInput: BHAutoCopleteTextView
    private lateinit var purchasePriceInput: TextInputEditText
    private lateinit var percentOffersInput: TextInputEditText
    private lateinit var bonuscartPriceInput: TextInputEditText
    private lateinit var itemDescriptionInput: TextInputEditText
    private lateinit var taxesCheckBox: CheckBox
    /**
     * Taxes
     */
    private lateinit var taxLayout: LinearLayout

    private lateinit var inRsRadio: RadioButton
    private lateinit var percentRadio: RadioButton
    private lateinit var offersGroup: RadioGroup

    private lateinit var gstRadio: RadioButton
    private lateinit var vatRadio: RadioButton
    private lateinit var discountRadio: RadioButton

    private lateinit var offersRadioGroup: RadioGroup
    private lateinit var vatGroup: RadioGroup

    private lateinit var itemOneView: ImageView
    private lateinit var itemTwoView: ImageView
    private lateinit var itemThreeView: ImageView
    private lateinit var itemFourView: ImageView
    private lateinit var itemFiveView: ImageView

    private lateinit var gstLayout: TextInputLayout
    private  lateinit var vatLayout:TextInputLayout
    private lateinit var shnNumberInput: TextInputEditText
    private lateinit var gstGridInput: AutoCompleteTextView
    private lateinit var vatInput:TextInputEditText

    private lateinit var serviceDurationInput: TextInputEditText
    private lateinit var waitingPeriodSeekBar: SeekBar

    /**
     * When this is null, tapping the category field returns without showing a dropdown.
     */
    private var productCategories: Array<Category>? = null

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ):
            View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_spa_and_salon_add_product, container, false)
    }

    /**
     * Results that are not RESULT_OK are ignored; request code 1 carries a content Uri, and code 2
     * carries a bitmap in the extras.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1 -> handleGalleryResult(data)
                2 -> saveCapturedImage(activity, data)
            }
        }
    }
    /**
     * Writes the bitmap from the "data" extra as JPEG at quality 90 to a file in the external
     * cache directory, named with the current time in milliseconds.
     */
    private fun saveCapturedImage(activity: FragmentActivity?, data: Intent?) {
        val bundle = data?.extras
        val finalPhoto = bundle?.get("data") as Bitmap

        val bytes = ByteArrayOutputStream()
        finalPhoto.compress(Bitmap.CompressFormat.JPEG, 90, bytes)
        val file = File(
            activity?.externalCacheDir,
            System.currentTimeMillis().toString() + ".jpg"
        )
        // Write errors are only printed; the slot still gets the bitmap and the file reference
        // below.
        try {
            file.createNewFile()
            val fo = FileOutputStream(file)
            fo.write(bytes.toByteArray())
            fo.close()


        } catch (e: FileNotFoundException) {

            e.printStackTrace()

        } catch (e: IOException) {

            e.printStackTrace()
        }
        setSlotImage(finalPhoto, file)
    }

    /**
     * The host must implement ImagePickerCallback or attaching fails with a RuntimeException; once
     * accepted, the fragment passes itself to the host through onFragmentAdded.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ImagePickerCallback) {
            listener = context
            notifyListener(this)
        } else {
            throw RuntimeException(
                    "$context must implement OnFragmentInteractionListener"
            )
        }
    }

    /**
     * Views are bound first, listeners attached next and populateFields called last, so the values
     * it sets pass through the watchers and radio listeners that are already in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        categoryInput = view.findViewById(R.id.categoryBHACTV)
        categoryInput.setOnClickListener(this)
        categoryInput.hint = getString(R.string.select_service)
        itemNameInput = view.findViewById(R.id.itemNameTIET)
        purchasePriceInput = view.findViewById(R.id.purchasePriceTIET)
        percentOffersInput = view.findViewById(R.id.percentOffersBHTIET)
        bonuscartPriceInput = view.findViewById(R.id.bonuscartPriceBHTIET)
        itemDescriptionInput = view.findViewById(R.id.itemDescriptionTIET)
        itemDescriptionInput.hint = getString(R.string.service_decription)

        percentRadio = view.findViewById(R.id.percentRB)
        inRsRadio = view.findViewById(R.id.inRsRB)
        offersRadioGroup = view.findViewById(R.id.offersRG)

        /**
         * Taxes
         */
        taxesCheckBox = view.findViewById(R.id.taxesCB)
        taxLayout = view.findViewById(R.id.isTaxLL)
        vatGroup = view.findViewById(R.id.vatGSCTRG)
        gstRadio = view.findViewById(R.id.gstRB)
        vatRadio = view.findViewById(R.id.vatRB)
        gstLayout = view.findViewById(R.id.gstBHTIL)
        shnNumberInput = view.findViewById(R.id.shnNumberTIET)
        gstGridInput = view.findViewById(R.id.gstGridRV)
        vatInput = view.findViewById(R.id.vatBHTIET)
        vatLayout = view.findViewById(R.id.vatBHTIL)
        /**
         * Offers
         */
        offersGroup = view.findViewById(R.id.offersRB)
        discountRadio = view.findViewById(R.id.discountRB)
        val nonTaxRadio = view.findViewById<RadioButton>(R.id.nonRB)
        /**
         *  Images
         */
        itemOneView = view.findViewById(R.id.itemOneIV)
        itemTwoView = view.findViewById(R.id.itemTwoIV)
        itemThreeView = view.findViewById(R.id.itemThreeIV)
        itemFourView = view.findViewById(R.id.itemFourIV)
        itemFiveView = view.findViewById(R.id.itemFiveIV)

        /**
         * For service list
         */
        serviceDurationInput = view.findViewById(R.id.serviceDurationTIET)
        waitingPeriodSeekBar = view.findViewById(R.id.waitingPeriodTimeSeekBar)

        // The thumb is a drawable built for the current progress, starting at 0; onProgressChanged
        // rebuilds it on every change.
        seekBarThumb = ProgressThumbFactory(activity = activity)
        waitingPeriodSeekBar.thumb = seekBarThumb?.createThumbDrawable(0)


        waitingPeriodSeekBar.setOnSeekBarChangeListener(this)
        // Picking a GST entry stores tax type 35001, the entry's code parsed as an Int (null code
        // gives 0) as taxValue and the entry id as taxValueTypeId, directly on the model.
        gstGridInput.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, itemView: View?, position: Int, id: Long) {
                val item = parent?.getItemAtPosition(position) as ProductCategory
                gstGridInput.setText(item.name)
                // 35001: GST tax type
                productItemModel?.taxTypeId = 35001
                productItemModel?.taxValue = item.code?.toInt() ?: 0
                productItemModel?.taxValueTypeId = item.id
            }
        }
        gstGridInput.setOnClickListener(this)
        categoryInput.onItemClickListener = this
        itemFiveView.setOnClickListener(this)
        itemFourView.setOnClickListener(this)
        itemThreeView.setOnClickListener(this)
        itemTwoView.setOnClickListener(this)
        itemOneView.setOnClickListener(this)
        itemOneView.setOnLongClickListener(this)
        itemTwoView.setOnLongClickListener(this)
        itemThreeView.setOnLongClickListener(this)
        itemFourView.setOnLongClickListener(this)
        itemFiveView.setOnLongClickListener(this)

        // Recomputes the final price only when both the offer and the MRP are filled; the percent
        // radio picks percent mode, otherwise rupees are subtracted.
        percentOffersInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                if (!editable?.toString().isNullOrEmpty()) {
                    if (!purchasePriceInput.text.isNullOrEmpty()) {
                        if(percentRadio.isChecked){
                            calculatePriceFromPercent()
                        } else{
                            calculatePriceFromRs()
                        }
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        // With both fields filled, the final price is recomputed and the method returns; when the
        // offer is empty, the final price simply mirrors the MRP text, e.g. typing 500 shows 500
        // as the final price.
        purchasePriceInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                if (editable?.toString()?.isNotEmpty()!!) {
                    if (!percentOffersInput.text.isNullOrEmpty()) {
                        if (percentRadio.isChecked) {
                            calculatePriceFromPercent()
                        } else
                            calculatePriceFromRs()
                        return
                    }
                }
                if(percentOffersInput.text.isNullOrEmpty()) {
                    bonuscartPriceInput.setText(editable)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        // Both radio groups reach the RadioGroup overload of onCheckedChanged, and the checkbox
        // reaches the CompoundButton overload.
        offersGroup.setOnCheckedChangeListener(this)
        vatGroup.setOnCheckedChangeListener(this)
        taxesCheckBox.setOnCheckedChangeListener(this)


        populateFields(productItemModel)

    }

    /**
     * With a null model a fresh one is created and the form stays blank. Otherwise the MRP is set
     * first, and while the offer is still empty its watcher copies that value into the final
     * price, which the stored final price then overwrites. Example: MRP 500, final price 400,
     * discountType 20001 gives an offer of (500-400)*100/500 = 20.0. Setting that offer fires its
     * watcher, which recomputes the final price as 500 - 500*20/100 = 400.0.
     */
    private fun populateFields(productItem: ProductItemModel?) {
        if(productItem == null){
            productItemModel = ProductItemModel()
            return
        }
        productItem.productType = productItem.productType
        purchasePriceInput.setText(productItem.purchasePrice.toString())
        // The category name is shown from the matching list entry, but selectedCategory only
        // receives the id, in a new Category when none exists yet.
        productCategories?.forEach{
            if(it.categoryId == productItem.categoryId ) {
                if(selectedCategory == null){
                    selectedCategory = Category()
                }
                categoryInput.setText(it.categoryName)
                selectedCategory?.categoryId  = productItem.categoryId
            }
        }
        itemNameInput.setText(productItem.name )
        serviceDurationInput.setText(productItem.serviceDuration)
        bonuscartPriceInput.setText(productItem.bonuscartPrice.toString())
        shnNumberInput.setText(productItem.shnNumber)
        waitingPeriodSeekBar.progress = productItem.waitingPeriod - 1


        itemDescriptionInput.setText(productItem.description )
        // Checking the radio fires the offers group listener, but the offer field is still empty
        // at that point, so the offer value is derived here instead.
        if(productItem.discountType == 20001){
            percentRadio.isChecked = true
            calculatePercentFromPrice()
        }
        if(productItem.discountType == 20002){
            inRsRadio.isChecked = true
            calculateDiscountRs()
        }

        // Checking the box makes the tax layout visible through onCheckedChanged; entries are then
        // applied in list order, and a later entry overwrites taxTypeId and taxValue on the model.
        taxesCheckBox.isChecked = productItem.isTaxable == 1
        if(taxesCheckBox.isChecked){
            productItem.taxes.forEach {
                // VAT entries show the VAT field and check the VAT radio, while GST entries show
                // the GST layout and leave the radio as it is.
                if(it.taxTypeId == 35005){
                    gstLayout.visibility = View.GONE
                    vatLayout.visibility = View.VISIBLE
                    vatInput.setText(it.taxValue.toString())
                    productItem.taxTypeId = it.taxTypeId
                    productItem.taxValue = it.taxValue.toInt()
                    vatRadio.isChecked = true
                } else if(it.taxTypeId == 35001){
                    gstLayout.visibility = View.VISIBLE
                    vatLayout.visibility = View.GONE
                    // first throws NoSuchElementException when no value has this id; a null
                    // response or a null value list gives a null name instead.
                    val productCategory = gstValueResponse?.values?.first { item ->
                        item.id == it.taxValueTypeId
                    }
                    gstGridInput.setText(productCategory?.name)
                    productItem.taxTypeId = it.taxTypeId
                    productItem.taxValue = it.taxValue.toInt()
                }
            }
        }

        // The highlight and the placement use displayOrder 1 to 5, mapped to slot index 0 to 4.
        // Other displayOrder values are not shown.
        productItem.images.forEachIndexed { index, by ->
            if(by.isDefault == 1){
                highlightImageSlot(by.displayOrder - 1)
            }
            when(by.displayOrder){
                 1 -> {
                     loadSlotImage(by.imagePath, itemOneView, by.displayOrder-1)
                }
                2 -> {
                    loadSlotImage(by.imagePath, itemTwoView, by.displayOrder-1)
                }
                3 -> {
                    loadSlotImage(by.imagePath, itemThreeView, by.displayOrder-1)
                }
                4 -> {
                    loadSlotImage(by.imagePath, itemFourView, by.displayOrder-1)
                }
                5 -> {
                    loadSlotImage(by.imagePath, itemFiveView, by.displayOrder-1)
                }
            }
        }
    }

    /**
     * The URL is apiRoot plus the relative path with every backslash turned into a slash.
     */
    private fun loadSlotImage(imagePath: String, imageView: ImageView, slotIndex: Int) {
        val url = (ApiClient.apiRoot() + imagePath).replace("\\", "/")
        Glide.with(this).load(url).listener(object : RequestListener<Drawable>{
            // Sets the drawable itself and returns true, so Glide does not set it on the view
            // again. Bitmap results are also sent to the activity under the last
            // backslash-separated part of the path, e.g. "a\b\c.jpg" gives "c.jpg".
            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                imageView.setImageDrawable(resource)
                if(resource is BitmapDrawable){
                    val imageNameSplit = imagePath.split("\\")
                    (activity as AddProductActivity).saveSelectedImage(resource.bitmap, imageNameSplit[imageNameSplit.size - 1], slotIndex)
                }
                return true
            }

            // Returning false leaves the failure to Glide's normal handling on the target view.
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }

        }).into(imageView)
    }

    /**
     * Handles a single picked Uri: it is resolved to a file path, a null path skips the result,
     * and a bitmap load error is printed while the slot stays as it was.
     */
    private fun handleGalleryResult(data: Intent?) {
        if (null != data) { // checking empty selection
            if (null != data.data) {
                // single choice
                val uri: Uri? = data.data
                val path = UriPathHelper.INSTANCE.getPathFromUri(context!!, uri!!)
                if (path != null) {
                    val finalFile = File(path)
                    try {
                        val finalBitmap = MediaStore.Images.Media.getBitmap(context?.contentResolver, uri)
                        setSlotImage(finalBitmap, finalFile)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Once cleared, saveProduct still builds the model but sends nothing, because the call goes
     * through listener?.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Every argument is optional; a missing item model makes populateFields start an empty one,
     * and missing lists leave the dropdowns without data.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            productCategories = bundle.getSerializable(ARG_PRODUCT_CATEGORY_INFO_ARRAY) as Array<Category>?
            val productUnitResponse = bundle.getSerializable(ARG_PRODUCT_UNITS_INFO_ARRAY) as ValueListResponse?
            val deliveryApplicable = bundle.getSerializable(ARG_PRODUCT_DELIVERY_APPLICABLE) as ValueListResponse?
            gstValueResponse = bundle.getSerializable(ARG_GSTVALUE) as ValueListResponse?
            productItemModel = bundle.getSerializable(ARG_PRODUCT_ITEM_MODEL) as ProductItemModel?
        }
    }

    private fun notifyListener(fragment: Fragment) {
        listener?.onFragmentAdded(fragment)
    }

    /**
     * Only the taxes checkbox is handled; saveProduct checks tax input only while the layout it
     * toggles is visible.
     */
    override fun onCheckedChanged(selection: CompoundButton?, isChecked: Boolean) {
        when (selection?.id) {
            R.id.taxesCB -> {
                taxLayout.visibility = if(isChecked) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Switching offer mode recomputes the final price in the new mode when both inputs are filled.
     * The tax group swaps the VAT field with the GST dropdown itself, not with the GST layout.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (group!!.id) {
            R.id.offersRB -> {
                when(checkedId){
                    R.id.inRsRB -> {
                        if(!percentOffersInput.text.isNullOrEmpty() && !purchasePriceInput.text.isNullOrEmpty()){
                            calculatePriceFromRs()
                        }
                    }
                    R.id.percentRB -> {
                        if(!percentOffersInput.text.isNullOrEmpty() && !purchasePriceInput.text.isNullOrEmpty()){
                            calculatePriceFromPercent()
                        }
                    }
                }
            }
            R.id.vatGSCTRG -> {
                when(checkedId){
                    R.id.gstRB -> {
                        vatLayout.visibility = View.GONE
                        gstGridInput.visibility =View.VISIBLE
                    }
                    R.id.vatRB -> {
                        vatLayout.visibility = View.VISIBLE
                        gstGridInput.visibility =View.GONE
                    }
                }
            }
        }
    }

    /**
     * The index is stored even when it is outside 0..4, and the backgrounds are then left
     * unchanged; a valid index resets the other four slots and marks the chosen one.
     */
    private fun highlightImageSlot(position: Int){
        selectedImageIndex = position
        if(position < 0 || position > 4){
            return
        }
        val itemViewArrays = arrayOf(itemOneView, itemTwoView, itemThreeView, itemFourView, itemFiveView)
        itemViewArrays.forEachIndexed { index, imageView ->
            if(index != position) {
                imageView.setBackgroundResource(R.drawable.doted_rect)
            }
        }
        itemViewArrays[position].setBackgroundResource(R.drawable.selected_doted_rect)
    }

    /**
     * Fills the offer with the rupee difference only when the MRP is above the final price, e.g.
     * 500 and 450 give "50.0"; an equal or higher final price leaves the field as it is.
     */
    private fun calculateDiscountRs() {
        if (!purchasePriceInput.text.isNullOrEmpty()) {
            if(!bonuscartPriceInput.text.isNullOrEmpty() && (purchasePriceInput.text.toString().toDouble() > bonuscartPriceInput.text.toString().toDouble())) {
                val ans = (purchasePriceInput.text.toString().toDouble() - bonuscartPriceInput.text.toString().toDouble()).toString()
                percentOffersInput.setText(ans)
            }
        }
    }

    /**
     * Gives the discount as a percent of the MRP when the MRP is above the final price, e.g.
     * (500-450)*100/500 = 10.0.
     */
    private fun calculatePercentFromPrice() {
        if (!purchasePriceInput.text.isNullOrEmpty()) {
            if(!bonuscartPriceInput.text.isNullOrEmpty() && (purchasePriceInput.text.toString().toDouble() > bonuscartPriceInput.text.toString().toDouble())) {
                val bonuscartPrice =
                    (purchasePriceInput.text.toString().toDouble() - bonuscartPriceInput.text.toString().toDouble()) * 100
                val ans =(bonuscartPrice / purchasePriceInput.text.toString().toDouble() ).toString()
                percentOffersInput.setText(ans)
            }
        }
    }

    /**
     * The category adapter is rebuilt from productCategories on each tap before the dropdown
     * opens.
     */
    override fun onClick(button: View?) {
        when(button?.id){
            R.id.categoryBHACTV -> {
                if(productCategories == null) return
                categoryInput.setAdapter(ProductCategoryAdapter(productCategories!!, context))
                categoryInput.showDropDown()
                return
            }
            R.id.itemOneIV -> {
                selectImageSlot(AddProductActivity.SelectedImage.PRODUCT_IMAGE_ONE)
                return
            }
            R.id.itemTwoIV -> {
                selectImageSlot(AddProductActivity.SelectedImage.PRODUCT_IMAGE_TWO)
                return
            }
            R.id.itemThreeIV -> {
                selectImageSlot(AddProductActivity.SelectedImage.PRODUCT_IMAGE_THREE)
                return
            }
            R.id.itemFourIV -> {
                selectImageSlot(AddProductActivity.SelectedImage.PRODUCT_IMAGE_FOUR)
                return
            }
            R.id.itemFiveIV -> {
                selectImageSlot(AddProductActivity.SelectedImage.PRODUCT_IMAGE_FIVE)
                return
            }

            // The GST adapter is built from the GST value list passed in the arguments, and it may
            // be null.
            R.id.gstGridRV -> {
                gstGridInput.setAdapter(MeasurementItemAdapter(gstValueResponse?.values, context))
                gstGridInput.showDropDown()
                return
            }
            // The scanner is started from the activity with request code 200, so its result goes
            // to the activity's onActivityResult, not to this fragment's.
            R.id.scanBT -> {
                val intent = Intent(context, ScannerActivity::class.java)
                intent.putExtra("type", ScanType.BAR_CODE.name)
                (context as Activity).startActivityForResult(intent, 200)
                return
            }
        }
    }

    /**
     * Nothing happens unless the activity's permission check passes; the slot is recorded before
     * the dialog so that the returning picture lands in it.
     */
    private fun selectImageSlot(slot: AddProductActivity.SelectedImage) {
        if((activity as AddProductActivity).checkCamPermission()) {
            pendingImageSlot = slot.ordinal
            (activity as AddProductActivity).showPictureDialog()
        }
    }

    /**
     * Only Category items are accepted; the whole object becomes selectedCategory, and its name
     * fills the field.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val item = parent?.getItemAtPosition(position)
        if(item is Category){
            categoryInput.setText(item.categoryName)
            selectedCategory = item
        }
    }

    /**
     * Shows the message only when the context is a BaseActivity.
     */
    private fun showError(txtResId:Int){
        if(context is BaseActivity){
            (context as BaseActivity).showMessage(getString(txtResId))
        }
    }

    /**
     * Checks run in order (category, HSN, name, duration, MRP, then tax), and the first empty
     * field shows its message and stops the save.
     */
    fun saveProduct() {
        if(categoryInput.text.isNullOrEmpty()){
            showError(R.string.please_select_category)
            return
        }
        if(shnNumberInput.text.isNullOrEmpty()){
            (context as BaseActivity).showMessage(getString(R.string.please_enter_hsn_number))
            return
        }
        if(itemNameInput.text.isNullOrEmpty()){
            (context as BaseActivity).showMessage(getString(R.string.please_enter_product_name))
            return
        }
        if(serviceDurationInput.text.isNullOrEmpty()){
            (context as BaseActivity).showMessage(getString(R.string.please_enter_service_duration))
            return
        }
        if(purchasePriceInput.text.isNullOrEmpty()){
            (context as BaseActivity).showMessage(getString(R.string.please_enter_mrp))
            return
        }
        productItemModel?.isTaxable = if(taxesCheckBox.isChecked) 1 else 0
        // Tax input is checked only while the tax layout is shown; in GST mode the tax values were
        // already stored when the dropdown item was picked.
        if(taxLayout.visibility == View.VISIBLE){
            if(gstRadio.isChecked){
                if(gstGridInput.text.isNullOrEmpty()){
                    (context as BaseActivity).showMessage(getString(R.string.please_select_all_gst))
                    return
                }
            }
            else{
                if(vatInput.text.isNullOrEmpty()){
                    (context as BaseActivity).showMessage(getString(R.string.please_enter_vat_in_percent))
                    return
                }
                // 35005: VAT tax type
                productItemModel?.taxTypeId = 35005
                productItemModel?.taxValueTypeId = 0
                // The VAT text is parsed as an Int, so a value with a decimal point does not
                // parse.
                productItemModel?.taxValue = vatInput.text?.toString()?.toInt() ?: 0
            }
        }

        // Holds the category id from the last dropdown pick or from populateFields, or an empty
        // string if neither set one.
        productItemModel?.categoryId = selectedCategory?.categoryId ?: ""
        productItemModel?.name = itemNameInput.text.toString()
        productItemModel?.itemType = 21001

        // 20001: discount in percent, 20002: discount in rupees
        if(percentRadio.isChecked){
            productItemModel?.discountType = 20001
        } else{
            productItemModel?.discountType = 20002
        }

        // An empty or non-numeric offer is stored as 0.0.
        try {
            productItemModel?.offerPercent = percentOffersInput.text.toString().toDouble()
        } catch (e: Exception){
            productItemModel?.offerPercent = 0.0
        }
        productItemModel?.remark = ""
        productItemModel?.purchasePrice = purchasePriceInput.text.toString().toDouble()

        productItemModel?.shnNumber = shnNumberInput.text.toString()

        productItemModel?.statusFlag = "N"
        productItemModel?.deliveryCharge = "0"

        productItemModel?.serviceType = 1
        /**
         * ServiceList
         */
        productItemModel?.serviceDuration = serviceDurationInput.text.toString()
        // The stored waiting period is one more than the seek bar progress, so progress 0 saves as
        // 1 and progress 4 saves as 5; populateFields subtracts it again.
        productItemModel?.waitingPeriod = waitingPeriodSeekBar.progress + 1
        productItemModel?.description = itemDescriptionInput.text.toString()
        productItemModel?.isOffersInPercent = !discountRadio.isChecked
        productItemModel?.bonuscartPrice = bonuscartPriceInput.text.toString().toDouble()
        productItemModel?.bonuscartPriceText = bonuscartPriceInput.text.toString()

        // Sends the activity's files array, the highlighted index (possibly -1) and the filled
        // model to the host.
        listener?.onImagesPicked((activity as AddProductActivity).files, selectedImageIndex, productItemModel)
    }

    /**
     * Stops with a message when the offer value is larger than the MRP; otherwise, e.g. MRP 500
     * and 10 gives 500 - 500*10/100 = 450.0.
     */
    private fun calculatePriceFromPercent(){
        if(purchasePriceInput.text.toString().toDouble() < percentOffersInput.text.toString().toDouble()){
            (activity as AddProductActivity).showMessage(getString(R.string.purchase_can_not_be_less_than_offer_price))
            return
        }
        bonuscartPriceInput.setText(((purchasePriceInput.text.toString().toDouble() - (purchasePriceInput.text.toString().toDouble() * percentOffersInput.text.toString().toDouble() / 100))).toString())
    }

    /**
     * Same guard as the percent case, then subtracts rupees, e.g. 500 - 50 = 450.0.
     */
    private fun calculatePriceFromRs() {
        if(purchasePriceInput.text.toString().toDouble() < percentOffersInput.text.toString().toDouble()){
            (activity as AddProductActivity).showMessage(getString(R.string.purchase_can_not_be_less_than_offer_price))
            return
        }
        bonuscartPriceInput.setText((purchasePriceInput.text.toString().toDouble() - percentOffersInput.text.toString().toDouble()).toString())
    }

    /**
     * Puts the file into the activity's files array at the index of pendingImageSlot (0 to 4) and
     * shows the bitmap in that slot; other ordinals change nothing.
     */
    fun setSlotImage(bitmap: Bitmap, selectedFile: File){
        when(pendingImageSlot){
            AddProductActivity.SelectedImage.PRODUCT_IMAGE_ONE.ordinal -> {
                (activity as AddProductActivity).files[0] =  selectedFile
                itemOneView.setImageBitmap(bitmap)
            }
            AddProductActivity.SelectedImage.PRODUCT_IMAGE_TWO.ordinal -> {
                (activity as AddProductActivity).files[1] =  selectedFile
                itemTwoView.setImageBitmap(bitmap)
            }
            AddProductActivity.SelectedImage.PRODUCT_IMAGE_THREE.ordinal -> {
                (activity as AddProductActivity).files[2] =  selectedFile
                itemThreeView.setImageBitmap(bitmap)
            }
            AddProductActivity.SelectedImage.PRODUCT_IMAGE_FOUR.ordinal -> {
                (activity as AddProductActivity).files[3] =  selectedFile
                itemFourView.setImageBitmap(bitmap)
            }
            AddProductActivity.SelectedImage.PRODUCT_IMAGE_FIVE.ordinal -> {
                (activity as AddProductActivity).files[4] =  selectedFile
                itemFiveView.setImageBitmap(bitmap)
            }
        }
    }

    /**
     * Long press highlights the slot, and returning true consumes the event, so no click follows
     * and the picture dialog does not open.
     */
    override fun onLongClick(view: View?): Boolean {
        when (view?.id) {
            R.id.itemOneIV -> {
                highlightImageSlot(0)
            }
            R.id.itemTwoIV -> {
                highlightImageSlot(1)
            }
            R.id.itemThreeIV -> {
                highlightImageSlot(2)
            }
            R.id.itemFourIV -> {
                highlightImageSlot(3)
            }
            R.id.itemFiveIV -> {
                highlightImageSlot(4)
            }
        }
        return true
    }

    /**
     * Rebuilds the thumb drawable for each new progress value, whether the change came from the
     * user or from code.
     */
    override fun onProgressChanged(seebBar: SeekBar?, progress: Int, fromUser: Boolean) {
        seebBar?.thumb =  seekBarThumb?.createThumbDrawable(progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }

    companion object {
        private const val ARG_PRODUCT_CATEGORY_INFO_ARRAY = "productCategoryInfoArray"
        private const val ARG_PRODUCT_UNITS_INFO_ARRAY = "valueList"
        private const val ARG_PRODUCT_DELIVERY_APPLICABLE = "deliveryApplicable"

        private const val ARG_GSTVALUE = "gstValueResp"
        private const val ARG_PRODUCT_ITEM_MODEL = "productItemModel"

        /**
         * The bundle becomes the fragment arguments that onCreate reads; a null bundle opens an
         * empty form.
         */
        fun newInstance(bundle: Bundle?): AddProductFragment {
            return AddProductFragment().apply {
                this.arguments = bundle
            }
        }
    }

}
