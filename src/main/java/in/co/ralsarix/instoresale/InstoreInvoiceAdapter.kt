/*
 * Shows bill lines as invoice rows and passes row actions from the holders on to the caller's
 * callback. Each holder reports a position, an action and data. For UPDATE_UNIT the adapter writes
 * the new quantity to the line before telling cb, while REMOVE goes straight to cb.
 */
package `in`.co.ralsarix.instoresale

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.R

class InstoreInvoiceAdapter(private val bill : List<ItemProduct>, private val cb: (position: Int, action: EActionType) -> Unit) : RecyclerView.Adapter<InstoreInvoiceHolder>(){
    override fun getItemCount(): Int {
        return bill.size
    }

    override fun onBindViewHolder(holder: InstoreInvoiceHolder, position: Int) {
        holder.productNameTV.text = bill.get(position).productTitle
        // Rounded to two decimal places using the default locale, e.g. 12.5 gives 12.50.
        holder.retailPriceTV.text = String.format("%.02f",bill.get(position).totalRetailPrice)
        holder.productNameTV.text = bill.get(position).productTitle
        holder.unitTv.text = bill.get(position).unit
    }

    /** The line was already taken off the bill's list (the list this adapter shows). */
    fun removeItem(position: Int) = notifyItemRemoved(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstoreInvoiceHolder {
        return InstoreInvoiceHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_invoice, parent, false), ::onAction)
    }

    private fun onAction(position: Int, action: EActionType, data: Any) {
        when (action) {
            EActionType.REMOVE -> {
            }
            EActionType.UPDATE_UNIT -> {
                // data is the chosen unit text, e.g. "3" gives quantity 3, and notifyItemChanged
                // rebinds that row.
                bill[position].quantity = (data as String).toInt()
                notifyItemChanged(position)
            }
            // Other action types are not passed on to the callback
            else -> return
        }
        cb(position, action)
    }

}
