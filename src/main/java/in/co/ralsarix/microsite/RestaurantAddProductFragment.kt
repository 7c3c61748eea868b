/*
 * A form fragment for entering or editing one restaurant product: category, name, an shn number,
 * veg or non-veg, up to three price rows (full, half, quarter), tax settings, delivery charge and
 * up to five images. onCreate takes the category list, the GST value list and an optional existing
 * ProductItemModel from its arguments. onViewCreated binds the views, registers listeners and then
 * calls populateProductItem to fill the form from that model. Text watchers and the offer radio
 * group keep each row's after-offer price in step with its purchase price and offer.
 * sendDataToServer validates the form, writes it back into productItemModel and passes the model,
 * the host activity's image files and the default image index to the attached listener.
 */
package `in`.co.ralsarix.microsite

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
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
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import `in`.co.ralsarix.AppPreferences
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHAutoCopleteTextView
import `in`.co.ralsarix.utils.UriPathHelper
import `in`.co.ralsarix.webservice.ApiClient
import `in`.co.ralsarix.webservice.DiscountLevel
import `in`.co.ralsarix.webservice.ValueItem
import `in`.co.ralsarix.webservice.ValueTypeResponse
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * One instance of this class is the click, item-click, radio-group, checkbox and long-click
 * listener for its own views, so each handler below switches on the view or group id. The two
 * onCheckedChanged overloads are told apart only by parameter type, CompoundButton or RadioGroup.
 * The host activity must be an AddProductActivity that also implements
 * OnFragmentInteractionListener, because several methods cast activity to it without a check.
 */
class RestaurantAddProductFragment : Fragment(), View.OnClickListener, AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener, View.OnLongClickListener {

    /**
     * Category picker. Its adapter is built on the first click rather than at bind time, and
     * sendDataToServer refuses to save while its text is empty.
     */
    private lateinit var categoryBHACTV: BHAutoCopleteTextView
    /**
     * Comes from the "productCategoryInfoArray" argument. When it is null, tapping the picker does
     * nothing and populateProductItem skips matching the stored category id.
     */
    private var productCategoryInfoArray: Array<ProductCategoryInfo>? = null

    private lateinit var vegNonRG: RadioGroup
    private lateinit var vegRB: RadioButton
    private lateinit var nonVegRB: RadioButton
    /**
     * The price inputs form three rows: full (purchasePriceTIET, percentOffersBHTIET,
     * bonuscartPriceBHTIET), half and quarter. Each row holds a purchase price, an offer value and
     * the price after that offer is applied, and the three fields of a row are always passed
     * together to the calculate helpers.
     */
    private lateinit var purchaseHalfPriceTIET: TextInputEditText
    private lateinit var percentOffersHalfBHTIET: TextInputEditText
    private lateinit var bonuscartHalfPriceBHTIET: TextInputEditText
    private lateinit var purchaseQuarterPriceTIET: TextInputEditText
    private lateinit var percentOffersQuarterBHTIET: TextInputEditText
    private lateinit var bonuscartPriceQuarterBHTIET: TextInputEditText
    private lateinit var percentOffersBHTIET: TextInputEditText
    private lateinit var itemNameTIET: TextInputEditText
    private lateinit var deliveryLL: LinearLayout
    private lateinit var deliveryChargeET: EditText
    private lateinit var percentRB: RadioButton
    private lateinit var purchasePriceTIET: TextInputEditText
    private lateinit var bonuscartPriceBHTIET: TextInputEditText
    private lateinit var itemDescriptionTIET: TextInputEditText
    private lateinit var offersRG: RadioGroup
    /**
     * A RadioGroup despite the name. Whether percentRB or inRsRB is checked in it decides if every
     * offer field is read as a percentage or as an amount.
     */
    private lateinit var offersRB: RadioGroup
    private lateinit var vatBHTIET: TextInputEditText
    private lateinit var vatGSCTRG: RadioGroup
    private lateinit var discountRB: RadioButton
    private lateinit var vatRB: RadioButton
    private lateinit var gstRB: RadioButton
    private lateinit var nonRB: RadioButton
    private lateinit var itemOneIV: ImageView
    private lateinit var itemTwoIV: ImageView
    private lateinit var itemThreeIV: ImageView
    private lateinit var itemFourIV: ImageView
    private lateinit var itemFiveIV: ImageView
    private lateinit var inRsRB: RadioButton
    /**
     * Checking this box shows isTaxLL. sendDataToServer decides whether to validate tax from
     * isTaxLL's visibility, so the two must stay linked through onCheckedChanged.
     */
    private lateinit var taxesCB: CheckBox
    private lateinit var isTaxLL: LinearLayout
    /**
     * An AutoCompleteTextView despite the name. It lists the entries of valueGstValueResponse, and
     * picking one writes the GST tax fields straight into productItemModel.
     */
    private lateinit var gstGridRV: AutoCompleteTextView
    /**
     * Set either by a dropdown pick or by populateProductItem. Only its categoryId is read when
     * saving, and an empty string is sent when it is null.
     */
    private var selectedCategory: ProductCategoryInfo? = null
    private lateinit var vatBHTIL: TextInputLayout
    private lateinit var gstBHTIL: TextInputLayout
    private lateinit var shnNumberTIET: TextInputEditText


    /**
     * Ordinal of AddProductActivity.SelectedImage recorded when an image slot is tapped. The
     * camera or gallery result arrives later and uses it to decide which slot and files index
     * receives the picture.
     */
    private var selectedImage: Int = 0
    /**
     * Index 0 to 4 of the default image slot, or -1 when none has been marked. It is passed
     * unchanged to onImagesPicked.
     */
    private var selectedDefaultItem = -1
    private var listener: OnFragmentInteractionListener? = null
    private var valueGstValueResponse: ValueTypeResponse? = null
    /**
     * The model being edited. populateProductItem replaces a null value with an empty model, so
     * saving a new product still has an object to write into.
     */
    private var productItemModel: ProductItemModel? = null

    /**
     * Derives the offer as an amount: when purchase exceeds retail, the difference is written into
     * the offer field, e.g. 200 and 150 give "50.0". Empty inputs or a retail price at or above
     * purchase leave the offer field unchanged.
     */
    private fun calculateRS(purchasePriceBHT: TextInputEditText, retailPriceBHT: TextInputEditText, offerBHT: TextInputEditText) {
        if(!purchasePriceBHT.text.isNullOrEmpty()) {
            if(!retailPriceBHT.text.isNullOrEmpty()) {
                if (purchasePriceBHT.text.toString().toDouble() > retailPriceBHT.text.toString().toDouble()) {
                    val rs: Double =
                        purchasePriceBHT.text.toString().toDouble() - retailPriceBHT.text.toString().toDouble()
                    // Setting the offer text fires that field's watcher, which recomputes retail
                    // as purchase minus offer (200 - 50 = 150), so the round trip reproduces the
                    // stored retail price.
                    offerBHT.setText(rs.toString())
                }
            }
        }
    }

    private fun calculateOffresrInPercent(purchasePriceBHT: TextInputEditText, bonuscartPriceBHT: TextInputEditText, percentOffersBHT: TextInputEditText) {
        if(purchasePriceBHT.text.toString().toDouble() < percentOffersBHT.text.toString().toDouble()) {
            (activity as AddProductActivity).showMessage(getString(R.string.purchase_can_not_be_less_than_offer_price))
        } else {
            val priceAfterDiscount: Double = purchasePriceBHT.text.toString().toDouble() - ((purchasePriceBHT.text.toString().toDouble()) * (percentOffersBHT.text.toString().toDouble()) / 100)
            bonuscartPriceBHT.setText(priceAfterDiscount.toString())
        }
    }

    /**
     * Applies an amount offer: the result is purchase minus offer, e.g. 200 with 30 gives 170.0.
     * It uses the same purchase-versus-offer guard and message as the percentage version.
     */
    private fun calculateOffersInRS(purchasePriceBHT: TextInputEditText, bonuscartPriceBHT: TextInputEditText, percentOffersBHT: TextInputEditText) {
        if(purchasePriceBHT.text.toString().toDouble() < percentOffersBHT.text.toString().toDouble()) {
            (activity as AddProductActivity).showMessage(getString(R.string.purchase_can_not_be_less_than_offer_price))
        } else {
            val priceAfterDiscount: Double = purchasePriceBHT.text.toString().toDouble() - (percentOffersBHT.text.toString().toDouble())
            bonuscartPriceBHT.setText(priceAfterDiscount.toString())
        }
    }

    /**
     * Derives the offer as a percentage of purchase: (purchase - retail) * 100 / purchase, e.g.
     * 200 and 150 give 25.0. As in calculateRS, it acts only when both fields are filled and
     * purchase exceeds retail, and the offer field's watcher then turns 25 back into 200 - 50 =
     * 150.
     */
    private fun calculatePercent(purchasePriceBHT: TextInputEditText, retailPriceBHT: TextInputEditText, offerBHT: TextInputEditText) {
        if(!purchasePriceBHT.text.isNullOrEmpty()) {
            if(!retailPriceBHT.text.isNullOrEmpty()) {
                if (purchasePriceBHT.text.toString().toDouble() > retailPriceBHT.text.toString().toDouble()) {
                    val percent: Double = ((purchasePriceBHT.text.toString().toDouble() - retailPriceBHT.text.toString().toDouble()) * 100) / purchasePriceBHT.text.toString().toDouble()
                    offerBHT.setText(percent.toString())
                }
            }
        }
    }

    /**
     * Fills the form from an existing model. With no model it creates an empty one and leaves the
     * form blank. It runs after listeners are registered, so many setText and isChecked calls here
     * also fire the watchers and check handlers.
     */
    private fun populateProductItem(productItemModel: ProductItemModel?) {
        if (productItemModel == null) {
            this.productItemModel = ProductItemModel()
            return
        }

        // Looks for the category whose id matches the model's. The last match wins, and
        // selectedCategory receives only the id copied into a fresh ProductCategoryInfo, not the
        // matching array entry.
        if (productCategoryInfoArray != null) {
            for (category in productCategoryInfoArray!!) {
                if (category.categoryId == productItemModel.categoryId) {
                    if (selectedCategory == null) {
                        selectedCategory = ProductCategoryInfo()
                    }
                    categoryBHACTV.setText(category.categoryName)
                    selectedCategory?.categoryId = productItemModel.categoryId
                }
            }
        }

        itemNameTIET.setText(productItemModel.itemName)

        // The delivery charge is shown only when deliveryAvailable is "Y", compared without regard
        // to case. sendDataToServer writes "Y" only when the charge field is non-empty.
        if (productItemModel.deliveryAvailable.equals("Y", ignoreCase = true)) {
            deliveryChargeET.setText(productItemModel.deliveryCharge)
        }
        itemDescriptionTIET.setText(productItemModel.description)
        shnNumberTIET.setText(productItemModel.shnNumber)
        // 38001 checks veg and any other value checks non-veg. This mirrors sendDataToServer,
        // which writes 38001 for veg and 38002 otherwise.
        if (productItemModel.foodType == 38001) {
            vegRB.isChecked = true
        } else {
            nonVegRB.isChecked = true
        }

        // Sub-items are routed to a row by displayOrder "1", "2" or "3", the same values
        // addSubProduct assigns; an item with any other displayOrder is not shown.
        for (item in productItemModel.productItemList) {
            if (item.displayOrder == "1") {
                // Setting the purchase price fires its watcher; with the offer field still empty,
                // that copies purchase into the after-offer field, which the next line then
                // overwrites with the stored retail price. Checking percentRB or inRsRB fires the
                // offer group handler, and the calculate call then rebuilds the offer from
                // purchase and retail.
                purchasePriceTIET.setText(item.purchasePrice.toString())
                bonuscartPriceBHTIET.setText(item.retailPrice.toString())
                if (productItemModel.offerType == 20001) {
                    percentRB.isChecked = true
                    calculatePercent(purchasePriceTIET, bonuscartPriceBHTIET, percentOffersBHTIET)
                }
                if (productItemModel.offerType == 20002) {
                    inRsRB.isChecked = true
                    calculateRS(purchasePriceTIET, bonuscartPriceBHTIET, percentOffersBHTIET)
                }
            }
            if (item.displayOrder == "2") {
                purchaseHalfPriceTIET.setText(item.purchasePrice.toString())
                bonuscartHalfPriceBHTIET.setText(item.retailPrice.toString())
                if (productItemModel.offerType == 20001) {
                    percentRB.isChecked = true
                    calculatePercent(purchaseHalfPriceTIET, bonuscartHalfPriceBHTIET, percentOffersHalfBHTIET)
                }
                if (productItemModel.offerType == 20002) {
                    inRsRB.isChecked = true
                    calculateRS(purchaseHalfPriceTIET, bonuscartHalfPriceBHTIET, percentOffersHalfBHTIET)
                }
            }
            if (item.displayOrder == "3") {
                purchaseQuarterPriceTIET.setText(item.purchasePrice.toString())
                bonuscartPriceQuarterBHTIET.setText(item.retailPrice.toString())
                if (productItemModel.offerType == 20001) {
                    percentRB.isChecked = true
                    calculatePercent(purchaseQuarterPriceTIET, bonuscartPriceQuarterBHTIET, percentOffersQuarterBHTIET)
                }
                if (productItemModel.offerType == 20002) {
                    inRsRB.isChecked = true
                    calculateRS(purchaseQuarterPriceTIET, bonuscartPriceQuarterBHTIET, percentOffersQuarterBHTIET)
                }
            }
        }

        // Assigning isChecked fires onCheckedChanged, which shows or hides isTaxLL to match the
        // stored tax flag.
        taxesCB.isChecked = productItemModel.taxFlag == 1
        if (taxesCB.isChecked) {
            // For a tax entry with id 35005, the VAT field is shown and filled; for 35001, the GST
            // dropdown is shown. The id, value and value-type id are copied back onto the model so
            // a save that does not touch the tax controls keeps them. If several entries match,
            // the last one wins, and toInt drops any fraction of the value.
            for (taxType in productItemModel.taxInfoList) {
                if (taxType.taxTypeId == 35005) {
                    gstBHTIL.visibility = View.GONE
                    vatBHTIL.visibility = View.VISIBLE
                    productItemModel.taxTypeId = taxType.taxTypeId
                    productItemModel.taxValue = taxType.taxValue.toInt()
                    productItemModel.taxValueTypeId = taxType.taxValueTypeId
                    vatBHTIET.setText(taxType.taxValue.toString())
                    vatRB.isChecked = true
                } else if (taxType.taxTypeId == 35001) {
                    gstBHTIL.visibility = View.VISIBLE
                    vatBHTIL.visibility = View.GONE
                    productItemModel.taxTypeId = taxType.taxTypeId
                    productItemModel.taxValue = taxType.taxValue.toInt()
                    // Finds the GST list entry whose id equals the stored value-type id so the
                    // dropdown can show its name.
                    val value = valueGstValueResponse?.values?.first( predicate = {
                        it.id == taxType.taxValueTypeId
                    })
                    productItemModel.taxValueTypeId = taxType.taxValueTypeId
                    gstGridRV.setText(value?.name)
                }
            }
        }

        // An entry flagged isDefault = 1 marks slot displayOrder - 1, so display orders 1 to 5 map
        // to slots 0 to 4. Each image is then loaded into the view for its display order, and
        // display orders outside 1 to 5 are not loaded.
        for (i in productItemModel.imageList.indices) {
            if (productItemModel.imageList[i].isDefault == 1) {
                selectItemImage(productItemModel.imageList[i].displayOrder - 1)
            }
            when (productItemModel.imageList[i].displayOrder) {
                1 -> {
                    // The server path is appended to the API root, and backslashes are turned into
                    // forward slashes, e.g. "img\\a.jpg" becomes "img/a.jpg".
                    val url = ApiClient.apiRoot() + productItemModel.imageList[i].imagePath
                    val URLPath = url.replace("\\", "/")
                    Glide.with(this).load(URLPath).listener(object : RequestListener<Drawable> {
                        // Shows the drawable and, for bitmap drawables, hands the bitmap to the
                        // activity with the last backslash-separated segment of the stored path as
                        // the file name and slot index 0. Returning true tells Glide the resource
                        // was handled, so Glide does not set it on the target itself; that is why
                        // the image is set by hand above.
                        override fun onResourceReady(resource: Drawable, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                            itemOneIV.setImageDrawable(resource)
                            if (resource is BitmapDrawable) {
                                val path = productItemModel.imageList[i].imagePath
                                val fileName = path.split("\\")
                                (activity as AddProductActivity).saveSelectedImage(resource.bitmap, fileName[fileName.size - 1], 0)
                            }
                            return true
                        }

                        // Returning false lets Glide deliver the failure to the target as usual.
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                            return false
                        }
                    }).into(itemOneIV)

                }
                // Slots 2 to 5 repeat the slot 1 logic for their own view, saving the bitmap under
                // activity slot indices 1 to 4 in turn.
                2 -> {
                    val url = ApiClient.apiRoot() + productItemModel.imageList[i].imagePath
                    val updatedURLPath = url.replace("\\", "/")
                    Glide.with(this).load(updatedURLPath).listener(object : RequestListener<Drawable> {
                        override fun onResourceReady(resource: Drawable, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                            itemTwoIV.setImageDrawable(resource)
                            if (resource is BitmapDrawable) {
                                val path = productItemModel.imageList[i].imagePath
                                val fileName = path.split("\\")
                                (activity as AddProductActivity).saveSelectedImage(resource.bitmap, fileName[fileName.size - 1], 1)
                            }
                            return true
                        }

                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                            return false
                        }
                    }).into(itemTwoIV)
                }
                3 -> {
                    val url = ApiClient.apiRoot() + productItemModel.imageList[i].imagePath
                    val updatedURLPath = url.replace("\\", "/")
                    Glide.with(this).load(updatedURLPath).listener(object : RequestListener<Drawable> {
                        override fun onResourceReady(resource: Drawable, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                            itemThreeIV.setImageDrawable(resource)
                            if (resource is BitmapDrawable) {
                                val path = productItemModel.imageList[i].imagePath
                                val fileName = path.split("\\")
                                (activity as AddProductActivity).saveSelectedImage(resource.bitmap, fileName[fileName.size - 1], 2)
                            }
                            return true
                        }

                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                            return false
                        }
                    }).into(itemThreeIV)
                }
                4 -> {
                    val url = ApiClient.apiRoot() + productItemModel.imageList[i].imagePath
                    val updatedURLPath = url.replace("\\", "/")
                    Glide.with(this).load(updatedURLPath).listener(object : RequestListener<Drawable> {
                        override fun onResourceReady(resource: Drawable, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                            itemFourIV.setImageDrawable(resource)
                            if (resource is BitmapDrawable) {
                                val path = productItemModel.imageList[i].imagePath
                                val fileName = path.split("\\")
                                (activity as AddProductActivity).saveSelectedImage(resource.bitmap, fileName[fileName.size - 1], 3)
                            }
                            return true
                        }

                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                            return false
                        }
                    }).into(itemFourIV)
                }
                5 -> {
                    val url = ApiClient.apiRoot() + productItemModel.imageList[i].imagePath
                    val updatedURLPath = url.replace("\\", "/")
                    Glide.with(this).load(updatedURLPath).listener(object : RequestListener<Drawable> {
                        override fun onResourceReady(resource: Drawable, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                            itemFiveIV.setImageDrawable(resource)
                            if (resource is BitmapDrawable) {
                                val path = productItemModel.imageList[i].imagePath
                                val fileName = path.split("\\")
                                (activity as AddProductActivity).saveSelectedImage(resource.bitmap, fileName[fileName.size - 1], 4)
                            }
                            return true
                        }

                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                            return false
                        }
                    }).into(itemFiveIV)
                }
            }
        }
    }

    /**
     * Rebuilds the model's sub-product list from the three price rows. A row becomes a ProductItem
     * only when its purchase price is non-empty, e.g. filling only the half row yields one item
     * with displayOrder "2". The after-offer field of such a row is parsed as its retail price.
     */
    private fun addSubProduct() {
        productItemModel?.productItemList?.clear()
        if (!purchasePriceTIET.text.isNullOrEmpty()) {
            val productItem: ProductItem = ProductItem()
            productItem.merchantProductId = "0"
            productItem.subProductName = "Full"
            productItem.description = itemDescriptionTIET.text.toString()
            productItem.purchasePrice = purchasePriceTIET.text.toString().toDouble()
            productItem.retailPrice = bonuscartPriceBHTIET.text.toString().toDouble()
            // discountValue is set only when this row has an offer entered: the offer itself (its
            // kind is the product's offerType).
            if (percentOffersBHTIET.text.toString().isNotEmpty()) {
                productItem.discountValue = percentOffersBHTIET.text.toString().toDouble()
                productItemModel?.offerCode = ""
            }
            productItem.displayOrder = "1"
            productItemModel?.productItemList?.add(productItem)
        }
        if (!purchaseHalfPriceTIET.text.isNullOrEmpty()) {
            val productItem: ProductItem = ProductItem()
            productItem.merchantProductId = "0"
            productItem.subProductName = "Half"
            productItem.description = itemDescriptionTIET.text.toString()
            productItem.purchasePrice = purchaseHalfPriceTIET.text.toString().toDouble()
            productItem.retailPrice = bonuscartHalfPriceBHTIET.text.toString().toDouble()
            if (percentOffersHalfBHTIET.text.toString().isNotEmpty()) {
                productItem.discountValue = percentOffersHalfBHTIET.text.toString().toDouble()
                productItemModel?.offerCode = ""
            }
            productItem.displayOrder = "2"
            productItemModel?.productItemList?.add(productItem)
        }
        if (!purchaseQuarterPriceTIET.text.isNullOrEmpty()) {
            val productItem: ProductItem = ProductItem()
            productItem.merchantProductId = "0"
            productItem.subProductName = "Quarter"
            productItem.description = itemDescriptionTIET.text.toString()
            productItem.purchasePrice = purchaseQuarterPriceTIET.text.toString().toDouble()
            productItem.retailPrice = bonuscartPriceQuarterBHTIET.text.toString().toDouble()
            if (percentOffersQuarterBHTIET.text.toString().isNotEmpty()) {
                productItem.discountValue = percentOffersQuarterBHTIET.text.toString().toDouble()
                productItemModel?.offerCode = ""
            }
            productItem.displayOrder = "3"
            productItemModel?.productItemList?.add(productItem)
        }
    }

    /**
     * Only inflates the layout; views are looked up and wired in onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_restaurant_add_product, container, false)
    }

    /**
     * Results other than RESULT_OK are ignored. The request code is matched against the
     * companion's CAMERA and GALLERY constants, and the slot to fill comes from selectedImage.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                CAMERA -> {
                    onCaptureImageResult(activity, data)
                }
                GALLERY -> {
                    onselectImageResult(data)
                }
            }
        }
    }

    /**
     * Fails fast with a RuntimeException when the host does not implement
     * OnFragmentInteractionListener. On success it reports this fragment through onFragmentAdded.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
        notifyFragmentAttached(this)
    }

    private fun notifyFragmentAttached(fragment: Fragment) {
        if (listener != null) {
            listener!!.onFragmentAdded(fragment)
        }
    }

    /**
     * Binds every view first, then registers listeners, and calls populateProductItem last so that
     * both the views and the listeners exist when the form is filled.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        categoryBHACTV = view.findViewById(R.id.categoryBHACTV)
        categoryBHACTV.setOnClickListener(this)
        vegNonRG = view.findViewById(R.id.vegNonRG)
        vegRB = view.findViewById(R.id.vegRB)
        nonVegRB = view.findViewById(R.id.nonVegRB)
        purchaseHalfPriceTIET = view.findViewById(R.id.purchaseHalfPriceTIET)
        purchaseQuarterPriceTIET = view.findViewById(R.id.purchaseQuarterPriceTIET)
        percentOffersHalfBHTIET = view.findViewById(R.id.percentOffersHalfBHTIET)
        percentOffersQuarterBHTIET = view.findViewById(R.id.percentOffersQuarterBHTIET)
        bonuscartHalfPriceBHTIET = view.findViewById(R.id.bonuscartHalfPriceBHTIET)
        bonuscartPriceQuarterBHTIET = view.findViewById(R.id.bonuscartPriceQuarterBHTIET)
        percentOffersBHTIET = view.findViewById(R.id.percentOffersBHTIET)
        itemNameTIET = view.findViewById(R.id.itemNameTIET)
        percentRB = view.findViewById(R.id.percentRB)
        purchasePriceTIET = view.findViewById(R.id.purchasePriceTIET)
        bonuscartPriceBHTIET = view.findViewById(R.id.bonuscartPriceBHTIET)
        deliveryChargeET = view.findViewById(R.id.deliveryChargeET)
        itemDescriptionTIET = view.findViewById(R.id.itemDescriptionTIET)
        offersRG = view.findViewById(R.id.offersRG)
        vatBHTIET = view.findViewById(R.id.vatBHTIET)
        vatGSCTRG = view.findViewById(R.id.vatGSCTRG)
        discountRB = view.findViewById(R.id.discountRB)
        vatRB = view.findViewById(R.id.vatRB)
        gstRB = view.findViewById(R.id.gstRB)
        nonRB = view.findViewById(R.id.nonRB)
        itemOneIV = view.findViewById(R.id.itemOneIV)
        itemTwoIV = view.findViewById(R.id.itemTwoIV)
        itemThreeIV = view.findViewById(R.id.itemThreeIV)
        isTaxLL = view.findViewById(R.id.isTaxLL)
        itemFourIV = view.findViewById(R.id.itemFourIV)
        itemFiveIV = view.findViewById(R.id.itemFiveIV)
        gstGridRV = view.findViewById(R.id.gstGridRV)
        vatBHTIL = view.findViewById(R.id.vatBHTIL)
        offersRB = view.findViewById(R.id.offersRB)
        taxesCB = view.findViewById(R.id.taxesCB)
        inRsRB = view.findViewById(R.id.inRsRB)
        shnNumberTIET = view.findViewById(R.id.shnNumberTIET)
        gstBHTIL = view.findViewById(R.id.gstBHTIL)
        deliveryLL = view.findViewById(R.id.deliveryLL)

        // Picking a GST value sets taxTypeId to 35001 and taxValueTypeId to the entry's id, and
        // parses the entry's code into taxValue, using 0 when the code is null.
        gstGridRV.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val selectedValue: ValueItem = parent?.getItemAtPosition(position) as ValueItem
                gstGridRV.setText(selectedValue.name)
                productItemModel?.taxTypeId = 35001
                productItemModel?.taxValue = selectedValue.code?.toInt() ?: 0
                productItemModel?.taxValueTypeId = selectedValue.id
            }
        }
        // The delivery charge row is visible only when the stored "deleverytypeid" equals the
        // ON_PRODUCT discount level code, and a missing key counts as "0". When userInfo is null,
        // the layout's own visibility stays in place.
        AppPreferences.getUserInfoAsync(
            listener = { userInfo ->
                if (userInfo != null) {
                    deliveryLL.visibility = if ((userInfo["deleverytypeid"] ?: "0") == DiscountLevel.ON_PRODUCT.code.toString()) View.VISIBLE else View.GONE
                }
            }
        )
        gstGridRV.setOnClickListener(this)
        categoryBHACTV.setOnItemClickListener(this)

        itemFiveIV.setOnClickListener(this)
        itemFourIV.setOnClickListener(this)
        itemThreeIV.setOnClickListener(this)
        itemTwoIV.setOnClickListener(this)
        itemOneIV.setOnClickListener(this)
        itemOneIV.setOnLongClickListener(this)
        itemTwoIV.setOnLongClickListener(this)
        itemThreeIV.setOnLongClickListener(this)
        itemFourIV.setOnLongClickListener(this)
        itemFiveIV.setOnLongClickListener(this)

        // Recomputes the full row's after-offer price whenever its offer changes, using percent or
        // amount mode from percentRB. It does nothing while the offer or purchase price is empty.
        percentOffersBHTIET.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                if(!percentOffersBHTIET.text.toString().isNullOrEmpty()) {
                    if(!purchasePriceTIET.text.isNullOrEmpty()) {
                        if (percentRB.isChecked) {
                            calculateOffresrInPercent(purchasePriceTIET, bonuscartPriceBHTIET, percentOffersBHTIET)
                        } else {
                            calculateOffersInRS(purchasePriceTIET, bonuscartPriceBHTIET, percentOffersBHTIET)
                        }
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })

        // With an offer entered, a new purchase price recomputes the after-offer price. Without an
        // offer, the after-offer field mirrors the purchase price, e.g. typing 250 sets it to 250,
        // and clearing purchase clears it too.
        purchasePriceTIET.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                if(p0!!.toString().length > 0) {
                    if(!percentOffersBHTIET.text.isNullOrEmpty()) {
                        if (percentRB.isChecked) {
                            calculateOffresrInPercent(purchasePriceTIET, bonuscartPriceBHTIET, percentOffersBHTIET)
                        } else {
                            calculateOffersInRS(purchasePriceTIET, bonuscartPriceBHTIET, percentOffersBHTIET)
                        }
                    } else {
                        if(percentOffersBHTIET.text.isNullOrEmpty()) {
                            bonuscartPriceBHTIET.setText(p0)
                        }
                    }
                } else {
                    if(percentOffersBHTIET.text.isNullOrEmpty()) {
                        bonuscartPriceBHTIET.setText(p0)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })

        // Same rule as the full row's offer watcher, applied to the half row's fields.
        percentOffersHalfBHTIET.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                if(!percentOffersHalfBHTIET.text.toString().isNullOrEmpty()) {
                    if(!purchaseHalfPriceTIET.text.isNullOrEmpty()) {
                        if (percentRB.isChecked) {
                            calculateOffresrInPercent(purchaseHalfPriceTIET, bonuscartHalfPriceBHTIET, percentOffersHalfBHTIET)
                        } else {
                            calculateOffersInRS(purchaseHalfPriceTIET, bonuscartHalfPriceBHTIET, percentOffersHalfBHTIET)
                        }
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })

        // Same rule as the full row's purchase watcher: recompute when an offer exists, otherwise
        // mirror the half purchase price.
        purchaseHalfPriceTIET.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                if(p0!!.toString().length > 0) {
                    if(!percentOffersHalfBHTIET.text.isNullOrEmpty()) {
                        if (percentRB.isChecked) {
                            calculateOffresrInPercent(purchaseHalfPriceTIET, bonuscartHalfPriceBHTIET, percentOffersHalfBHTIET)
                        } else {
                            calculateOffersInRS(purchaseHalfPriceTIET, bonuscartHalfPriceBHTIET, percentOffersHalfBHTIET)
                        }
                    } else {
                        if(percentOffersHalfBHTIET.text.isNullOrEmpty()) {
                            bonuscartHalfPriceBHTIET.setText(p0)
                        }
                    }
                } else {
                    if(percentOffersHalfBHTIET.text.isNullOrEmpty()) {
                        bonuscartHalfPriceBHTIET.setText(p0)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })

        // Same rule as the full row's offer watcher, applied to the quarter row's fields.
        percentOffersQuarterBHTIET.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                if(!percentOffersQuarterBHTIET.text.toString().isNullOrEmpty()) {
                    if(!purchaseQuarterPriceTIET.text.isNullOrEmpty()) {
                        if (percentRB.isChecked) {
                            calculateOffresrInPercent(purchaseQuarterPriceTIET, bonuscartPriceQuarterBHTIET, percentOffersQuarterBHTIET)
                        } else {
                            calculateOffersInRS(purchaseQuarterPriceTIET, bonuscartPriceQuarterBHTIET, percentOffersQuarterBHTIET)
                        }
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })

        // Same rule as the full row's purchase watcher, applied to the quarter row.
        purchaseQuarterPriceTIET.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                if(p0!!.toString().length > 0) {
                    if(!percentOffersQuarterBHTIET.text.isNullOrEmpty()) {
                        if (percentRB.isChecked) {
                            calculateOffresrInPercent(purchaseQuarterPriceTIET, bonuscartPriceQuarterBHTIET, percentOffersQuarterBHTIET)
                        } else {
                            calculateOffersInRS(purchaseQuarterPriceTIET, bonuscartPriceQuarterBHTIET, percentOffersQuarterBHTIET)
                        }
                    } else {
                        if(percentOffersQuarterBHTIET.text.isNullOrEmpty()) {
                            bonuscartPriceQuarterBHTIET.setText(p0)
                        }
                    }
                } else {
                    if(percentOffersQuarterBHTIET.text.isNullOrEmpty()) {
                        bonuscartPriceQuarterBHTIET.setText(p0)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })

        // These are registered before populateProductItem so that restoring the offer type and tax
        // flag also updates the dependent fields and visibility.
        offersRB.setOnCheckedChangeListener(this)
        vatGSCTRG.setOnCheckedChangeListener(this)
        taxesCB.setOnCheckedChangeListener(this)
        populateProductItem(productItemModel)
    }

    /**
     * Clearing the listener makes sendDataToServer skip the handoff once the fragment is detached.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Reads the three serializable arguments. A missing bundle or key leaves the matching field
     * null, and a null productItemModel means a new product.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            productCategoryInfoArray = it.getSerializable("productCategoryInfoArray") as Array<ProductCategoryInfo>?
            valueGstValueResponse = it.getSerializable("gstValueResp") as ValueTypeResponse?
            productItemModel = it.getSerializable("productItemModel") as ProductItemModel?
        }
    }

    /**
     * Only the tax checkbox is handled; it shows or hides the tax section that sendDataToServer
     * validates.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (buttonView?.id) {
            R.id.taxesCB -> {
                isTaxLL.visibility = if (isChecked) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * The VAT/GST group swaps which tax input is visible. Switching the offer mode recomputes
     * every row that has both a purchase price and an offer, e.g. purchase 200 with offer 20 gives
     * 160.0 as a percent and 180.0 as an amount.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (group!!.id) {
            R.id.vatGSCTRG -> when (checkedId) {
                R.id.gstRB -> {
                    vatBHTIL.visibility = View.GONE
                    gstGridRV.visibility = View.VISIBLE
                }
                R.id.vatRB -> {
                    vatBHTIL.visibility = View.VISIBLE
                    gstGridRV.visibility = View.GONE
                }
            }

            R.id.offersRB -> when (checkedId) {
                R.id.percentRB -> {
                    if(!percentOffersBHTIET.text!!.isEmpty()) {
                        if(!purchasePriceTIET.text.isNullOrEmpty()) {
                            calculateOffresrInPercent(purchasePriceTIET, bonuscartPriceBHTIET, percentOffersBHTIET)
                        }
                    }
                    if(!percentOffersHalfBHTIET.text!!.isEmpty()) {
                        if(!purchaseHalfPriceTIET.text.isNullOrEmpty()) {
                            calculateOffresrInPercent(purchaseHalfPriceTIET, bonuscartHalfPriceBHTIET, percentOffersHalfBHTIET)
                        }
                    }
                    if(!percentOffersQuarterBHTIET.text!!.isEmpty()) {
                        if(!purchaseQuarterPriceTIET.text.isNullOrEmpty()) {
                            calculateOffresrInPercent(purchaseQuarterPriceTIET, bonuscartPriceQuarterBHTIET, percentOffersQuarterBHTIET)
                        }
                    }
                }
                R.id.inRsRB -> {
                    if(!percentOffersBHTIET.text!!.isEmpty()) {
                        if(!purchasePriceTIET.text.isNullOrEmpty()) {
                            calculateOffersInRS(purchasePriceTIET, bonuscartPriceBHTIET, percentOffersBHTIET)
                        }
                    }
                    if(!percentOffersHalfBHTIET.text!!.isEmpty()) {
                        if(!purchaseHalfPriceTIET.text.isNullOrEmpty()) {
                            calculateOffersInRS(purchaseHalfPriceTIET, bonuscartHalfPriceBHTIET, percentOffersHalfBHTIET)
                        }
                    }
                    if(!percentOffersQuarterBHTIET.text!!.isEmpty()) {
                        if(!purchaseQuarterPriceTIET.text.isNullOrEmpty()) {
                            calculateOffersInRS(purchaseQuarterPriceTIET, bonuscartPriceQuarterBHTIET, percentOffersQuarterBHTIET)
                        }
                    }
                }
            }
        }
    }

    /**
     * The category and GST pickers build a fresh adapter on each tap and open their dropdown. An
     * image tap first asks the activity for camera permission and stops if it is not granted;
     * otherwise it records the slot and opens the picture dialog, whose result comes back through
     * onActivityResult.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.categoryBHACTV -> {
                if (productCategoryInfoArray == null) {
                    return
                }
                val adapter = ProductCategoryAdapter(productCategoryInfoArray!!, context)
                categoryBHACTV.setAdapter(adapter)
                categoryBHACTV.showDropDown()
            }
            R.id.itemOneIV -> {
                val addProductActivity: AddProductActivity = activity as AddProductActivity
                if (!addProductActivity.checkCamPermission()) {
                    return
                }
                selectedImage = AddProductActivity.SelectedImage.PRODUCT_IMAGE_ONE.ordinal
                addProductActivity.showPictureDialog()
            }
            R.id.itemTwoIV -> {
                val addProductActivity: AddProductActivity = activity as AddProductActivity
                if (!addProductActivity.checkCamPermission()) {
                    return
                }
                selectedImage = AddProductActivity.SelectedImage.PRODUCT_IMAGE_TWO.ordinal
                addProductActivity.showPictureDialog()
            }
            R.id.itemThreeIV -> {
                val addProductActivity: AddProductActivity = activity as AddProductActivity
                if (!addProductActivity.checkCamPermission()) {
                    return
                }
                selectedImage = AddProductActivity.SelectedImage.PRODUCT_IMAGE_THREE.ordinal
                addProductActivity.showPictureDialog()
            }
            R.id.itemFourIV -> {
                val addProductActivity: AddProductActivity = activity as AddProductActivity
                if (!addProductActivity.checkCamPermission()) {
                    return
                }
                selectedImage = AddProductActivity.SelectedImage.PRODUCT_IMAGE_FOUR.ordinal
                addProductActivity.showPictureDialog()
            }
            R.id.itemFiveIV -> {
                val addProductActivity: AddProductActivity = activity as AddProductActivity
                if (!addProductActivity.checkCamPermission()) {
                    return
                }
                selectedImage = AddProductActivity.SelectedImage.PRODUCT_IMAGE_FIVE.ordinal
                addProductActivity.showPictureDialog()
            }
            R.id.gstGridRV -> {
                val measurementItemAdapter = MeasurementItemAdapter(valueGstValueResponse?.values, context)
                gstGridRV.setAdapter(measurementItemAdapter)
                gstGridRV.showDropDown()
            }
        }
    }

    /**
     * Only category picks arrive here, because gstGridRV has its own item listener. Other item
     * types are ignored.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val item = parent?.getItemAtPosition(position)
        if (item is ProductCategoryInfo) {
            categoryBHACTV.setText(item.categoryName)
            selectedCategory = item
        }
    }

    /**
     * A long press marks that slot as the default image. Returning true consumes the event so no
     * click follows.
     */
    override fun onLongClick(v: View?): Boolean {
        when (v?.id) {
            R.id.itemOneIV -> {
                selectItemImage(0)
            }
            R.id.itemTwoIV -> {
                selectItemImage(1)
            }
            R.id.itemThreeIV -> {
                selectItemImage(2)
            }
            R.id.itemFourIV -> {
                selectItemImage(3)
            }
            R.id.itemFiveIV -> {
                selectItemImage(4)
            }
        }
        return true
    }

    /**
     * Records pos before the range check, so -1 or any other out-of-range value is stored but
     * changes no highlight. For 0 to 4, every slot is reset to the plain dotted background and
     * then the chosen one is highlighted.
     */
    private fun selectItemImage(pos: Int) {
        selectedDefaultItem = pos

        if(pos < 0 || pos > 4) {
            return
        }

        val imgArr: Array<ImageView?> = arrayOf<ImageView?>(itemOneIV, itemTwoIV, itemThreeIV, itemFourIV, itemFiveIV)
        val imgArrLen = imgArr.size

        for (i in 0 until imgArrLen) {
            val drawableId: Int = R.drawable.doted_rect
            imgArr[i]?.setBackgroundResource(drawableId)
        }

        val selectedImgView = imgArr[pos]
        if(selectedImgView != null) {
            val drawableId: Int = R.drawable.selected_doted_rect
            selectedImgView.setBackgroundResource(drawableId)
        }
    }

    /**
     * Takes the thumbnail bitmap from the "data" extra, compresses it as JPEG at quality 90 and
     * writes it to the external cache under a millisecond timestamp name. Write errors are only
     * printed, and the file is still handed on with the bitmap.
     */
    private fun onCaptureImageResult(activity: FragmentActivity?, data: Intent?) {
        val thumbnail = data?.extras?.get("data") as Bitmap
        val bytes = ByteArrayOutputStream()
        thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, bytes)
        val destination = File(activity?.externalCacheDir, "${System.currentTimeMillis()}.jpg")
        var fo: FileOutputStream?
        try {
            destination.createNewFile()
            fo = FileOutputStream(destination)
            fo.write(bytes.toByteArray())
            fo.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        setImageonImageView(thumbnail, destination)
    }

    /**
     * Resolves a file path for the picked content URI with a helper chosen by API level. When no
     * path is found nothing happens; otherwise the bitmap is loaded through MediaStore, and a
     * failure there is printed and leaves the slot unchanged.
     */
    private fun onselectImageResult(data: Intent?) {
        val contentUri: Uri? = data?.data
        if(contentUri != null) {
            // resolve the file path of the picked image depending on the API level
            val path: String? = if (Build.VERSION.SDK_INT < 11)
                UriPathHelper.INSTANCE.getPathFromContentUri(context!!, contentUri)
            else if (Build.VERSION.SDK_INT < 19)
                UriPathHelper.INSTANCE.getRealPathFromCursorLoader(context!!, contentUri)
            else
                UriPathHelper.INSTANCE.getPathFromUri(context!!, contentUri)
            if (path != null) {
                val file = File(path)
                try {
                    val bitmap = MediaStore.Images.Media.getBitmap(context?.contentResolver, contentUri)
                    setImageonImageView(bitmap, file)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Stores the file in the host activity's files array at the index matching selectedImage (0 to
     * 4) and shows the bitmap in that slot's view. An ordinal outside the five listed constants
     * changes nothing.
     */
    fun setImageonImageView(bitmap: Bitmap, file: File) {
        val pos: Int = selectedImage
        if(pos == AddProductActivity.SelectedImage.PRODUCT_IMAGE_ONE.ordinal) {
            (activity as AddProductActivity).files[0] = file
            itemOneIV.setImageBitmap(bitmap)
        } else if(pos == AddProductActivity.SelectedImage.PRODUCT_IMAGE_TWO.ordinal) {
            (activity as AddProductActivity).files[1] = file
            itemTwoIV.setImageBitmap(bitmap)
        } else if(pos == AddProductActivity.SelectedImage.PRODUCT_IMAGE_THREE.ordinal) {
            (activity as AddProductActivity).files[2] = file
            itemThreeIV.setImageBitmap(bitmap)
        } else if (pos == AddProductActivity.SelectedImage.PRODUCT_IMAGE_FOUR.ordinal) {
            (activity as AddProductActivity).files[3] = file
            itemFourIV.setImageBitmap(bitmap)
        } else if(pos == AddProductActivity.SelectedImage.PRODUCT_IMAGE_FIVE.ordinal) {
            (activity as AddProductActivity).files[4] = file
            itemFiveIV.setImageBitmap(bitmap)
        }
    }

    /**
     * Validation runs in order (category, shn number, item name, at least one purchase price) and
     * stops at the first failure with a message. addSubProduct runs before the tax checks, so the
     * sub-product list is rebuilt even when a tax check then stops the save.
     */
    fun sendDataToServer() {
        if(categoryBHACTV.text.isEmpty()) {
            (context as? BaseActivity)?.showMessage(getString(R.string.please_select_category))
            return
        }

        if(shnNumberTIET.text.isNullOrEmpty()) {
            (context as BaseActivity).showMessage(getString(R.string.please_enter_hsn_number))
            return
        }

        if(itemNameTIET.text.isNullOrEmpty()) {
            (context as BaseActivity).showMessage(getString(R.string.please_enter_product_name))
            return
        }

        if(purchasePriceTIET.text.isNullOrEmpty() && purchaseHalfPriceTIET.text.isNullOrEmpty() && purchaseQuarterPriceTIET.text.isNullOrEmpty()) {
            (context as BaseActivity).showMessage(getString(R.string.please_enter_mrp))
            return
        }

        addSubProduct()
        // Tax is checked only while the tax section is visible. GST needs a picked value, whose
        // fields the dropdown already wrote; otherwise the VAT field is required, and taxTypeId
        // 35005 is stored with its text parsed to Int.
        if (isTaxLL.visibility == View.VISIBLE) {
            if (gstRB.isChecked) {
                if (gstGridRV.text.isNullOrEmpty()) {
                    (context as BaseActivity).showMessage(getString(R.string.please_select_all_gst))
                    return
                }
            } else {
                if (vatBHTIET.text.isNullOrEmpty()) {
                    (context as BaseActivity).showMessage(getString(R.string.please_enter_vat_in_percent))
                    return
                } else {
                    productItemModel?.taxTypeId = 35005
                    productItemModel?.taxValueTypeId = 0
                    productItemModel?.taxValue = vatBHTIET.text?.toString()?.toInt() ?: 0
                }
            }
        }
        productItemModel?.taxFlag = if (taxesCB.isChecked) 1 else 0
        productItemModel?.categoryId = selectedCategory?.categoryId?:""
        productItemModel?.itemName = itemNameTIET.text.toString()
        productItemModel?.saleType = 21001
        // The offer type written here, 20001 for percent and 20002 otherwise, is the value
        // populateProductItem reads to restore the radio choice.
        productItemModel?.offerType = if (percentRB.isChecked) 20001 else 20002
        productItemModel?.offerPercent = try { percentOffersBHTIET.text.toString().toDouble() } catch (nfe: Exception) { 0.0 }
        productItemModel?.offerCode = ""
        // The model-level purchase price here, and the bonuscart price below, are taken from the
        // full row.
        productItemModel?.purchasePrice = purchasePriceTIET.text.toString().toDouble()
        productItemModel?.foodType = if (vegRB.isChecked) 38001 else 38002
        productItemModel?.shnNumber = shnNumberTIET.text.toString()
        // Delivery defaults to "N" with charge "0", and becomes "Y" with the entered charge when
        // the field is non-empty.
        productItemModel?.deliveryAvailable = "N"
        productItemModel?.deliveryCharge = "0"
        if (deliveryChargeET.text.toString().isNotEmpty()) {
            productItemModel?.deliveryCharge = deliveryChargeET.text.toString()
            productItemModel?.deliveryAvailable = "Y"
        }
        productItemModel?.deliveryTypeId = 1
        productItemModel?.description = itemDescriptionTIET.text.toString()
        productItemModel?.isDiscount = !discountRB.isChecked
        productItemModel?.bonuscartPrice = bonuscartPriceBHTIET.text.toString().toDouble()
        // Hands the activity's image files, the default slot index and the filled model to the
        // host. Nothing is sent when the fragment is detached.
        if (listener != null) {
            listener!!.onImagesPicked((activity as AddProductActivity).files, selectedDefaultItem, productItemModel)
        }
    }

    /**
     * CAMERA and GALLERY are the request codes onActivityResult matches. newInstance stores the
     * given bundle as arguments, and onCreate reads the keys "productCategoryInfoArray",
     * "gstValueResp" and "productItemModel" from it.
     */
    companion object {
        private const val CAMERA = 2
        private const val GALLERY = 1
        fun newInstance(param1: Bundle?): RestaurantAddProductFragment {
            val fragment = RestaurantAddProductFragment()
            fragment.arguments = param1
            return fragment
        }
    }
}
