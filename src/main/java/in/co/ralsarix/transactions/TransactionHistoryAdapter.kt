/*
 * Lists one status's transactions, loading them page by page. Binding the last row invokes
 * apiCaller, and its caller delivers each page through addData. addData appends on the main
 * thread, announces the inserted range and switches the listener between the empty and filled
 * views. status is fixed for each adapter. Its code goes with every row click, and only the
 * PENDING adapter turns the status cell into a re-check action. updateItem replaces one row in
 * place.
 */
package `in`.co.ralsarix.transactions

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.R
import `in`.co.ralsarix.analytics.ItemTransactionHistory
import `in`.co.ralsarix.utils.formatAmountWithRSsymbol
import `in`.co.ralsarix.utils.formatedDate

/**
 * The transactions of one status, page after page: binding the last row asks apiCaller for the
 * next page until an empty page clears it. A pending row offers a re-check of its payment.
 */
class TransactionHistoryAdapter(
    apiCaller: () -> Unit,
    private val status: TransactionStatus,
    private val listener: ICheckStatuPayment
) : RecyclerView.Adapter<TransactionHistoryAdapter.TransactionHolder>() {

    /**
     * Nullable, so the owner can set it to null to stop paging. Binding the last row then asks for
     * nothing.
     */
    var apiCaller: (() -> Unit)? = apiCaller
    val listData = ArrayList<ItemTransactionHistory>()
    private val mainHandler = Handler(Looper.getMainLooper())

    inner class TransactionHolder(view: View) : RecyclerView.ViewHolder(view) {
        val orderTv: TextView = view.findViewById(R.id.ith_order_tv)
        val amountTv: TextView = view.findViewById(R.id.ith_amt_tv)
        val dateTv: TextView = view.findViewById(R.id.ith_date_tv)
        val statusTv: TextView = view.findViewById(R.id.ith_status_tv)

        init {
            view.setOnClickListener { listener.onDetailView(listData[adapterPosition], status.code) }
            statusTv.setOnClickListener {
                if (status == TransactionStatus.PENDING) listener.onRety(listData[adapterPosition])
            }
        }
    }

    override fun getItemCount() = listData.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TransactionHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_transaction_history, parent, false))

    override fun onBindViewHolder(holder: TransactionHolder, position: Int) {
        val item = listData[position]
        val context = holder.itemView.context
        // An orderId of -1 marks an in-store sale rather than an online order.
        holder.orderTv.text = if (item.orderId == -1) context.getString(R.string.in_store_sale) else item.orderId.toString()
        holder.amountTv.text = formatAmountWithRSsymbol(item.amount)
        holder.dateTv.text = formatedDate(item.transactionDate, true)
        holder.statusTv.text = if (status == TransactionStatus.PENDING) context.getString(R.string.ist_check_status) else item.statusName
        // This fires on every bind of the last position. With 20 rows, binding position 19 asks
        // for more, and scrolling back onto it asks again.
        if (position == listData.size - 1) apiCaller?.invoke()
    }

    /** Appends a page; callers may be on any thread, the list changes on the main one. */
    fun addData(items: List<ItemTransactionHistory>) {
        // Posting to the main thread keeps the list change and the adapter notification on the UI
        // thread, whichever thread delivered the page.
        mainHandler.post {
            val start = listData.size
            listData.addAll(items)
            // start is the old size. Adding a page of 10 to 20 rows inserts positions 20 to 29,
            // and an empty page inserts nothing.
            notifyItemRangeInserted(start, items.size)
            // Checked after appending. An empty first page shows the no-data view, while a later
            // empty page keeps the list visible.
            if (listData.isEmpty()) listener.showNoDataFoundView() else listener.showDataRV()
        }
    }

    fun updateItem(item: ItemTransactionHistory, position: Int) {
        // Unlike addData, this writes on the calling thread. position must already exist in
        // listData.
        listData[position] = item
        notifyItemChanged(position)
    }
}
