/*
 * Collects the fields of one product (category, HSN number, brand, name, MRP, offer, tax,
 * measurement, size, delivery charge and up to five images), prefills them from a model passed in
 * the arguments, and writes them back into that model on submit. onCreate reads the serialized
 * arguments, onViewCreated looks up the views, wires every listener to this class and then calls
 * bindProductItem. Text watchers and radio groups keep the bonus cart price in step with the MRP
 * and the offer. Image taps go through the host AddProductActivity, which calls
 * setImageOnImageView back. checkVisibilityCondition validates, fills the model and passes it, the
 * host's files and the default slot to the listener.
 */
package `in`.co.ralsarix.microsite

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import `in`.co.ralsarix.AsyncRunner
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHAutoCopleteTextView
import `in`.co.ralsarix.webservice.ApiClient
import `in`.co.ralsarix.webservice.DiscountLevel
import `in`.co.ralsarix.webservice.ProductCategory
import `in`.co.ralsarix.webservice.ValueListResponse
import `in`.co.ralsarix.microsite.AddProductActivity.SelectedImage
import `in`.co.ralsarix.scan.DmScannerActivity
import `in`.co.ralsarix.scan.ScanType
import java.io.File

/**
 * The fragment implements five listener interfaces itself, so onClick, onItemClick, onLongClick
 * and the two onCheckedChanged overloads each dispatch on the view or group id, or on the item
 * type.
 */
class GrosaryAddProductFragment : Fragment(),View.OnClickListener,
    AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener,
    CompoundButton.OnCheckedChangeListener, View.OnLongClickListener {

    /**
     * Set in onAttach and cleared in onDetach. It receives this fragment once through
     * onFragmentAdded and the finished model through onImagesPicked.
     */
    private var listener: ImagePickerCallback? = null
    private lateinit var categoryView: BHAutoCopleteTextView
    private lateinit var measurementView:AutoCompleteTextView
    /**
     * Categories from the "productCategoryInfoArray" argument. While this is null, taps on the
     * category and measurement fields return without opening a dropdown.
     */
    private var productCategoryInfoArray: Array<Category>? = null
    /**
     * The chosen category. onItemClick sets it, or bindProductItem creates it with only categoryId
     * filled. On submit its categoryId is copied into the model, or "" when it is null.
     */
    private var productCategoryInfo: Category? = null
    /**
     * The model being edited. It comes from the arguments, or bindProductItem creates an empty
     * one. Every write in checkVisibilityCondition uses ?. so nothing is stored while it is null.
     */
    private var productItemModel: ProductItemModel? = null
    /**
     * Measurement options read from the "valueList" argument. They feed the measurement dropdown
     * and the lookup in bindProductItem.
     */
    private var valueTypeResponse: ValueListResponse? = null
    /**
     * The chosen measurement. Its id becomes the model's measurementId on submit, or 0 when
     * nothing was chosen.
     */
    private var valueItem: ProductCategory? = null
    private lateinit var colorField: TextInputEditText
    /**
     * Container for the minimum and maximum fields. It is visible only for measurement ids 19001
     * and 19005. Submit copies those fields into the model only while it is visible.
     */
    private lateinit var linearLayoutLayout: LinearLayout
    private lateinit var sizeField: TextInputEditText
    private lateinit var itemOneImageView: ImageView
    private lateinit var itemTwoImageView: ImageView
    private lateinit var itemThreeImageView: ImageView
    private lateinit var itemFourImageView: ImageView
    private lateinit var itemFiveImageView: ImageView
    private lateinit var percentOffersField: TextInputEditText
    private lateinit var maximumValueField: TextInputEditText
    private lateinit var minimumValueField: TextInputEditText
    private lateinit var discountRadio: RadioButton
    private lateinit var percentRadio: RadioButton
    private lateinit var inRsRadio: RadioButton
    private lateinit var vatRadio:RadioButton
    private lateinit var vatField:TextInputEditText
    private  lateinit var gstRadio:RadioButton
    private lateinit var vatLayout:TextInputLayout
    private lateinit var vatGroup:RadioGroup
    private lateinit var gstLayout:TextInputLayout
    /**
     * GST options read from the "gstValueResp" argument. They feed the GST dropdown and the GST
     * lookup in bindProductItem.
     */
    private var  gstValueResponse: ValueListResponse? = null
    private lateinit var gstGridView:AutoCompleteTextView
    private lateinit var deliveryChargeField:EditText
    private lateinit var brandNameField:TextInputEditText
    private lateinit var itemNameField:TextInputEditText
    private lateinit var barcodeField:EditText
    private lateinit var purchasePriceField:TextInputEditText
    private lateinit var bonuscartPriceField:TextInputEditText
    private lateinit var itemDescriptionField:TextInputEditText
    private lateinit var sizeLayout:TextInputLayout
    private lateinit var shnNumberField:TextInputEditText
    private lateinit var offersGroup: RadioGroup
    private lateinit var isTaxLayout: LinearLayout
    private lateinit var taxesCheckBox: CheckBox
    private lateinit var deliveryLayout:LinearLayout
    /**
     * SelectedImage ordinal recorded when an image slot is tapped, before the picture dialog
     * opens. setImageOnImageView later reads it to decide which slot receives the picture. It
     * starts at 0.
     */
    private var selectedImage: Int = 0
    /**
     * Index 0..4 of the default image slot. It stays -1 until a slot is long-pressed or a bound
     * image has isDefault 1, and it is passed unchanged to onImagesPicked.
     */
    private var selectedDefaultItem=-1

    companion object {

        // Used to instantiate the fragment
        fun newInstance(args: Bundle?): GrosaryAddProductFragment {
            val fragment = GrosaryAddProductFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Called only from onAttach, right after listener is assigned.
     */
    private fun notifyListener(fragment: Fragment) {
        listener?.onFragmentAdded(fragment)
    }

    /**
     * Marks the image at the given slot as the default one.
     * */
    private fun highlightImageSlot(index: Int) {
        // The index is stored before repainting. The matching slot gets the selected background
        // and the other four get the plain dotted one. For example, index 2 marks the third view.
        // An index outside 0..4 is still stored, but no background changes.
        selectedDefaultItem=index
        when (index) {
            0 -> {
                itemTwoImageView.setBackgroundResource(R.drawable.doted_rect)
                itemThreeImageView.setBackgroundResource(R.drawable.doted_rect)
                itemFourImageView.setBackgroundResource(R.drawable.doted_rect)
                itemFiveImageView.setBackgroundResource(R.drawable.doted_rect)
                itemOneImageView.setBackgroundResource(R.drawable.selected_doted_rect)
            }
            1 -> {
                itemOneImageView.setBackgroundResource(R.drawable.doted_rect)
                itemThreeImageView.setBackgroundResource(R.drawable.doted_rect)
                itemFourImageView.setBackgroundResource(R.drawable.doted_rect)
                itemFiveImageView.setBackgroundResource(R.drawable.doted_rect)
                itemTwoImageView.setBackgroundResource(R.drawable.selected_doted_rect)
            }
            2 -> {
                itemOneImageView.setBackgroundResource(R.drawable.doted_rect)
                itemTwoImageView.setBackgroundResource(R.drawable.doted_rect)
                itemFourImageView.setBackgroundResource(R.drawable.doted_rect)
                itemFiveImageView.setBackgroundResource(R.drawable.doted_rect)
                itemThreeImageView.setBackgroundResource(R.drawable.selected_doted_rect)
            }
            3 -> {
                itemOneImageView.setBackgroundResource(R.drawable.doted_rect)
                itemTwoImageView.setBackgroundResource(R.drawable.doted_rect)
                itemThreeImageView.setBackgroundResource(R.drawable.doted_rect)
                itemFiveImageView.setBackgroundResource(R.drawable.doted_rect)
                itemFourImageView.setBackgroundResource(R.drawable.selected_doted_rect)
            }
            4 -> {
                itemOneImageView.setBackgroundResource(R.drawable.doted_rect)
                itemTwoImageView.setBackgroundResource(R.drawable.doted_rect)
                itemThreeImageView.setBackgroundResource(R.drawable.doted_rect)
                itemFourImageView.setBackgroundResource(R.drawable.doted_rect)
                itemFiveImageView.setBackgroundResource(R.drawable.selected_doted_rect)
            }
        }
    }

    /**
     * Runs the checks in a fixed order and shows only the first failing message before returning.
     * The taxApplicable flag and, in the VAT branch, the three tax values are written before the
     * measurement check. An early return after that point therefore leaves those writes in the
     * model. On success, every field is copied and the result goes to the listener.
     */
    fun checkVisibilityCondition() {
        if (categoryView.text.isEmpty()) {
            if (context is BaseActivity) {
                (context as BaseActivity).showMessage(getString(R.string.please_select_category))
            }
            return
        }
        if(shnNumberField.text.isNullOrEmpty()){
            (context as BaseActivity).showMessage(getString(R.string.please_enter_hsn_number))
            return
        }
        if(brandNameField.text.isNullOrEmpty()){
            (context as BaseActivity).showMessage(getString(R.string.please_enter_brand_name))
            return
        }
        if(itemNameField.text.isNullOrEmpty()){
            (context as BaseActivity).showMessage(getString(R.string.please_enter_product_name))
            return
        }
        if(purchasePriceField.text.isNullOrEmpty()){
            (context as BaseActivity).showMessage(getString(R.string.please_enter_mrp))
            return
        }
        // Written from the checkbox whether or not the tax layout is visible. A checked box gives
        // 1 and an unchecked box gives 0.
        productItemModel?.taxApplicable = if(taxesCheckBox.isChecked) 1 else 0
        // The tax layout is visible only while the taxes checkbox is checked. In the GST branch
        // the tax values were already written when the grid item was picked, so this only requires
        // non-empty text. Any state other than GST checked falls to the VAT branch.
        if(isTaxLayout.visibility==View.VISIBLE){
            if(gstRadio.isChecked){
                if(gstGridView.text.isNullOrEmpty()){
                    (context as BaseActivity).showMessage(getString(R.string.please_select_all_gst))
                    return
                }
            }else{
                if(vatField.text.isNullOrEmpty()){
                    (context as BaseActivity).showMessage(getString(R.string.please_enter_vat_in_percent))
                    return
                }

                // VAT is stored as type 35005 with taxValueId 0. The value is the field parsed as
                // Int, so "18" becomes 18.
                productItemModel?.taxTypeId = 35005
                productItemModel?.taxValueId = 0
                productItemModel?.taxValue = vatField.text?.toString()?.toInt() ?: 0
            }
        }
        if(measurementView.text.isNullOrEmpty()){
            (context as BaseActivity).showMessage(getString(R.string.please_select_mesurment))
            return
        }
        // Falls back to "" when no Category object was chosen, for example when the category text
        // was typed rather than picked.
        productItemModel?.categoryId = productCategoryInfo?.categoryId ?: ""
        productItemModel?.brandName = brandNameField.text.toString()
        productItemModel?.itemName = itemNameField.text.toString()
        // An empty barcode field leaves the model's previous barcode in place instead of clearing
        // it.
        if(barcodeField.text.toString().isNotEmpty()) {
            productItemModel?.barcode = barcodeField.text.toString()
        }
        productItemModel?.unitTypeId = 21001
        // Percent radio checked gives 20001 and anything else gives 20002. This matches
        // bindProductItem, which maps 20001 to percentRadio and 20002 to inRsRadio.
        if (percentRadio.isChecked) {
            productItemModel?.offerType = 20001
        } else {
            productItemModel?.offerType = 20002
        }
        // Blank or non-numeric offer text is caught and becomes 0.0. For example, "" gives 0.0 and
        // "12.5" gives 12.5.
        if (productItemModel != null) {
            var percent=0.0
            try{
                percent="${percentOffersField.text}".toDouble()
            }catch (e:Exception){}
            productItemModel?.offerValue = percent
        }
        productItemModel?.cashback = ""
        productItemModel?.purchasePrice = "${purchasePriceField.text}".toDouble()
        productItemModel?.measurementId = valueItem?.id ?: 0
        productItemModel?.size = "${sizeField.text}"
        productItemModel?.color = "${colorField.text}"
        productItemModel?.hsnNumber = "${shnNumberField.text}"
        // Delivery defaults to "N" with charge "0". A non-empty field switches it to "Y" with the
        // field's text, so "40" gives "Y" and "40".
        productItemModel?.deliveryApplicable = "N"
        productItemModel?.deliveryCharge = "0"
        if(deliveryChargeField.text.toString().isNotEmpty()) {
            productItemModel?.deliveryCharge = deliveryChargeField.text.toString()
            productItemModel?.deliveryApplicable = "Y"
        }
        productItemModel?.stockStatus = 1
        // When the container is hidden, the model keeps whatever minimum and maximum values it
        // already had.
        if (linearLayoutLayout.visibility == View.VISIBLE) {
            productItemModel?.maximumValue = "${maximumValueField.text}"
            productItemModel?.minimumValue = "${minimumValueField.text}"
        }
        productItemModel?.description = "${itemDescriptionField.text}"
        // noDiscount is the inverse of the discount radio's checked state.
        productItemModel?.noDiscount = !discountRadio.isChecked
        // The bonus cart price is stored both as a Double and as the raw field text.
        productItemModel?.bonuscartPrice = "${bonuscartPriceField.text}".toDouble()
        productItemModel?.bonuscartPriceText = "${bonuscartPriceField.text}"
        // Passes the host's files array, the default slot index (-1 if none) and the filled model.
        // This requires the activity to be an AddProductActivity.
        listener?.onImagesPicked(
                (activity as AddProductActivity).files,selectedDefaultItem, productItemModel)
    }

    /**
     * Only inflates the layout. All view lookups and wiring happen in onViewCreated.
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_grosary_add_product, container, false)
    }

    /**
     * The host must implement ImagePickerCallback, otherwise a RuntimeException is thrown. On
     * success it is registered and immediately told about this fragment.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ImagePickerCallback) {
            listener = context
            notifyListener(this)
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    /**
     * Looks up every view, wires the listeners and binds the model last. The lateinit view fields
     * are usable only after this has run.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        categoryView = view.findViewById(R.id.categoryBHACTV)
        categoryView.setOnClickListener(this)
        linearLayoutLayout = view.findViewById(R.id.linearLayoutLL)
        percentOffersField = view.findViewById(R.id.percentOffersBHTIET)
        brandNameField=view.findViewById(R.id.brandNameTIET)
        itemNameField=view.findViewById(R.id.itemNameTIET)
        percentRadio=view.findViewById(R.id.percentRB)
        barcodeField=view.findViewById(R.id.barcodeET)
        view.findViewById<ImageButton>(R.id.scanBT).setOnClickListener(this)
        purchasePriceField=view.findViewById(R.id.purchasePriceTIET)
        bonuscartPriceField=view.findViewById(R.id.bonuscartPriceBHTIET)
        measurementView=view.findViewById(R.id.measurementTIET)
        sizeField=view.findViewById(R.id.sizeTIET)
        val colorTIL=view.findViewById<TextInputLayout>(R.id.colorTIL)
        colorField=view.findViewById(R.id.colorTIET)
        deliveryChargeField=view.findViewById(R.id.deliveryChargeET)
        itemDescriptionField=view.findViewById(R.id.itemDescriptionTIET)
        val offersRG=view.findViewById<RadioGroup>(R.id.offersRG)
        vatField=view.findViewById(R.id.vatBHTIET)
        vatGroup=view.findViewById(R.id.vatGSCTRG)
        discountRadio=view.findViewById(R.id.discountRB)
        vatRadio=view.findViewById(R.id.vatRB)
        gstRadio=view.findViewById(R.id.gstRB)
        val nonRadio=view.findViewById<RadioButton>(R.id.nonRB)
        itemOneImageView = view.findViewById(R.id.itemOneIV)
        itemTwoImageView = view.findViewById(R.id.itemTwoIV)
        itemThreeImageView = view.findViewById(R.id.itemThreeIV)
        isTaxLayout=view.findViewById(R.id.isTaxLL)
        itemFourImageView = view.findViewById(R.id.itemFourIV)
        itemFiveImageView = view.findViewById(R.id.itemFiveIV)
        minimumValueField = view.findViewById(R.id.minimumValueBHTIET)
        maximumValueField = view.findViewById(R.id.maximumValueBHTIET)
        sizeLayout=view.findViewById(R.id.sizeTIL)
        gstGridView=view.findViewById(R.id.gstGridRV)
        vatLayout=view.findViewById(R.id.vatBHTIL)
        offersGroup=view.findViewById(R.id.offersRB)
        taxesCheckBox=view.findViewById(R.id.taxesCB)
        inRsRadio=view.findViewById(R.id.inRsRB)
        shnNumberField=view.findViewById(R.id.shnNumberTIET)
        gstLayout=view.findViewById(R.id.gstBHTIL)
        deliveryLayout=view.findViewById(R.id.deliveryLL)

        // Picking a GST entry writes the tax right away rather than on submit. It sets type 35001,
        // taxValue from the entry's code parsed as Int (0 when the code is null) and taxValueId
        // from its id.
        gstGridView.setOnItemClickListener { parent, itemView, position, id ->
            val productCategory=parent?.getItemAtPosition(position)  as ProductCategory
            gstGridView.setText(productCategory.name)
            productItemModel?.taxTypeId = 35001
            productItemModel?.taxValue = productCategory.code?.toInt() ?: 0
            productItemModel?.taxValueId = productCategory.id
        }

        // The delivery row shows only when "deleverytypeid" parses to
        // DiscountLevel.ON_PRODUCT.code. A missing or non-numeric value counts as 0 and hides it.
        // A null map leaves the layout's own visibility.
        AsyncRunner.fetchUserData { jsonObject: HashMap<String, String>? ->
            if (jsonObject != null) {
                val deliveryTypeId: Int = jsonObject["deleverytypeid"]?.toIntOrNull() ?: 0
                if (deliveryTypeId == DiscountLevel.ON_PRODUCT.code) {
                    deliveryLayout.visibility=View.VISIBLE
                } else{
                    deliveryLayout.visibility=View.GONE
                }
            }
        }

        // Tapping a dropdown field builds its adapter from the stored list and opens it. The item
        // clicks on category and measurement both reach onItemClick, which tells them apart by
        // item type.
        gstGridView.setOnClickListener(this)
        categoryView.setOnItemClickListener(this)
        measurementView.setOnClickListener(this)
        measurementView.setOnItemClickListener(this)
        // A tap on a slot starts picking a picture. A long press, handled in onLongClick, marks
        // the slot as the default.
        itemFiveImageView.setOnClickListener(this)
        itemFourImageView.setOnClickListener(this)
        itemThreeImageView.setOnClickListener(this)
        itemTwoImageView.setOnClickListener(this)
        itemOneImageView.setOnClickListener(this)
        itemOneImageView.setOnLongClickListener(this)
        itemTwoImageView.setOnLongClickListener(this)
        itemThreeImageView.setOnLongClickListener(this)
        itemFourImageView.setOnLongClickListener(this)
        itemFiveImageView.setOnLongClickListener(this)
        // Recalculates only when both the offer and the MRP are non-empty. The percent radio
        // chooses between calculatePercent and calculateRS.
        percentOffersField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(e: Editable?) {
                if (!e?.toString().isNullOrEmpty()) {
                    if (purchasePriceField.text.isNullOrEmpty()) return
                    if (percentRadio.isChecked)
                        calculatePercent()
                    else calculateRS()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        // With both fields filled, it recalculates. With no offer, the MRP text is mirrored into
        // the bonus cart price, so typing 250 shows 250 there. Clearing the MRP while an offer is
        // set changes nothing.
        purchasePriceField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(e: Editable?) {
                if (e?.toString()?.isNotEmpty()!! && !percentOffersField.text.isNullOrEmpty()) {
                    if (percentRadio.isChecked)
                        calculatePercent()
                    else calculateRS()
                } else if (percentOffersField.text.isNullOrEmpty()) {
                    // we need to bind same values in bonus cart price and mrp fields
                    bonuscartPriceField.setText(e)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        offersGroup.setOnCheckedChangeListener(this)
        vatGroup.setOnCheckedChangeListener(this)
        taxesCheckBox.setOnCheckedChangeListener(this)
        // The listeners are attached before binding, so the setText calls in bindProductItem fire
        // them. The stored MRP is first mirrored into the bonus cart field, then overwritten by
        // the stored bonus price. Setting the offer text afterwards recomputes the bonus price
        // from the MRP and the offer.
        bindProductItem(productItemModel)
    }

    /**
     * Derives the bonus cart price from the MRP and an offer given in percent.
     */
    private fun calculatePercent() {
        if ("${purchasePriceField.text}".toDouble() < "${percentOffersField.text}".toDouble()) {
            (activity as AddProductActivity).showMessage(getString(R.string.purchase_can_not_be_less_than_offer_price))
            return
        }
        val offerPrice = "${purchasePriceField.text}".toDouble() -
                "${purchasePriceField.text}".toDouble() * "${percentOffersField.text}".toDouble() / 100
        bonuscartPriceField.setText(offerPrice.toString())
    }

    /**
     * Derives the bonus cart price from the MRP and an offer given in rupees.
     */
    private fun calculateRS() {
        // The same guard as calculatePercent, then a flat subtraction. Example: MRP 200 and offer
        // 30 give 170.0, and equal values give 0.0.
        if ("${purchasePriceField.text}".toDouble() < "${percentOffersField.text}".toDouble()) {
            (activity as AddProductActivity).showMessage(getString(R.string.purchase_can_not_be_less_than_offer_price))
            return
        }
        val offerPrice = "${purchasePriceField.text}".toDouble() - "${percentOffersField.text}".toDouble()
        bonuscartPriceField.setText(offerPrice.toString())
    }

    /**
     * After detach, the listener calls in notifyListener and checkVisibilityCondition do nothing.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Runs before onViewCreated, so bindProductItem already sees the model and lists. Missing keys
     * leave the fields null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            productCategoryInfoArray = it.getSerializable("productCategoryInfoArray") as Array<Category>?
            valueTypeResponse = it.getSerializable("valueList") as ValueListResponse?
            val deliveryApplicableResponse = it.getSerializable("deliveryApplicable") as ValueListResponse?
            gstValueResponse= it.getSerializable("gstValueResp") as ValueListResponse?
            productItemModel = it.getSerializable("productItemModel") as ProductItemModel?
        }

    }


    /**
     * Lets the host push a scanned code into the field. It relies on onViewCreated having assigned
     * barcodeField.
     */
    fun setBarcode(barcode:String){
        barcodeField.setText(barcode)
    }

    /**
     * Reacts only to the taxes checkbox. Its visibility toggle decides whether
     * checkVisibilityCondition runs the tax checks.
     */
    override fun onCheckedChanged(view: CompoundButton?, isChecked: Boolean) {
        when(view?.id){
            R.id.taxesCB ->{
                isTaxLayout.visibility=if(isChecked) View.VISIBLE else View.GONE
            }
        }
    }
    /**
     * Switching the offer mode recomputes the bonus price when both fields hold text. The VAT/GST
     * group swaps vatLayout and the GST field's visibility, while bindProductItem toggles
     * gstLayout instead.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (group!!.id) {
            R.id.offersRB -> {
                when (checkedId) {
                    R.id.inRsRB -> {
                        if (percentOffersField.text!!.length > 0 &&
                                !purchasePriceField.text.isNullOrEmpty())
                            calculateRS()
                    }
                    R.id.percentRB -> {
                        if (percentOffersField.text!!.length > 0 &&
                                !purchasePriceField.text.isNullOrEmpty())
                            calculatePercent()
                    }
                }
            }
            R.id.vatGSCTRG-> {
                when (checkedId){
                    R.id.vatRB->{
                        vatLayout.visibility=View.VISIBLE
                        gstGridView.visibility=View.GONE
                    }
                    R.id.gstRB->{
                        vatLayout.visibility=View.GONE
                        gstGridView.visibility=View.VISIBLE
                    }
                }
            }

        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.categoryBHACTV -> {
                if(productCategoryInfoArray==null) return
                // A new adapter is built on every tap from the stored array.
                val adapter= ProductCategoryAdapter(productCategoryInfoArray!!, context)
                categoryView.setAdapter(adapter)
                categoryView.showDropDown()
            }

            R.id.scanBT ->{
                val intent = Intent(context, DmScannerActivity::class.java)
                intent.putExtra("type", ScanType.BAR_CODE.name)
                (context as Activity).startActivityForResult(intent, 200)
                return
            }

            R.id.measurementTIET -> {
                if(productCategoryInfoArray==null) return
                // The adapter is built from valueTypeResponse's values.
                val adapter= MeasurementItemAdapter(valueTypeResponse?.values,context)
                measurementView.setAdapter(adapter)
                measurementView.showDropDown()
            }
            R.id.itemOneIV -> {
                // Proceeds only when the host reports camera permission. The slot is recorded
                // before the dialog opens, so the picture returned later lands in this slot.
                if ((activity as AddProductActivity).checkCamPermission()) {
                    selectedImage = SelectedImage.PRODUCT_IMAGE_ONE.ordinal
                    (activity as AddProductActivity).showPictureDialog()
                } else {
                    return
                }
            }
            R.id.itemTwoIV -> {
                if ((activity as AddProductActivity).checkCamPermission()) {
                    selectedImage = SelectedImage.PRODUCT_IMAGE_TWO.ordinal
                    (activity as AddProductActivity).showPictureDialog()
                } else {
                    return
                }
            }
            R.id.itemThreeIV -> {
                if ((activity as AddProductActivity).checkCamPermission()) {
                    selectedImage = SelectedImage.PRODUCT_IMAGE_THREE.ordinal
                    (activity as AddProductActivity).showPictureDialog()
                } else {
                    return
                }
            }
            R.id.itemFourIV -> {
                if ((activity as AddProductActivity).checkCamPermission()) {
                    selectedImage = SelectedImage.PRODUCT_IMAGE_FOUR.ordinal
                    (activity as AddProductActivity).showPictureDialog()
                } else {
                    return
                }
            }
            R.id.itemFiveIV -> {
                if ((activity as AddProductActivity).checkCamPermission()) {
                    selectedImage = SelectedImage.PRODUCT_IMAGE_FIVE.ordinal
                    (activity as AddProductActivity).showPictureDialog()
                } else {
                    return
                }
            }
            R.id.gstGridRV-> {
                // The GST dropdown reuses MeasurementItemAdapter with the GST value list.
                val adapter=MeasurementItemAdapter(gstValueResponse?.values,context)
                gstGridView.setAdapter(adapter)
                gstGridView.showDropDown()
            }
            else -> {
            }
        }
    }

     /**
      * Called back with the picked picture. Slots one to five map to files[0] to files[4] in the
      * host and to the matching view. An unmatched selectedImage changes nothing.
      */
     fun setImageOnImageView(bitmap: Bitmap, file: File) {
        if (selectedImage == SelectedImage.PRODUCT_IMAGE_ONE.ordinal) {
            (activity as AddProductActivity).files[0] = file
            itemOneImageView.setImageBitmap(bitmap)
        } else if (selectedImage == SelectedImage.PRODUCT_IMAGE_TWO.ordinal) {
            (activity as AddProductActivity).files[1] = file
            itemTwoImageView.setImageBitmap(bitmap)
        } else if (selectedImage == SelectedImage.PRODUCT_IMAGE_THREE.ordinal) {
            (activity as AddProductActivity).files[2] = file
            itemThreeImageView.setImageBitmap(bitmap)
        } else if (selectedImage == SelectedImage.PRODUCT_IMAGE_FOUR.ordinal) {
            (activity as AddProductActivity).files[3] = file
            itemFourImageView.setImageBitmap(bitmap)
        } else if (selectedImage == SelectedImage.PRODUCT_IMAGE_FIVE.ordinal) {
            (activity as AddProductActivity).files[4] = file
            itemFiveImageView.setImageBitmap(bitmap)
        }
    }

    override fun onItemClick(parent: AdapterView<*>?, itemView: View?, position: Int, id: Long) {
        // Category items fill the category field and productCategoryInfo. ProductCategory items
        // come from the measurement dropdown and also set the size field through applyValueType.
        when (val selectedItem=parent?.getItemAtPosition(position)) {
            is Category -> {
                categoryView.setText(selectedItem.categoryName)
                productCategoryInfo = selectedItem
            }
            is ProductCategory -> {
                measurementView.setText(selectedItem.name)
                applyValueType(selectedItem)
            }
        }
    }

    /**
     * The id decides the size hint and keyboard: 19002 takes text and the other listed ids take
     * numbers. Ids 19001 and 19005 show the minimum and maximum row and the rest hide it. An
     * unlisted id is still stored but changes no view.
     */
    private fun applyValueType(selectedItem: ProductCategory){
        valueItem = selectedItem
        when (selectedItem.id) {
            19001 -> {
                sizeField.hint = getString(R.string.enter_weight_in_gram)
                sizeField.inputType = InputType.TYPE_CLASS_NUMBER
                sizeLayout.visibility=View.VISIBLE
                linearLayoutLayout.visibility = View.VISIBLE
            }
            19002 -> {
                sizeField.hint = getString(R.string.enter_size)
                sizeField.inputType = InputType.TYPE_CLASS_TEXT
               sizeLayout.visibility=View.VISIBLE
                linearLayoutLayout.visibility = View.GONE
            }
            19003->{
                sizeField.hint = getString(R.string.enter_length)
                sizeField.inputType = InputType.TYPE_CLASS_NUMBER
                sizeLayout.visibility=View.VISIBLE
                linearLayoutLayout.visibility = View.GONE
            }
            19004->{
                sizeField.hint = getString(R.string.enter_volum)
                sizeField.inputType = InputType.TYPE_CLASS_NUMBER
                sizeLayout.visibility=View.VISIBLE
                linearLayoutLayout.visibility = View.GONE
            }
            19005->{
                sizeField.hint = getString(R.string.enter_quantity)
                sizeField.inputType = InputType.TYPE_CLASS_NUMBER
                sizeLayout.visibility=View.VISIBLE
                linearLayoutLayout.visibility = View.VISIBLE
            }
        }
    }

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

        // Returning true consumes the long press, so onClick does not also run for the same press.
        return true
    }

    /**
     * Prefills every field from the given model, or creates an empty model when it is null.
     * Because the listeners are already attached, the setText and isChecked calls here also
     * trigger the watchers and radio listeners.
     */
    private fun bindProductItem(pM: ProductItemModel?) {
        if (pM != null) {
            purchasePriceField.setText("${pM.purchasePrice}")
            // Looks up the category whose categoryId equals the model's, using first.
            val category = productCategoryInfoArray?.first { it.categoryId == pM.categoryId }
            // Created empty so that submit can copy a categoryId even when the user never opens
            // the category dropdown.
            if(productCategoryInfo==null) productCategoryInfo=Category()
            categoryView.setText(category?.categoryName)
            productCategoryInfo?.categoryId=category?.categoryId?:""
            brandNameField.setText(pM.brandName)
            itemNameField.setText(pM.itemName)
            barcodeField.setText(pM.barcode)
            bonuscartPriceField.setText("${pM.bonuscartPrice}")
            shnNumberField.setText(pM.hsnNumber)
            minimumValueField.setText(pM.minimumValue)
            maximumValueField.setText(pM.maximumValue)

            // size & measurement
            valueTypeResponse?.values?.forEach {
                // On a match it copies only the id into valueItem and does not call
                // applyValueType. The size hint and input type therefore stay as in the layout.
                if(it.id==pM.measurementId){
                    if(valueItem==null) valueItem=ProductCategory()
                    valueItem?.id=pM.measurementId
                    measurementView.setText(it.name)
                    sizeField.setText(pM.size)
                }
            }

            // The charge is shown only when deliveryApplicable equals "Y", ignoring case.
            if(pM.deliveryApplicable.equals("Y",true)){
                deliveryChargeField.setText(pM.deliveryCharge)
            }


            colorField.setText(pM.color)
            itemDescriptionField.setText(pM.description)
            // Checking the radio first and then setting the offer text makes the offer watcher
            // recompute the bonus price in the matching mode.
            if(pM.offerType==20001) {
                percentRadio.isChecked=true
                percentOffersField.setText("${pM.offerValue}")
            }

            if(pM.offerType==20002) {
                inRsRadio.isChecked=true
                percentOffersField.setText("${pM.offerValue}")
            }
            if(pM.measurementId == 19001 ||
                    pM.measurementId == 19005) {
                    linearLayoutLayout.visibility = View.VISIBLE
                minimumValueField.setText(pM.minimumValue)
                maximumValueField.setText(pM.maximumValue)
            }
            // Checking the box fires onCheckedChanged, which shows the tax layout. Each tax entry
            // then writes its values into the model, and a later entry overwrites an earlier one.
            taxesCheckBox.isChecked= pM.taxApplicable==1
            if(taxesCheckBox.isChecked) {
                for (item in pM.taxes) {
                    // Type 35005 shows the VAT field filled with the stored value and checks the
                    // VAT radio.
                    if (item.taxTypeId == 35005) {
                        gstLayout.visibility=View.GONE
                        vatLayout.visibility=View.VISIBLE
                        pM.taxTypeId = item.taxTypeId
                        pM.taxValue = item.taxValue.toInt()
                        pM.taxValueId = item.taxValueId
                        vatField.setText("${item.taxValue}")
                        vatRadio.isChecked = true
                    }
                    // Type 35001 shows the GST layout and labels the GST field with the entry
                    // whose id equals taxValueId.
                    if (item.taxTypeId == 35001) {
                        gstLayout.visibility=View.VISIBLE
                        vatLayout.visibility=View.GONE
                        pM.taxTypeId = item.taxTypeId
                        pM.taxValue = item.taxValue.toInt()
                        val gstItem= gstValueResponse?.values?.first { it.id==item.taxValueId}
                        pM.taxValueId = item.taxValueId
                        gstGridView.setText(gstItem?.name)
                    }
                }
            }
            for(index in pM.images.indices){
                // The default slot, the view and the saveSelectedImage slot below all come from
                // displayOrder 1..5 mapped to 0..4.
                if(pM.images[index].isDefault==1)
                // A default image at displayOrder 3 highlights slot 2.
                highlightImageSlot(pM.images[index].displayOrder - 1)
                if (pM.images[index].displayOrder == 1) {
                    // The server root plus the stored path, with backslashes turned into slashes.
                    // For example, a path of "a\b.jpg" ends in "a/b.jpg".
                    val url1 = ApiClient.apiRoot() + pM.images[index].imagePath
                    val f=url1.replace("\\","/")
                    Glide.with(this).load(f)
                            .listener(object: RequestListener<Drawable> {
                                // Returning false lets Glide's own target handle the failure.
                                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                                    return false
                                }

                                // Sets the drawable itself and returns true, so Glide does not set
                                // it again. For a bitmap, the file name after the last backslash
                                // is handed to the host with slot 0. For example, "x\y\p.jpg"
                                // passes "p.jpg".
                                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                                    itemOneImageView.setImageDrawable(resource)
                                    if(resource is BitmapDrawable)  {
                                        val imageUrl = pM.images[index].imagePath.split("\\")
                                         (this@GrosaryAddProductFragment.activity as AddProductActivity).saveSelectedImage(resource.bitmap,imageUrl[imageUrl.size-1],0)
                                    }
                                    return true
                                }

                            }).into(itemOneImageView)
                } else if (pM.images[index].displayOrder == 2) {
                    // Same flow as the first slot, but the bitmap is handed to the host with slot
                    // 1.
                    val f=(ApiClient.apiRoot() + pM.images[index].imagePath).replace("\\","/")
                    Glide.with(this@GrosaryAddProductFragment).load(f)
                            .listener(object: RequestListener<Drawable> {
                                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                                    return false
                                }

                                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                                    itemTwoImageView.setImageDrawable(resource)
                                    if(resource is BitmapDrawable)  {
                                        val imageUrl = pM.images[index].imagePath.split("\\")
                                        (this@GrosaryAddProductFragment.activity as AddProductActivity).saveSelectedImage(resource.bitmap,imageUrl[imageUrl.size-1], 1)
                                    }
                                    return true
                                }

                            }).into(itemTwoImageView)
                } else if (pM.images[index].displayOrder == 3) {
                    // Same flow as the first slot, but the bitmap is handed to the host with slot
                    // 2.
                    val f=(ApiClient.apiRoot() + pM.images[index].imagePath).replace("\\","/")
                    Glide.with(this@GrosaryAddProductFragment).load(f)
                            .listener(object: RequestListener<Drawable> {
                                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                                    return false
                                }

                                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                                    itemThreeImageView.setImageDrawable(resource)
                                    if(resource is BitmapDrawable)  {
                                        val imageUrl = pM.images[index].imagePath.split("\\")
                                       (this@GrosaryAddProductFragment.activity as AddProductActivity).saveSelectedImage(resource.bitmap,imageUrl[imageUrl.size-1], 2)
                                    }
                                    return true
                                }

                            }).into(itemThreeImageView)
                } else if (pM.images[index].displayOrder == 4) {
                    // Same flow as the first slot, but the bitmap is handed to the host with slot
                    // 3.
                    val f=(ApiClient.apiRoot() + pM.images[index].imagePath).replace("\\","/")
                    Glide.with(this@GrosaryAddProductFragment).load(f)
                            .listener(object: RequestListener<Drawable> {
                                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                                    return false
                                }

                                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                                    itemFourImageView.setImageDrawable(resource)
                                    if(resource is BitmapDrawable)  {
                                        val imageUrl = pM.images[index].imagePath.split("\\")
                                       (this@GrosaryAddProductFragment.activity as AddProductActivity).saveSelectedImage(resource.bitmap,imageUrl[imageUrl.size-1],3)
                                    }
                                    return true
                                }

                            }).into(itemFourImageView)
                } else if (pM.images[index].displayOrder == 5) {
                    // Same flow as the first slot, but the bitmap is handed to the host with slot
                    // 4.
                    val f=(ApiClient.apiRoot() + pM.images[index].imagePath).replace("\\","/")
                    Glide.with(this@GrosaryAddProductFragment).load(f)
                            .listener(object: RequestListener<Drawable> {
                                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                                   return false
                                }

                                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                                    itemFiveImageView.setImageDrawable(resource)
                                    if(resource is BitmapDrawable)  {
                                        val imageUrl = pM.images[index].imagePath.split("\\")
                                      (this@GrosaryAddProductFragment.activity as AddProductActivity).saveSelectedImage(resource.bitmap,imageUrl[imageUrl.size-1],4)
                                    }
                                    return true
                                }

                            }).into(itemFiveImageView)
                }
            }
        } else {
            // A fresh model gives checkVisibilityCondition's ?. writes a target when no model was
            // passed in.
            productItemModel = ProductItemModel()
        }
    }

}
