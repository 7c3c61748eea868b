/*
 * Binds each bill to one row of bill_list_adapter, reading the bill by position at bind time. The
 * list is the caller's own, so the caller refreshes the rows by refilling it and notifying the
 * adapter. Every row's tap calls the same onClick, which gets no position or bill.
 */
package `in`.co.ralsarix.supplier

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHTextView

/** The bills, one row each: invoice number, supplier, amount, date and paid/due; a tap calls onClick. */
class BillListAdapter(val bills: ArrayList<BillListData>, private val onClick: () -> Unit) :
    RecyclerView.Adapter<BillListAdapter.BillHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BillHolder(LayoutInflater.from(parent.context).inflate(R.layout.bill_list_adapter, parent, false))

    override fun onBindViewHolder(holder: BillHolder, position: Int) {
        val bill = bills[position]
        with(holder.itemView) {
            findViewById<BHTextView>(R.id.billInvoiceTV).text = bill.invoiceNumber
            findViewById<BHTextView>(R.id.billSupplierTV).text = bill.customerName
            // The amount column shows shippingCharge, the supplier column customerName and the
            // status column orderStatus.
            findViewById<BHTextView>(R.id.billAmountTV).text = bill.shippingCharge
            findViewById<BHTextView>(R.id.billDateTV).text = bill.orderDate
            findViewById<BHTextView>(R.id.billStatusTV).text = bill.orderStatus
        }
    }

    override fun getItemCount() = bills.size

    inner class BillHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            // The listener is set once per holder when it is created, not on each bind.
            view.setOnClickListener { onClick() }
        }
    }
}
