package `in`.co.ralsarix.instoresale

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.R

/**
 * The open bills as a grid of cards. A tap on a card asks to OPEN it, its bin icon to DELETE it;
 * both hand the position in openBillList (the full or the filtered list) to cb.
 */
class OpenBillsAdapter(var openBillList: ArrayList<InstoreBillModel>, private val cb: (EActionOnBill, Any?) -> Unit) :
    RecyclerView.Adapter<OpenBillsAdapter.OpenBillHolder>() {

    inner class OpenBillHolder(view: View) : RecyclerView.ViewHolder(view) {
        val billNoTv: TextView = view.findViewById(R.id.iob_bill_no_tv)
        val mobileTv: TextView = view.findViewById(R.id.iob_mobile_tv)
        val itemsTv: TextView = view.findViewById(R.id.iob_items_tv)

        init {
            view.setOnClickListener { cb(EActionOnBill.OPEN, adapterPosition) }
            view.findViewById<ImageView>(R.id.iob_delete_iv).setOnClickListener { cb(EActionOnBill.DELETE, adapterPosition) }
        }
    }

    override fun getItemCount() = openBillList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        OpenBillHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_open_bill, parent, false))

    override fun onBindViewHolder(holder: OpenBillHolder, position: Int) {
        val bill = openBillList[position]
        val context = holder.itemView.context
        holder.billNoTv.text = context.getString(R.string.ist_bill_no, bill.orderId ?: "")
        holder.mobileTv.text = bill.payerMobileNumber ?: ""
        holder.itemsTv.text = context.resources.getQuantityString(R.plurals.ist_bill_items, bill.productList.size, bill.productList.size)
    }
}
