/*
 * Shows a product list where each row has price, name, default image and a stock switch, and
 * passes row actions to a ManageListListener. Each view holder carries the bound product, and the
 * switch and buttons hold their holder as a tag, so every listener callback gets the holder of the
 * row that was tapped. Binding the last row runs the optional apiCaller callback.
 */
package `in`.co.ralsarix.microsite

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.R
import `in`.co.ralsarix.ViewIds
import `in`.co.ralsarix.customized.BHButton
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.utils.loadWithGlide
import `in`.co.ralsarix.webservice.ApiClient
import `in`.co.ralsarix.webservice.StockStatus

/**
 * The adapter reads productItemList directly, so rows show changes to that list only after the
 * adapter is notified.
 */
class ManageProductAdapter(
    private val context: Context, val productItemList: ArrayList<ProductItemModel>,
    private val manageListListener: ManageListListener, var apiCaller: (() -> Unit)?
) : RecyclerView.Adapter<ManageProductAdapter.ProductAdapterViewHolder>() {

    override fun getItemCount(): Int {
        return productItemList.size
    }

    /**
     * Writes the adapter position into the product, so listener code that gets only the holder can
     * still find the row.
     */
    override fun onBindViewHolder(holder: ProductAdapterViewHolder, position: Int) {
        holder.product = productItemList[position]
        holder.product.position = position

        // The price comes from the first variant's retailPrice when variants exist; otherwise it
        // is the product's discountedPrice.
        if(holder.product.productItems.isNotEmpty()) {
            holder.priceView?.text = holder.product.productItems[0].retailPrice.toString()
        } else {
            holder.priceView?.text = holder.product.discountedPrice.toString()
        }

        // The previous bind's listener is dropped first, so setting the state fires no request.
        holder.statusSwitch?.setOnCheckedChangeListener(null)
        holder.statusSwitch?.isChecked = holder.product.stockStatus == StockStatus.ACTIVE.code

        // Each listener reads its holder back from the view's tag, because the views outlive any
        // single bind.
        holder.statusSwitch?.tag = holder
        holder.deleteButton?.tag = holder
        holder.editButton?.tag = holder

        holder.statusSwitch?.setOnCheckedChangeListener { buttonView, isChecked ->
            manageListListener.onStatusChangedListener(buttonView.tag as ProductAdapterViewHolder, isChecked)

        }

        holder.deleteButton?.setOnClickListener {
            manageListListener.onDeleteListener(it?.tag as ProductAdapterViewHolder)
        }

        holder.editButton?.setOnClickListener {
            manageListListener.onEditListener(it.tag as ProductAdapterViewHolder)
        }

        // This is the same value set above, so the checked state does not change and the newly
        // attached listener does not fire.
        holder.statusSwitch?.isChecked = holder.product.stockStatus == StockStatus.ACTIVE.code
        holder.statusSwitch?.tag = holder
        holder.deleteButton?.tag = holder
        holder.editButton?.tag = holder

        holder.productNameView?.text = holder.product.productName

        // The label follows the switch: checked shows in stock, unchecked shows out of stock.
        if (holder.statusSwitch?.isChecked == true) {
            holder.statusSwitch?.text = context.getString(R.string.in_stock)
        } else {
            holder.statusSwitch?.text = context.getString(R.string.out_of_stock)
        }

        // The first image with isDefault equal to 1 is used; if none matches, productImage stays
        // empty and the URL is just the API root.
        var productImage = ""
        loop@for (i in 0 until(holder.product.imageList.size))  {

            if(holder.product.imageList[i].isDefault == 1) {
                productImage = holder.product.imageList[i].imagePath
                break@loop
            }
        }
        // Backslashes in the stored path become forward slashes, so "img\a.jpg" loads as
        // "img/a.jpg" under the API root.
        loadWithGlide("${ApiClient.apiRoot()}${productImage.replace("\\", "/")}", holder.productImageView)

        // This runs on every bind of the last position, including rebinds after scrolling back, so
        // apiCaller can be invoked more than once.
        if (position == productItemList.size-1){
            apiCaller?.invoke()
        }
    }

    /**
     * Each view lookup is nullable and stays null when the inflated layout lacks that id; every
     * later access uses safe calls.
     */
    class ProductAdapterViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var product = ProductItemModel()
        val productImageView: ImageView? = itemView.findViewById<ImageView>(ViewIds.productImageIV)
        val productNameView: TextView? = itemView.findViewById<BHTextView>(ViewIds.productNameTV)
        val priceView: TextView? = itemView.findViewById<BHTextView>(ViewIds.priceTV)
        val statusSwitch: Switch? = itemView.findViewById<Switch>(ViewIds.statusSW)
        val editButton: Button? = itemView.findViewById<BHButton>(ViewIds.editBT)
        val deleteButton: Button? = itemView.findViewById<BHButton>(ViewIds.deleteBT)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductAdapterViewHolder {

        val view =
            LayoutInflater.from(context).inflate(R.layout.adapter_magage_product, parent, false)
        return ProductAdapterViewHolder(view)
    }

}
