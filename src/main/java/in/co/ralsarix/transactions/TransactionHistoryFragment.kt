/*
 * Shows one transaction status's history as a paged list and lets the user re-check a pending
 * payment or open an order's details. The first page is requested when the view is created with an
 * empty adapter; later pages are requested through the adapter calling requestData. Each request
 * reads the stored user info, sends a request to the web service with this fragment as callback,
 * and the results go through handleAction as Intents tagged with an "action" extra. Progress and
 * error display go through the hosting DashboardActivity when there is one.
 */
package `in`.co.ralsarix.transactions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.AppPreferences
import `in`.co.ralsarix.R
import `in`.co.ralsarix.analytics.CountModel
import `in`.co.ralsarix.analytics.ItemTransactionHistory
import `in`.co.ralsarix.analytics.TransactionCheckPaymentStatusResponse
import `in`.co.ralsarix.analytics.TransactionHistoryResponse
import `in`.co.ralsarix.analytics.TransactionPageRequest
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.dashboard.DashboardActivity
import `in`.co.ralsarix.webservice.EErrorType
import `in`.co.ralsarix.webservice.ErrorView
import `in`.co.ralsarix.webservice.GeneralResponse
import `in`.co.ralsarix.webservice.IPayStatus
import `in`.co.ralsarix.webservice.ITransactionByOrder
import `in`.co.ralsarix.webservice.checkPaymentStatus
import `in`.co.ralsarix.webservice.fetchTransactionHistory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * One instance serves as the web service callback and as the adapter's listener, so every network
 * result and row action comes back here.
 */
class TransactionHistoryFragment : Fragment(), IPayStatus, ITransactionByOrder, ITransactionHistory,
    ICheckStatuPayment {

    /**
     * Read once from the arguments set by newInstance; creating the fragment any other way leaves
     * "status" absent, and the cast to a non-null type then throws on first use.
     */
    private val status: TransactionStatus by lazy {
        arguments?.getSerializable("status") as TransactionStatus
    }

    /**
     * Lazy, so the adapter and its loaded rows belong to the fragment and survive a recreated
     * view; requestData is passed so the adapter can ask for the next page.
     */
    private val adapter: TransactionHistoryAdapter by lazy {
        TransactionHistoryAdapter(this::requestData, status, this)
    }

    /**
     * Last page requested; it starts at 0, so the first request asks for page 1.
     */
    private var pageNo = 0
    private var dashboardActivity: DashboardActivity?=null
    /**
     * Row index of the item being re-checked, or -1 when it was not found in the adapter's list.
     */
    private var adapterPosition: Int = -1
    private var selectedItem: ItemTransactionHistory?=null


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_transaction_history, container, false)
    }

    override fun getTransactionHistory(pageNo: Int, status: String){
         fetchTransactions(pageNo,status)
    }

    companion object {
        /**
         * Stores the status in the arguments bundle so the lazy status property can read it back.
         */
        fun newInstance(status: TransactionStatus): TransactionHistoryFragment {
            val fragment = TransactionHistoryFragment()
            val bundle = Bundle()
            bundle.putSerializable("status", status)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // When the host is not a DashboardActivity, the reference stays null and every progress
        // and error call made through it does nothing.
        if(context is DashboardActivity){
            this.dashboardActivity = context
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView(view)
        // Skips the first request when the kept adapter already holds rows, so a recreated view
        // does not load page 1 again.
        if(adapter.listData.size == 0)requestData()
    }

    /**
     * Keeps the tapped item and its index for onCheckPeySuccess, then asks the service to re-check
     * the payment by the item's count and the user id.
     */
    override fun onRety(itemTransactionHistory: ItemTransactionHistory) {
        this.selectedItem = itemTransactionHistory
        this.adapterPosition = adapter.listData.indexOf(itemTransactionHistory)
        dashboardActivity?.showProgress()
        AppPreferences.AsyncRunner.getUserInfo{
            if(it != null){
                // A missing "userid" entry is sent as an empty string rather than stopping the
                // request.
                val userId: String = it["userid"] ?: ""
                val request = CountModel()
                request.count = itemTransactionHistory.count
                request.userId =userId
                checkPaymentStatus(request,this)
            }else{
                GlobalScope.launch {
                    val error = getString(R.string.no_authentication_error)
                    ErrorView.showError(this@TransactionHistoryFragment, error)
                }
            }
        }
    }

    override fun onDetailView(itemTransactionHistory: ItemTransactionHistory, status: String) {
        onDetailsView(itemTransactionHistory,status)
    }

    override fun onCheckPeySuccess(resp: TransactionCheckPaymentStatusResponse) {
        dashboardActivity?.hideProgress()
        if(resp.responseCode == "1"){
            // The row is changed only when the returned number equals the SUCCESS code parsed as
            // an int and the item was found; any other result only hides the progress.
            if(TransactionStatus.SUCCESS.code.toInt() == resp.maxItems && adapterPosition != -1){
                selectedItem?.status = resp.maxItems.toString()
                val updatePendingStatus = Intent().apply {
                    putExtra("action", "update_status")
                    putExtra("itemTransactionHistory",selectedItem)
                    putExtra("adapterPosition",adapterPosition)
                }
                handleAction(updatePendingStatus)
            }

        }else{
           dashboardActivity?.showError(resp.responseMessage)
        }

    }

    override fun onTransactionByOrderSuccess(resp: TransactionHistoryResponse) {
        dashboardActivity?.hideProgress()
        // apply is inline, so the return below leaves this whole method: a non-empty page is added
        // without showing any message. An empty page instead disables further loading and falls
        // through to show "No More Data", and a failed response shows the server's message.
        val errorMessage = if(resp.responseCode == "1"){
            val apiHasData = Intent().apply {
                if(resp.totalRecords != 0){
                    putExtra("action", "update")
                    putExtra("data",resp)
                    handleAction(this)
                    return
                }
                putExtra("action", "nodata")
                handleAction(this)
            }
            "No More Data"
        }else{
            resp.responseMessage
        }
         ErrorView.showError(this@TransactionHistoryFragment,errorMessage)
    }

    override fun onRetrySuccess(resp: GeneralResponse) {
        dashboardActivity?.hideProgress()
        dashboardActivity?.showError(resp.responseMessage)
    }

    /**
     * Hides the progress, shows the message and rolls back the page; the error type is not used.
     */
    override fun onError(msg: String, typeE: EErrorType) {
        dashboardActivity?.hideProgress()
        dashboardActivity?.showError(msg)
        val apiFailed = Intent().apply {
            putExtra("action","apierror")
        }
        handleAction(apiFailed)
    }

    /**
     * Shows the progress first; it is hidden by whichever callback the service calls back. With no
     * stored user info, nothing is sent and an authentication error is shown instead.
     */
    private fun fetchTransactions(page: Int,status: String) {
        dashboardActivity?.showProgress()
        AppPreferences.AsyncRunner.getUserInfo {
            if(it != null){
                val merchantId: String = it["merchantid"] ?: ""
                val userId: String = it["userid"] ?: ""
                val transactionPageRequest = TransactionPageRequest()
                transactionPageRequest.merchantId =merchantId
                transactionPageRequest.userId =userId
                transactionPageRequest.pageNumber = page
                transactionPageRequest.transactionStatus = status
                fetchTransactionHistory(transactionPageRequest,this)
            }else{
                GlobalScope.launch {
                    val error = getString(R.string.no_authentication_error)
                    ErrorView.showError(this@TransactionHistoryFragment, error)
                }
            }
        }
    }

    override fun onDetailsView(itemTransactionHistory: ItemTransactionHistory, status: String) {
        // Only orders with an id have a details screen
        if(itemTransactionHistory.orderId != -1){
            Intent(context,TransactionDetailsActivity::class.java).apply {
                putExtra("orderId",itemTransactionHistory.orderId)
                putExtra("status",status)
                startActivity(this)
            }
        }else{
            dashboardActivity?.showError("Order is InStore Type")
        }

    }



    /**
     * requireView throws when the fragment has no view, so these two methods must only be called
     * while the view exists.
     */
    override fun showNoDataFoundView() {
        val noItemTV: BHTextView = requireView().findViewById(R.id.noItemTV)
        noItemTV.visibility = View.VISIBLE
        val rvTH: RecyclerView = requireView().findViewById(R.id.thf_rv)
        rvTH.visibility = View.GONE
    }

    override fun showDataRV() {
        val rvTH: RecyclerView = requireView().findViewById(R.id.thf_rv)
        rvTH.visibility = View.VISIBLE
        val noItemTV: BHTextView = requireView().findViewById(R.id.noItemTV)
        noItemTV.visibility = View.GONE
    }

    /**
     * Routes every result by its "action" extra; unknown or missing actions are ignored.
     */
    private fun handleAction(intent:Intent){
        when(intent.getStringExtra("action") ?: ""){
            "update" -> {
                // Adding rows is run on the main dispatcher, where RecyclerView adapter changes
                // are made.
                GlobalScope.launch(Dispatchers.Main) {
                    val response: TransactionHistoryResponse = intent.getSerializableExtra("data") as TransactionHistoryResponse
                    adapter.addData(response.transactionList)
                }

            }
            "nodata" -> {
                // Clearing the adapter's page callback stops it from asking for more pages.
                adapter.apiCaller = null
            }
            "apierror" -> {
                // Undoes the increment from requestData so the same page is asked for again: with
                // pageNo at 2, a failed request for page 3 sets it back to 2, and the next
                // requestData asks for page 3 again.
                pageNo--
            }
            "update_status" -> {
                val itemTransactionHistory  = intent.getSerializableExtra("itemTransactionHistory") as ItemTransactionHistory
                val position = intent.getIntExtra("adapterPosition",-1)
                // Replaces the row at the stored index with the copy whose status was updated.
                if(position != -1)adapter.updateItem(itemTransactionHistory,position)
            }
            else -> null
        }
    }

    private fun setupRecyclerView(view: View) {
        val rvTH: RecyclerView = view.findViewById(R.id.thf_rv)
        rvTH.layoutManager = LinearLayoutManager(rvTH.context, RecyclerView.VERTICAL, false)
        rvTH.adapter = adapter
    }

    /**
     * The page number is increased before the request is sent, which is why onError must decrement
     * it on failure.
     */
    private fun requestData() {
        pageNo++
        getTransactionHistory(pageNo,status.code)
    }
}
