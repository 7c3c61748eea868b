/*
 * Binds product models into RecyclerView rows that show names, prices, discount, a stock switch,
 * an image and an expandable list of sub-item views. Row actions go out through three nullable
 * callbacks: stock toggles reach changeState as comma-separated strings, edit taps reach onEdit as
 * a position, and binding the last row calls loadMore. The customize button flips a model's
 * isCustomized flag and rebinds that row, which then inflates one child view per sub-item.
 * Checkbox taps write isSelected back into the models, so selection state lives in the list
 * itself.
 */
package `in`.co.ralsarix.microsite

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.BHMerchantApp
import `in`.co.ralsarix.R
import `in`.co.ralsarix.ViewIds
import `in`.co.ralsarix.customized.BHButton
import `in`.co.ralsarix.customized.BHCheckBox
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.webservice.DiscountType
import `in`.co.ralsarix.webservice.MerchantCategory
import `in`.co.ralsarix.webservice.StockStatus
import `in`.co.ralsarix.utils.UserProvider
import `in`.co.ralsarix.utils.formatAmountWithRSsymbol
import `in`.co.ralsarix.utils.lineThroughText
import `in`.co.ralsarix.utils.loadRawWithGlide

/**
 * The tag is only compared with the literal "create_promotion_tag", which switches every row into
 * a selection-only mode; any other value keeps the normal mode.
 */
class ProductListAdapter(productList: List<ProductItemModel>, private var create_promotion_tag: String) :
        RecyclerView.Adapter<ProductListAdapter.ProductListHolder>() {

    /**
     * getItemCount and every binding read this directly, so assigning a new list does not by
     * itself refresh the visible rows.
     */
    var productList = productList
    var loadMore: (() -> Unit)? = null
    /**
     * Receives "P,<position>,<status code>" for a product switch or "C,<position>,<sub-item
     * index>,<status code>" for a sub-item switch.
     */
    var changeState: ((String) -> Unit)? = null
    var onEdit: ((Int) -> Unit)? = null
    override fun getItemCount(): Int = productList.size

    override fun onBindViewHolder(holder: ProductListHolder, position: Int) {

        val itemView: View = holder.view
        val productItemModel = productList[position]
        // Restaurants hide the description and title the row with displayName. In the other case
        // the description text set here is later overwritten with description.
        if (UserProvider.mcc == MerchantCategory.RESTAURANT.strCode) {
            itemView.findViewById<BHTextView>(ViewIds.ipl_product_desc_tv).visibility = View.GONE
            itemView.findViewById<BHTextView>(ViewIds.ipl_title_tv).text = productItemModel.displayName
        } else {
            itemView.findViewById<BHTextView>(ViewIds.ipl_product_desc_tv).visibility = View.VISIBLE
            itemView.findViewById<BHTextView>(ViewIds.ipl_product_desc_tv).text = productItemModel.productName
            itemView.findViewById<BHTextView>(ViewIds.ipl_title_tv).text = productItemModel.productName
        }

        // The also block runs before the test and shows the promo views only when promotions
        // exist, so the "No" text lands on a hidden view.
        if(productItemModel.promotions.isNullOrEmpty().also { itemView.findViewById<BHTextView>(ViewIds.ipl_promo_tv).visibility = if(!it)View.VISIBLE else View.GONE
                    itemView.findViewById<BHTextView>(ViewIds.promoTxt).visibility = if(!it)View.VISIBLE else View.GONE}){
            itemView.findViewById<BHTextView>(ViewIds.ipl_promo_tv).text = "No"
        }else{
            itemView.findViewById<BHTextView>(ViewIds.ipl_promo_tv).text = "Yes"}
        itemView.findViewById<BHTextView>(ViewIds.ipl_product_desc_tv).text = productItemModel.description
        itemView.findViewById<BHTextView>(ViewIds.ipl_brand_name).text = productItemModel.brandName
        // The button shows only for products with sub-items, but promotion mode below may hide it
        // again.
        itemView.findViewById<BHButton>(ViewIds.ipl_custom_btn).visibility = if (productItemModel.subItems.isNotEmpty()) View.VISIBLE else View.GONE
        val price = formatAmountWithRSsymbol(productItemModel.price)
        val grossPrice = formatAmountWithRSsymbol(productItemModel.grossPrice)
        // A percent discount of 10 gives "10%off". Any other discountType gives the rupees string,
        // then " 10 off".
        val discount = if (productItemModel.discountType == DiscountType.IN_PERCENT.id){
            productItemModel.discountValue.toString() + "%off"} else {
            BHMerchantApp.applicationContext().getString(R.string.rupees) + " " + productItemModel.discountValue.toString() + " off"
        }
        itemView.findViewById<BHTextView>(ViewIds.ipl_price_tv).text = price
        itemView.findViewById<BHTextView>(ViewIds.ipl_grossprice_tv).text = grossPrice
        lineThroughText(itemView.findViewById<BHTextView>(ViewIds.ipl_grossprice_tv))
        itemView.findViewById<BHTextView>(ViewIds.ipl_discount_tv).text = discount
        // The switch is on only when stockStatus equals the ACTIVE code.
        itemView.findViewById<Switch>(ViewIds.ipl_instore_sw).isChecked = productItemModel.stockStatus == StockStatus.ACTIVE.code
        val imageUrl = productItemModel.imageUrl ?: ""
        if (!TextUtils.isEmpty(imageUrl)) {
            loadRawWithGlide(imageUrl, itemView.findViewById<ImageView>(ViewIds.ipl_iv))
        } else {
            itemView.findViewById<ImageView>(ViewIds.ipl_iv).setImageBitmap(null)
        }
        // Rows are recycled, so child views from an earlier binding are removed before the
        // sub-item loop adds new ones. Without this they would pile up.
        if (itemView.findViewById<LinearLayout>(ViewIds.ipl_child_container_ll).childCount > 0) {
            itemView.findViewById<LinearLayout>(ViewIds.ipl_child_container_ll).removeAllViews()
        }
        // Normal mode never sets the checkbox visibility here, so it keeps whatever the layout
        // gives it.
        if(create_promotion_tag == "create_promotion_tag"){
            itemView.findViewById<Switch>(ViewIds.ipl_instore_sw).visibility = View.GONE
            itemView.findViewById<BHButton>(ViewIds.ipl_custom_btn).visibility = View.GONE
            itemView.findViewById<ImageButton>(ViewIds.ipl_edit_btn).visibility = View.GONE
            itemView.findViewById<BHTextView>(ViewIds.ipl_promo_tv).visibility = View.GONE
            itemView.findViewById<BHTextView>(ViewIds.promoTxt).visibility = View.GONE
            itemView.findViewById<BHCheckBox>(ViewIds.check_box_select).visibility = View.VISIBLE
        }

        // The model comes from the view's tag, not from this binding. The tag is reset on each
        // bind, so a recycled row acts on its current model. notifyDataSetChanged then rebinds
        // every row.
        itemView.findViewById<BHCheckBox>(ViewIds.check_box_select).setOnClickListener {
           val box = it as CheckBox
            val productItemModel = box.tag as ProductItemModel
            productItemModel.isSelected = box.isChecked
            notifyDataSetChanged()
        }

        itemView.findViewById<BHCheckBox>(ViewIds.check_box_select).apply {
            tag = productItemModel
            isChecked = productItemModel.isSelected
        }

        // An expanded product gets one child view per sub-item, and its button reads "back".
        // Otherwise the button reads "customize".
        itemView.findViewById<BHButton>(ViewIds.ipl_custom_btn).text  = if(productItemModel.isCustomized){
            for (subItem in productItemModel.subItems) {
                val view = LayoutInflater.from(holder.view.context).inflate(R.layout.item_product_sub_list, holder.view.findViewById<LinearLayout>(ViewIds.ipl_child_container_ll), false)
                val title = productItemModel.productName + " [" + subItem.subProductName + "]"
                // Sub-items use the parent's discountType but their own discountValue.
                val discount = if (productItemModel.discountType == DiscountType.IN_PERCENT.id){
                    subItem.discountValue.toString() + "%off"} else {
                    BHMerchantApp.applicationContext().getString(R.string.rupees) + " " + subItem.discountValue.toString() + " off"
                }
                view.findViewById<TextView>(R.id.ipls_title_tv).text = title
                view.findViewById<TextView>(R.id.ipls_retail_tv).text = subItem.retailPrice.toString()
                view.findViewById<TextView>(R.id.ipls_purchase_tv).text = subItem.purchasePrice.toString()
                view.findViewById<TextView>(R.id.ipls_discount_tv).text = discount
                val switchButton = view.findViewById<Switch>(R.id.ipls_status_sw)
                switchButton.isChecked = subItem.status == StockStatus.ACTIVE.code
                // Tag format: "C,<product position>,<sub item index>"
                switchButton.tag = "C," + position + "," + productItemModel.subItems.indexOf(subItem)
                // The listener appends the new status code. Turning on sub-item 0 of row 2 sends
                // "C,2,0," plus the ACTIVE code. indexOf finds the first equal sub-item, so
                // duplicates share one index.
                switchButton.setOnClickListener { v: View ->
                    val data = v.tag as String
                    changeState?.invoke(data + "," + (if (switchButton.isChecked) StockStatus.ACTIVE else StockStatus.OUT_STOCK).code)
                }
                holder.view.findViewById<LinearLayout>(ViewIds.ipl_child_container_ll).addView(view)
            }
            (holder.view.context).getString(R.string.back)
        }else{
            (holder.view.context).getString(R.string.customize)
        }

        // The callback fires on every binding of the last row. That includes the rebinds that
        // checkbox taps trigger through notifyDataSetChanged.
        if (position == this.productList.size - 1) {
            loadMore?.invoke()
        }
    }

    /**
     * The view is inflated without attaching it, and the holder wires its listeners once.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductListHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_product_list, parent, false)
        return ProductListHolder(itemView)
    }

    /**
     * The listeners are set only once but read adapterPosition at click time, so they follow the
     * row through recycling. The class is inner so it can reach productList and the callbacks.
     */
    inner class ProductListHolder(val view: View) : RecyclerView.ViewHolder(view) {
        init {
            itemView.findViewById<BHButton>(ViewIds.ipl_custom_btn).setOnClickListener {
                // Only the flag changes here. Rebinding this row rebuilds or removes the sub-item
                // views.
                productList[adapterPosition].apply { isCustomized = !isCustomized }
                notifyItemChanged(adapterPosition)
            }
            itemView.findViewById<Switch>(ViewIds.ipl_instore_sw).apply switch@{
                setOnClickListener {
                    // The switch has already toggled by the time the click listener runs, so
                    // isChecked is the new state.
                    changeState?.invoke("P," + adapterPosition + "," + (if (this@switch.isChecked) StockStatus.ACTIVE else StockStatus.OUT_STOCK).code)
                }
            }
            itemView.findViewById<ImageButton>(ViewIds.ipl_edit_btn).setOnClickListener { onEdit?.invoke(adapterPosition) }
        }
    }
}
