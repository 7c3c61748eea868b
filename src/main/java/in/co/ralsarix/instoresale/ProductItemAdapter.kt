/*
 * Binds ItemProduct entries to add_order_view rows, showing name, measure, retail price,
 * struck-through purchase price and order limits. Each holder receives getMinValue and onEdit as
 * callbacks that look items up by position in productList. onEdit sends action 0 to the caller's
 * itemCb and handles action 1 as an in-place quantity update followed by a rebind of that row.
 */
package `in`.co.ralsarix.instoresale

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.R
import `in`.co.ralsarix.utils.formatAmountWithRSsymbol
import `in`.co.ralsarix.utils.lineThroughText

class ProductItemAdapter(private var productList: List<ItemProduct>, private val itemCb:(index: Int)->Unit) : RecyclerView.Adapter<InstoreSearchedItemHolder>() {
    override fun getItemCount(): Int {
        return productList.size
    }

    override fun onBindViewHolder(p0: InstoreSearchedItemHolder, p1: Int) {
        val item = productList[p1]

        p0.orderProductName.text = item.productTitle
        // A measurementValue of 500 with unit "g" shows as "500 g".
        p0.orderProductMeasure.text = "${item.measurementValue} ${item.unit}"
        p0.orderProductAmount.text = formatAmountWithRSsymbol(item.totalRetailPrice)
        p0.orderProductMrp.text = formatAmountWithRSsymbol(item.totalPurchasePrice)
        p0.orderProductMrp.lineThroughText()
        p0.orderProductMinQuantity.text = "Min Order: ${item.minimumUnitPerOrder} Qty"
        p0.orderProductMaxQuantity.text = "Max Order: ${item.maximumUnitPerOrder} Qty"
    }

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): InstoreSearchedItemHolder {
        val view = LayoutInflater.from(p0.context)
            .inflate(R.layout.add_order_view, p0, false)

        return InstoreSearchedItemHolder(view, ::getMinValue, ::onEdit)
    }

    private fun getMinValue(index: Int): Int {
        val item = productList[index]

        // The holder gets this item's incrementByValue as an Int.
        return item.incrementByValue.toInt()
    }

    private fun onEdit(index: Int, action: Int, data: Any) {
        if(action == 0){
            itemCb(index)
        }else if(action == 1){
            val p = productList[index]

            // For action 1, data must be a String holding an integer, such as "12", which sets
            // quantity to 12; any other value throws on the cast or the parse.
            p.quantity = (data as String).toInt()

            // Rebinds only this row so it shows the new quantity; action values other than 0 and 1
            // change nothing.
            notifyItemChanged(index)
        }
    }
}
