/*
 * Binds ledger transactions from a list the caller owns and appends pages to. The status title is
 * looked up from PaymentStatus by code. Binding the last row calls loadPage(false, false) to ask
 * for the next page. A null listener stops paging.
 */
package `in`.co.ralsarix.bpayupi

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.R

/**
 * A customer's ledger entries. Binding the last row asks loadPage for the next page, until the
 * screen clears the listener on an empty page.
 */
class BPCustomerAccountAdapter(
    private val activity: Activity,
    private val list: ArrayList<BPCreditDebitTransaction>,
    private var loadPage: ((isRefresh: Boolean, isSamePage: Boolean) -> Unit)?
) : RecyclerView.Adapter<BPCustomerAccountAdapter.Holder>() {

    /**
     * Passing null stops further page requests, as the screen does after an empty page.
     */
    fun setLoadPageListener(listener: ((Boolean, Boolean) -> Unit)?) {
        loadPage = listener
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val date: TextView = view.findViewById(R.id.ibt_date_tv)
        val type: TextView = view.findViewById(R.id.ibt_type_tv)
        val amount: TextView = view.findViewById(R.id.ibt_amount_tv)
        val status: TextView = view.findViewById(R.id.ibt_status_tv)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(activity).inflate(R.layout.item_bp_transaction, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = list[position]
        holder.date.text = item.formattedDate
        holder.type.text = item.transactionAccountType
        holder.amount.text = String.format("₹ %.2f", item.transactionAmount)
        // An id with no matching PaymentStatus shows a blank status.
        holder.status.text = PaymentStatus.values().firstOrNull { it.code == item.transactionStatusId }?.title ?: ""
        // This runs on every bind of the last row, including rebinds while scrolling. The listener
        // must tolerate repeats: with 20 rows, each bind of position 19 fires it.
        if (position == list.size - 1) loadPage?.invoke(false, false)
    }
}
