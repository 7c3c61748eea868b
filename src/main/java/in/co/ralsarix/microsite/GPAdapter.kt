/*
 * Shows a merchant header row followed by product rows in a RecyclerView, choosing each row's
 * layout from the item's content type and the adapter's listType. getItemViewType reports the
 * type's ordinal, onCreateViewHolder maps it to a header holder or one of three product holders,
 * and onBindViewHolder fills that holder from the item at the position. In grocery and spa rows,
 * click listeners call hideADDBTN, addQuantity and subtractQuantity. These change the
 * ProductItemModel inside productDetailList in place and then call notifyItemChanged, so the row
 * is rebound from the new state. After the last position is bound, apiCaller runs.
 */
package `in`.co.ralsarix.microsite

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.location.Address
import android.location.Geocoder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.R
import `in`.co.ralsarix.webservice.ApiClient
import `in`.co.ralsarix.webservice.DiscountType
import `in`.co.ralsarix.webservice.MerchantCategory
import `in`.co.ralsarix.utils.loadWithGlide
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * productDetailList is shared with the quantity methods, which change its items in place. listType
 * picks the layout for every non-title row, and apiCaller is the optional hook run when the last
 * row binds.
 */
class GPAdapter (
    var productDetailList: ArrayList<ViewTypee>,
    var context: Context,
    var listType: Int,
    var apiCaller: (() -> Unit)?
) : RecyclerView.Adapter<MPViewHolder>() {
    /**
     * Counts every entry, header rows included, so the last position is size - 1, the index the
     * end-of-list check in onBindViewHolder compares against.
     */
    override fun getItemCount(): Int {
        return productDetailList.size
    }

    /**
     * Reverse-geocodes one point into a comma-joined string. It returns an empty string when
     * either coordinate is null, when the geocoder finds nothing, or when getFromLocation throws
     * IOException. Missing parts still appear as the text "null" through the string templates. For
     * locality A, admin area B, country C and postal code D, the result is "A, B, C,D", or "B,
     * C,D" when the locality is null.
     */
    fun getAddress(context: Context, lat: Double?, lang: Double?): String {

        var address: String = ""

        // The elvis returns leave the method early, so both values are non-null from here on and
        // the casts below cannot fail.
        lat ?: return ""
        lang ?: return ""

        try {
            val geocoder = Geocoder(context, Locale.getDefault())
            // maxResults is 1, so only the first match is ever read.
            val addressList: List<Address>? =
                geocoder.getFromLocation(lat as Double, lang as Double, 1)

            if (addressList != null && addressList.isNotEmpty()) {
                var locality: String? = addressList[0].locality
                var city: String? = addressList[0].adminArea
                var country: String? = addressList[0].countryName
                var pincode: String? = addressList[0].postalCode
                if (locality == null) {
                    address = "$city, $country,$pincode"
                } else address = "$locality, $city, $country,$pincode"
            }
        } catch (ex: IOException) {
            ex.printStackTrace()
        }
        return address

    }

    /**
     * Uses the item's type to pick a branch. Under CONTENT_TYPE, the holder's class, fixed by
     * listType at creation, decides which fields are filled. Each item is cast to
     * MerchantShortDetails or ProductItemModel, so the list must hold those classes for those
     * types. Any other type binds nothing but still reaches the apiCaller check at the end.
     */
    override fun onBindViewHolder(viewHolder: MPViewHolder, position: Int) {

        var type = productDetailList[position].type

        when (type) {
            ContentType.TITLE_TYPE -> {
                if (viewHolder is TitleTypeViewHolder) {
                    var merchantInfo: MerchantShortDetails = productDetailList[position] as MerchantShortDetails

                    // Backslashes in the server path become forward slashes before the path is
                    // appended to apiRoot, so "img\\logo.png" loads as apiRoot + "img/logo.png". A
                    // null logoImage turns into the text "null" through the template.
                    val imageURL = ApiClient.apiRoot() + "${merchantInfo.logoImage}".replace(
                        "\\",
                        "/"
                    )
                    viewHolder.merchantImage!!.let {
                        loadWithGlide(
                            imageURL,
                            it
                        )
                    }
                    viewHolder.merchantName?.text = merchantInfo.merchantName
                    val startAndEndTime = merchantInfo.openHours
                    // openHours must be a non-null "start,end" pair in 24-hour HH:mm. The !!
                    // throws NullPointerException when it is null, and indexes 0 and 1 are read
                    // below, so fewer than two entries throws.
                    val timeListOfMOdeOfservice: List<String> = startAndEndTime?.split(",")!!
                    val timeListFromServerResponse = ArrayList(timeListOfMOdeOfservice)

                    // sdf reads the server's 24-hour times and is reused for the open/closed
                    // check. timeFormat only renders the 12-hour text with its AM/PM marker.
                    val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
                    val timeFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())

                    // "hh" is the 1-12 hour, so "09:00,21:30" shows as "09:00 AM - 09:30 PM" and
                    // "12:15" as "12:15 PM".
                    val s = "${timeFormat.format(sdf.parse(timeListFromServerResponse[0]))}" + " - " +
                            "${timeFormat.format(sdf.parse(timeListFromServerResponse[1]))}"
                    viewHolder.openingTime?.text = s
                    viewHolder.extraTextOne?.text = merchantInfo.description
                    // The address comes from a geocoder lookup on every bind of the header, using
                    // the merchant's latitude and longitude converted to Double.
                    viewHolder.extraTextTwo?.text =
                        getAddress(context, merchantInfo.latitude?.toDouble(), merchantInfo.longitude?.toDouble())

                    // Closed before the opening time or once the current time is past the closing time
                    val cal = Calendar.getInstance()
                    // Both sides go through the "HH:mm" pattern, so the date part is dropped and
                    // only the time of day is compared. For openHours "09:00,21:30", the row reads
                    // closed before 09:00 and from 21:31 on, and is still open during 21:30 itself.
                    val t_o = sdf.parse(sdf.format(sdf.parse(timeListFromServerResponse[0])))
                    val t_c = sdf.parse(sdf.format(sdf.parse(timeListFromServerResponse[1])))
                    val tt_c = sdf.parse(sdf.format(cal.time))
                    // The row counts as closed when the closing time is before now or now is
                    // before the opening time. Any other moment, equal endpoints included, counts
                    // as open.
                    if (t_c.before(tt_c) || tt_c.before(t_o)) {
                        // Each branch sets both the text and the colour, so a recycled header
                        // never keeps the other state's colour.
                        viewHolder.openClosedStatus?.text = context.getString(R.string.close_now)
                        viewHolder.openClosedStatus?.setTextColor(Color.parseColor("#990000"))
                    } else {
                        viewHolder.openClosedStatus?.text = context.getString(R.string.open_now)
                        viewHolder.openClosedStatus?.setTextColor(Color.parseColor("#4046ff"))
                    }

                }
            }
            ContentType.CONTENT_TYPE -> {
                if (viewHolder is GroceryContentTypeViewHolder) {
                    var instancesDetail = productDetailList[position] as ProductItemModel

                    // Both views are set in each branch because holders are recycled. A row that
                    // was added then cleared must show the add button again and hide the stepper.
                    if (instancesDetail.isAdded == true) {
                        viewHolder.addSubll?.visibility = View.VISIBLE
                        viewHolder.addBTN?.visibility = View.GONE
                        viewHolder.quantityText?.text = instancesDetail.quantity.toString()
                    } else {
                        viewHolder.addBTN?.visibility = View.VISIBLE
                        viewHolder.addSubll?.visibility = View.GONE
                    }


                    var imagePath: String = ""
                    // The first image flagged isDefault == 1 wins. If none is flagged the path
                    // stays empty, and a null images list throws through the !!.
                    for (i: Image in instancesDetail.images!!) {
                        if (i.isDefault == 1) {
                            imagePath = i.imagePath
                            break
                        }
                    }

                    val imageURL = ApiClient.apiRoot() + "${imagePath}".replace("\\", "/")

                    viewHolder.productImage!!.let {
                        loadWithGlide(
                            imageURL,
                            it
                        )
                    }
                    viewHolder.productnameEt?.text = instancesDetail.productName
                    viewHolder.retailPriceEt?.text = instancesDetail.retailPrice.toString()
                    // OR-ing the flag keeps the view's other paint flags, and repeating it on each
                    // rebind has no further effect.
                    viewHolder.purchasePrice?.let {
                        it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    }

                    val stringbuilder = StringBuilder()
                    // The purchase price is shown after the R.string.rs prefix, while the retail
                    // price above is shown bare.
                    stringbuilder.append(context.getString(R.string.rs))
                    stringbuilder.append(instancesDetail.purchasePrice)
                    viewHolder.purchasePrice?.setText(stringbuilder.toString())

                    val dp = StringBuilder()
                    // Builds the discount label. A value of 10.0 becomes "10.0 % OFF" for
                    // IN_PERCENT or "10.0 Rs. OFF" for IN_RUPEES, and any other type id leaves
                    // plain "10.0". A value of exactly 0.0 hides the label instead.
                    dp.append(instancesDetail.discountValue.toString())
                    val discountType = instancesDetail.discountType
                    if (!(instancesDetail.discountValue == 0.0)) {
                        viewHolder.discountpriceEt?.visibility = View.VISIBLE
                        if (discountType == DiscountType.IN_PERCENT.id) {
                            dp.append(" % OFF")
                        } else if (discountType == DiscountType.IN_RUPEES.id) {
                            dp.append(" Rs. OFF")
                        }
                        viewHolder.discountpriceEt?.text = dp.toString()
                    } else {
                        viewHolder.discountpriceEt?.visibility = View.GONE
                    }

                    // Only grocery rows show a unit. The spa branch below replaces it with
                    // duration and waiting time.
                    viewHolder.unitTxtv?.text = instancesDetail.unitText


                }
                // Binds the same product fields as the grocery branch, with the same visibility
                // and discount rules, then adds the two time fields.
                if (viewHolder is SpaAndSaloonContentTypeViewHolder) {
                    var instancesDetail = productDetailList[position] as ProductItemModel

                    if (instancesDetail.isAdded == true) {
                        viewHolder.addSubll?.visibility = View.VISIBLE
                        viewHolder.addBTN?.visibility = View.GONE
                        viewHolder.quantityText?.text = instancesDetail.quantity.toString()
                    } else {
                        viewHolder.addBTN?.visibility = View.VISIBLE
                        viewHolder.addSubll?.visibility = View.GONE
                    }

                    var imagePath: String = ""
                    for (i: Image in instancesDetail.images!!) {
                        if (i.isDefault == 1) {
                            imagePath = i.imagePath
                            break
                        }
                    }

                    val imageURL = ApiClient.apiRoot() + "${imagePath}".replace("\\", "/")

                    viewHolder.productImage!!.let {
                        loadWithGlide(
                            imageURL,
                            it
                        )
                    }
                    viewHolder.productnameEt?.text = instancesDetail.productName
                    viewHolder.retailPriceEt?.text = instancesDetail.retailPrice.toString()
                    viewHolder.purchasePrice?.let {
                        it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    }

                    val stringbuilder = StringBuilder()
                    stringbuilder.append(context.getString(R.string.rs))
                    stringbuilder.append(instancesDetail.purchasePrice)
                    viewHolder.purchasePrice?.setText(stringbuilder.toString())

                    val dp = StringBuilder()
                    dp.append(instancesDetail.discountValue.toString())
                    val discountType = instancesDetail.discountType
                    if (!(instancesDetail.discountValue == 0.0)) {
                        viewHolder.discountpriceEt?.visibility = View.VISIBLE
                        if (discountType == DiscountType.IN_PERCENT.id) {
                            dp.append(" % OFF")
                        } else if (discountType == DiscountType.IN_RUPEES.id) {
                            dp.append(" Rs. OFF")
                        }
                        viewHolder.discountpriceEt?.text = dp.toString()
                    } else {
                        viewHolder.discountpriceEt?.visibility = View.GONE
                    }

                    // A serviceDuration of 30 reads "(30 min)" and a waitingTime of 15 reads "15
                    // min".
                    viewHolder.serviceDuration?.text = "(" + instancesDetail.serviceDuration + " min)"
                    viewHolder.waitingTime?.text = instancesDetail.waitingTime.toString() + " min"

                }

                // Restaurant rows never touch the stepper visibility. They switch between the
                // customize and add controls by variant count and take prices from the first
                // variant.
                if (viewHolder is ResturantContentTypeViewholder) {
                    var instancesDetail = productDetailList[position] as ProductItemModel



                    // The icon is visible only for NON_VEG, and every other foodType hides it, set
                    // both ways for recycled rows.
                    if (instancesDetail.foodType == FoodType.NON_VEG.type) {
                        viewHolder.vegNonVegIcon!!.visibility = View.VISIBLE
                    } else {
                        viewHolder.vegNonVegIcon!!.visibility = View.GONE
                    }

                    // Customizing appears only with two or more variants. A null variants list
                    // throws through the !!.
                    if (instancesDetail.variants?.size!! > 1) {
                        viewHolder.customizeBtn?.visibility = View.VISIBLE
                        viewHolder.addBTN?.visibility = View.GONE
                    } else {
                        viewHolder.customizeBtn?.visibility = View.GONE
                        viewHolder.addBTN?.visibility = View.VISIBLE
                    }


                    var imagePath: String = ""
                    for (i: Image in instancesDetail.images!!) {
                        if (i.isDefault == 1) {
                            imagePath = i.imagePath
                            break
                        }
                    }

                    val imageURL = ApiClient.apiRoot() + "${imagePath}".replace("\\", "/")

                    viewHolder.productImage!!.let {
                        loadWithGlide(
                            imageURL,
                            it
                        )
                    }
                    viewHolder.productnameEt?.text = instancesDetail.productName
                    // Here both prices come from variants[0], not the model's own retailPrice, so
                    // the list needs at least one variant.
                    viewHolder.retailPriceEt?.text = instancesDetail.variants!![0].retailPrice.toString()
                    viewHolder.purchasePrice?.let {
                        it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    }

                    val stringbuilder = StringBuilder()
                    stringbuilder.append(context.getString(R.string.rs))
                    stringbuilder.append(instancesDetail.variants!![0].purchasePrice)
                    viewHolder.purchasePrice?.setText(stringbuilder.toString())

                }

            }
            else -> {
            }
        }

        // Notify the caller once the last item has been bound
        if (position == productDetailList.size - 1) {
            // Runs on every bind of the last position, so a notifyItemChanged on the last row
            // triggers apiCaller again.
            apiCaller?.invoke()
        }
    }


    /**
     * The ordinal returned here is what onCreateViewHolder compares with TITLE_TYPE.ordinal. Every
     * other ordinal gets a product holder.
     */
    override fun getItemViewType(position: Int): Int {


        val index = productDetailList[position].type

        return index.ordinal


    }

    /**
     * The title ordinal gets the header layout. Every other view type is resolved by listType
     * alone: the GROCERY code gives the grocery layout, SPA_AND_SALON gives the spa layout, and
     * any other value gives the restaurant layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MPViewHolder {

        val vh: MPViewHolder

        if (viewType == ContentType.TITLE_TYPE.ordinal) {
            var view = LayoutInflater.from(parent.context).inflate(
                R.layout.mearchant_header_two, parent, false
            )
            vh = TitleTypeViewHolder(view)
        } else {
            if (listType == MerchantCategory.GROCERY.code) {
                var view = LayoutInflater.from(parent.context).inflate(
                    R.layout.grocery_merchant_content, parent, false
                )
                vh = GroceryContentTypeViewHolder(view)
            } else if (listType == MerchantCategory.SPA_AND_SALON.code) {
                var view = LayoutInflater.from(parent.context).inflate(
                    R.layout.spa_merchant_content, parent, false
                )
                vh = SpaAndSaloonContentTypeViewHolder(view)
            } else {
                var view = LayoutInflater.from(parent.context).inflate(
                    R.layout.resturant_merchant_content, parent, false
                )
                vh = ResturantContentTypeViewholder(view)
            }

        }
        return vh
    }

    /**
     * All view lookups are nullable, so bind code reaches them with ?. except merchantImage, which
     * is unwrapped with !!.
     */
    inner class TitleTypeViewHolder(view: View) : MPViewHolder(view) {

        val cardLayout: CardView? = view.findViewById(R.id.ratingCard)
        val merchantName: TextView? = view.findViewById(R.id.merchantName)
        val openingTime: TextView? = view.findViewById(R.id.openingTime)
        val openClosedStatus: TextView? = view.findViewById(R.id.openClosedStatus)
        val merchantImage: ImageView? = view.findViewById(R.id.merchantImage)
        val serviceLayout: LinearLayout? = view.findViewById(R.id.linearLayout2)
        var extraTextOne: TextView? = view.findViewById(R.id.bhTextView20)
        var extraTextTwo: TextView? = view.findViewById(R.id.bhTextView19)

        init {
            val rating = view.findViewById<RatingBar>(R.id.ratingBar)

            // The hiding is decided once, when the holder is created, from
            // ProductActivityList.getType(). A rebind does not restore these views.
            if (ProductActivityList.getType() == "grocery") {
                cardLayout!!.visibility = View.GONE
            }

            if (ProductActivityList.getType() == "spa") {
                serviceLayout!!.visibility = View.GONE
            }


        }
    }


    /**
     * The listeners are attached once per holder and read adapterPosition at click time, so they
     * act on whichever item the holder shows when tapped.
     */
    inner class GroceryContentTypeViewHolder(view: View) : MPViewHolder(view) {

        var productImage: ImageView? = view.findViewById(R.id.product_Image)
        var productnameEt: TextView? = view.findViewById(R.id.Product_Name)
        var retailPriceEt: TextView? = view.findViewById(R.id.retailPrice_et)
        var purchasePrice: TextView? = view.findViewById(R.id.purchasePrice_et)
        var discountpriceEt: TextView? = view.findViewById(R.id.discountValue_et)
        var addSubll: LinearLayout? = view.findViewById(R.id.ll_add_sub)
        var addBtn: Button? = view.findViewById(R.id.quantity_add_btn)
        var subBtn: Button? = view.findViewById(R.id.quantity_subt_btn)
        var quantityText: TextView? = view.findViewById(R.id.quantity_et)
        var unitTxtv: TextView? = view.findViewById(R.id.punit)
        var addBTN: LinearLayout? = view.findViewById(R.id.ll_add)
        var gotoProductProfile: View? = view.findViewById(R.id.gotoProductProfile)

        init {
            // addBTN is the ll_add area shown before an item is added, unlike addBtn, the plus
            // button inside the stepper.
            addBTN?.setOnClickListener {

                hideADDBTN(adapterPosition)

            }
            subBtn?.setOnClickListener {
                // Plus and minus do nothing unless the stepper is showing, which bind ties to
                // isAdded being true.
                if (addSubll?.visibility == View.VISIBLE) {
                    subtractQuantity(adapterPosition)
                }
            }
            addBtn?.setOnClickListener {
                if (addSubll?.visibility == View.VISIBLE) {
                    addQuantity(adapterPosition)
                }
            }
        }
    }

    /**
     * Uses the same click wiring and visibility guard as the grocery holder, with duration and
     * waiting-time views in place of the unit.
     */
    inner class SpaAndSaloonContentTypeViewHolder(view: View) : MPViewHolder(view) {

        var productImage: ImageView? = view.findViewById(R.id.product_Image)
        var productnameEt: TextView? = view.findViewById(R.id.Product_Name)
        var retailPriceEt: TextView? = view.findViewById(R.id.retailPrice_et)
        var purchasePrice: TextView? = view.findViewById(R.id.purchasePrice_et)
        var discountpriceEt: TextView? = view.findViewById(R.id.discountValue_et)
        var addSubll: LinearLayout? = view.findViewById(R.id.ll_add_sub)
        var addBtn: Button? = view.findViewById(R.id.quantity_add_btn)
        var subBtn: Button? = view.findViewById(R.id.quantity_subt_btn)
        var quantityText: TextView? = view.findViewById(R.id.quantity_et)
        var addBTN: LinearLayout? = view.findViewById(R.id.ll_add)
        var serviceDuration: TextView? = view.findViewById(R.id.serviceDuration)
        var waitingTime: TextView? = view.findViewById(R.id.waitingTime)

        init {
            addBTN?.setOnClickListener {
                hideADDBTN(adapterPosition)
            }
            subBtn?.setOnClickListener {
                if (addSubll?.visibility == View.VISIBLE) {
                    subtractQuantity(adapterPosition)
                }
            }
            addBtn?.setOnClickListener {
                if (addSubll?.visibility == View.VISIBLE) {
                    addQuantity(adapterPosition)
                }
            }
        }
    }

    /**
     * Adds the non-veg icon and customize control to the product views. onBindViewHolder sets
     * their visibility from foodType and variant count.
     */
    inner class ResturantContentTypeViewholder(view: View) : MPViewHolder(view) {

        var vegNonVegIcon: ImageView? = view.findViewById(R.id.nonVeg_icon)
        var customizeBtn: LinearLayout? = view.findViewById(R.id.customizeBtn)
        var productImage: ImageView? = view.findViewById(R.id.product_Image)
        var productnameEt: TextView? = view.findViewById(R.id.Product_Name)
        var retailPriceEt: TextView? = view.findViewById(R.id.retailPrice_et)
        var purchasePrice: TextView? = view.findViewById(R.id.purchasePrice_et)
        var discountpriceEt: TextView? = view.findViewById(R.id.discountValue_et)
        var addSubll: LinearLayout? = view.findViewById(R.id.ll_add_sub)
        var addBtn: Button? = view.findViewById(R.id.quantity_add_btn)
        var subBtn: Button? = view.findViewById(R.id.quantity_subt_btn)
        var quantityText: TextView? = view.findViewById(R.id.quantity_et)
        var unitTxtv: TextView? = view.findViewById(R.id.punit)
        var addBTN: LinearLayout? = view.findViewById(R.id.ll_add)
        var gotoProductProfile: View? = view.findViewById(R.id.gotoProductProfile)

        init {
            addBTN?.setOnClickListener {

            }
            subBtn?.setOnClickListener {

            }
            addBtn?.setOnClickListener {

            }
        }
    }


    /**
     * With two or more variants, the first tap only sets isCustomized. A later tap, or any tap on
     * a single-variant item, marks the item added and starts quantity at minimumQuantity, or 0
     * when that is null. For example, a minimum of 2 and retailPrice 50.0 give quantity 2 and
     * totalPrice 100.0.
     */
    fun hideADDBTN(position: Int) {

        val instancesDetail = productDetailList[position] as ProductItemModel


        if (instancesDetail.variants?.size!! > 1 && !instancesDetail.isCustomized) {
            instancesDetail.isCustomized = true
        } else {
            instancesDetail.isAdded = true
            instancesDetail.totalPrice = 0.0
            instancesDetail.quantity = instancesDetail.minimumQuantity?.toInt() ?: 0
            instancesDetail.totalPrice =  instancesDetail.quantity * instancesDetail.retailPrice
        }
        // The rebind after this call swaps the add button for the stepper once isAdded is true.
        notifyItemChanged(position)

    }


    /**
     * Raises quantity by incrementValue only while the result stays within maximumQuantity, and a
     * null maximum counts as 0. With quantity 4, increment 1, maximum 5 and price 50.0, the item
     * goes to 5 and the total gains 50.0. The next tap would reach 6, so nothing changes. The row
     * is still rebound.
     */
    fun addQuantity(position: Int) {

        val instancesDetail = productDetailList[position] as ProductItemModel
        if ((instancesDetail.quantity) + (instancesDetail.incrementValue) <= (instancesDetail.maximumQuantity?.toInt()
                ?: 0)
        ) {
            instancesDetail.quantity = (instancesDetail.quantity) + (instancesDetail.incrementValue)
            instancesDetail.totalPrice += (instancesDetail.incrementValue) * instancesDetail.retailPrice
        }
        notifyItemChanged(position)
    }

    /**
     * While quantity is above the minimum, it drops by one increment and the total drops by
     * increment times price. At or below the minimum, the item is un-added and the total loses
     * minimum times price. With minimum 2, increment 1, price 50.0, quantity 3 and total 150.0,
     * one tap gives 2 and 100.0, and the next gives isAdded false and 0.0, with quantity left at
     * 2.
     */
    fun subtractQuantity(position: Int) {
        val instanceDetails = productDetailList[position] as ProductItemModel
        // The elvis binds tighter than the comparison, so this reads quantity > (minimum ?: 0).
        if (instanceDetails.quantity > instanceDetails.minimumQuantity?.toInt() ?: 0) {
            instanceDetails.quantity = (instanceDetails.quantity) - (instanceDetails.incrementValue)
            instanceDetails.totalPrice -= (instanceDetails.incrementValue) * instanceDetails.retailPrice
        } else {
            instanceDetails.isAdded = false
            instanceDetails.totalPrice -= (instanceDetails.minimumQuantity?.toInt()
                ?: 0) * (instanceDetails.retailPrice)
        }
        notifyItemChanged(position)
    }
}
