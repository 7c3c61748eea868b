/*
 * Shows the payments recorded for one order. onCreate sets up the toolbar, the list and the
 * invoice button, shows progress, and then asks for the order's transactions. The reply comes back
 * to onUpiTransaction, or to onError if the call fails. Either one hides the progress first. The
 * details list is the only state that the reply handler and DetailAdapter share, so it is refilled
 * before the adapter is notified.
 */
package `in`.co.ralsarix.transactions

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHButton
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.orders.OrderIdPayload
import `in`.co.ralsarix.transactions.transactionsUPI.TransactionDetail
import `in`.co.ralsarix.transactions.transactionsUPI.TransactionDetailsResponse
import `in`.co.ralsarix.transactions.transactionsUPI.UpiTransactionState
import `in`.co.ralsarix.utils.SessionPrefs
import `in`.co.ralsarix.utils.formatAmountWithRSsymbol
import `in`.co.ralsarix.utils.formatedDate
import `in`.co.ralsarix.webservice.EErrorType
import `in`.co.ralsarix.webservice.UpiTransactionListener
import `in`.co.ralsarix.webservice.fetchTransactionDetails

/**
 * The payments made for one online order (extras "orderId", an Int, and "status", the history tab
 * it was opened from), with the way on to send the order's invoice.
 */
class TransactionDetailsActivity : BaseActivity(), UpiTransactionListener {

    /**
     * Lazy, so the intent is read only after the activity exists. If the extra is missing, the
     * value is -1, and both the title and the request carry it as it is.
     */
    private val orderId by lazy { intent.getIntExtra("orderId", -1) }
    /**
     * Replaced as a whole on each successful reply. DetailAdapter reads its size and rows
     * directly.
     */
    private val details = ArrayList<TransactionDetail>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transaction_details)
        setToolbar(findViewById<Toolbar>(R.id.dashboard_toolbar))
        findViewById<ImageButton>(R.id.bh_toolbar_start).setOnClickListener { onBackPressed() }
        findViewById<ImageButton>(R.id.bh_toolbar_end).visibility = View.GONE
        findViewById<BHTextView>(R.id.title_toolbar_tv).text = getString(R.string.ist_order_no, orderId.toString())
        findViewById<RecyclerView>(R.id.rv_transaction_detail).apply {
            layoutManager = LinearLayoutManager(this@TransactionDetailsActivity)
            adapter = DetailAdapter()
        }
        findViewById<BHButton>(R.id.sendInvoiceBT).setOnClickListener {
            // The invoice screen gets the order id as a String, although this screen receives it
            // as an Int.
            startActivity(Intent(this, SendInvoiceActivity::class.java).putExtra("orderId", orderId.toString()))
        }
        // Progress stays up until onUpiTransaction or onError hides it.
        showProgress()
        SessionPrefs.runWithSession(OrderIdPayload(), this) { request ->
            request.orderId = orderId
            // The block sets request.orderId before fetchTransactionDetails sends the request, so
            // the order id is in the request that goes out.
            fetchTransactionDetails(request, this)
        }
    }

    override fun onUpiTransaction(response: TransactionDetailsResponse) {
        hideProgress()
        // Only responseCode "1" counts as success. Any other code shows responseMessage and leaves
        // the rows already listed untouched.
        if (response.responseCode == "1") {
            details.clear()
            // A null list counts as empty, so the no-items text appears rather than a blank
            // screen.
            details.addAll(response.transactionDetails ?: arrayListOf())
            findViewById<RecyclerView>(R.id.rv_transaction_detail).adapter?.notifyDataSetChanged()
            // The empty-state text is updated only after a successful reply, never on an error.
            findViewById<BHTextView>(R.id.noItemTV).visibility = if (details.isEmpty()) View.VISIBLE else View.GONE
        } else showMessage(response.responseMessage)
    }

    override fun onError(msg: String, errorType: EErrorType) {
        hideProgress()
        // LOGIN_AGAIN ends the session. Every other error type is only shown as a message.
        if (errorType == EErrorType.LOGIN_AGAIN) logoutUser() else showMessage(msg)
    }

    private inner class DetailAdapter : RecyclerView.Adapter<DetailAdapter.Holder>() {
        inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val amountTv: TextView = view.findViewById(R.id.itd_amount_tv)
            val statusTv: TextView = view.findViewById(R.id.itd_status_tv)
            val infoTv: TextView = view.findViewById(R.id.itd_info_tv)
        }

        override fun getItemCount() = details.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_transaction_detail, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val detail = details[position]
            // A missing amount is displayed as the formatted value of 0.0.
            holder.amountTv.text = formatAmountWithRSsymbol(detail.transactionAmount ?: 0.0)
            // The status text comes from the UpiTransactionState whose id equals
            // transactionStatusId. If no state matches, the cell is left empty.
            holder.statusTv.text = UpiTransactionState.values().firstOrNull { it.id == detail.transactionStatusId }?.type ?: ""
            // The info line is filled in this order: transaction id, type, date (formatted with
            // the true flag), and the customer's mobile number.
            holder.infoTv.text = getString(R.string.ist_transaction_info, detail.transactionId.toString(),
                detail.transactionType, formatedDate(detail.transactionDate, true), detail.customerMobileNo)
        }
    }
}
