/*
 * Runs an in-store sale screen that keeps several open bills at once: a horizontal strip of bills
 * and a vertical list of the selected bill's products with a running total. On start it asks the
 * server for the merchant's empty orders; if there are none it creates one, otherwise it merges
 * them with the bill register saved in preferences under "bill_register". Products arrive from the
 * search screen, directly or after a barcode scan. Bills are removed through a server delete call
 * or when the invoice screen reports an order as done. After each change the total is recomputed
 * off the main thread and written to the view on the main thread. The register is saved on pause
 * and after every create, delete or invoice.
 */
package `in`.co.ralsarix.instoresale

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import `in`.co.ralsarix.AppPreferences
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.R
import `in`.co.ralsarix.ViewIds
import `in`.co.ralsarix.customized.BHButton
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.scan.DmScannerActivity
import `in`.co.ralsarix.scan.ScanType
import `in`.co.ralsarix.utils.logger
import `in`.co.ralsarix.webservice.EErrorType
import `in`.co.ralsarix.webservice.ErrorListener
import `in`.co.ralsarix.webservice.GeneralResponse
import `in`.co.ralsarix.webservice.ICreateEmptyOrder
import `in`.co.ralsarix.webservice.IDeleteEmptyOrder
import `in`.co.ralsarix.webservice.IGetEmptyOrderList
import `in`.co.ralsarix.webservice.MerchantUserInfo
import `in`.co.ralsarix.webservice.RequestInfo
import `in`.co.ralsarix.webservice.callApi
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Acts as the listener for the bill adapter's actions and as the callback target for its own
 * create, list and delete web calls.
 */
class InStoreSaleActivity : BaseActivity(), IInstoreAction, ICreateEmptyOrder, IGetEmptyOrderList,
        IDeleteEmptyOrder {

    /**
     * The adapter's billRegister (order list plus currentSelection) is the one place bill state
     * lives; every method below reads and mutates it there.
     */
    private val billAdapter by lazy {

        InstoreSaleBillAdapter(InstoreBillModelResponse(), this)
    }

    /**
     * Starts empty and is filled through setProducts with the selected bill's product list; row
     * deletions come back to onDeleteItem.
     */
    private val productAdapter by lazy {

        InstoreProductAdapter(ArrayList(), this::onDeleteItem)
    }

    /**
     * Set by actionRemoveBill before the delete request is sent, and read by onDeleteEmptyOrder
     * when the reply arrives, so that reply depends on this being set first.
     */
    private var selectedPosition = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_in_store_sale)
        initUI()
        // Runs after initUI so both adapters are attached before any server response tries to
        // select a bill.
        loadEmptyOrders()
    }

    private fun openSelectedBill() {
        billAdapter.billRegister.getAsyncActiveOrder { selctedOrder ->
            if (selctedOrder != null) {
                val gIntent = Intent(this, InStoreInvoiceActivity::class.java)
                gIntent.putExtra("bill", selctedOrder)
                // Request code 251 is handled in onActivityResult, which drops the invoiced order
                // from the register.
                startActivityForResult(gIntent, 251)
            } else
                showMessage(getString(R.string.non_selected_order_found))
        }
    }

    private fun createNewBill() {
        AppPreferences.instance.getUserInfoAsync { userDetailsMap ->
            val merchantId = userDetailsMap?.get("merchantid") ?: ""
            val userId = userDetailsMap?.get("userid") ?: ""
            val deviceId = userDetailsMap?.get("deviceid") ?: ""
            if (merchantId.isNotEmpty() && userId.isNotEmpty()) {
                // The preference callback may not run on the main thread, so UI work is posted
                // there.
                GlobalScope.launch(Dispatchers.Main) { showProgress() }
                callApi(CustomerDetails().apply {
                    this.deviceId = deviceId
                    this.merchantId = merchantId
                    this.userId = userId
                }, this@InStoreSaleActivity as ICreateEmptyOrder)
            } else
                GlobalScope.launch(Dispatchers.Main) { ErrorListener.reportError(this@InStoreSaleActivity, "No Merchant id found!!!") }

        }
    }

    private fun loadEmptyOrders() {
        AppPreferences.instance.getUserInfoAsync { userDetailsMap ->
            val merchantId = userDetailsMap?.get("merchantid") ?: ""
            val userId = userDetailsMap?.get("userid") ?: ""
            // Only merchant and user id are needed here; the reply arrives in onGetEmptyOrderList.
            if (merchantId.isNotEmpty() && userId.isNotEmpty()) {
                GlobalScope.launch(Dispatchers.Main) { showProgress() }
                callApi(MerchantUserInfo().apply {
                    this.merchantId = merchantId
                    this.userId = userId
                }, this@InStoreSaleActivity)
            } else
                GlobalScope.launch(Dispatchers.Main) { ErrorListener.reportError(this@InStoreSaleActivity, "No Merchant id found!!!") }

        }
    }

    private fun initUI() {

        setSupportActionBar(findViewById<Toolbar>(ViewIds.dashboard_toolbar))
        val saveBtn = findViewById<ImageButton>(ViewIds.bh_toolbar_end)
        saveBtn.background = ContextCompat.getDrawable(this, R.drawable.ic_save_option)
        saveBtn.visibility = View.INVISIBLE
        saveBtn.setOnClickListener { saveBill() }

        // Title and back button are set in a main-thread coroutine instead of inline.
        GlobalScope.launch(Dispatchers.Main) {
            findViewById<BHTextView>(ViewIds.title_toolbar_tv).text = getString(R.string.in_store_sale)
            val backBtn = findViewById<ImageButton>(ViewIds.bh_toolbar_start)
            backBtn.setOnClickListener { onBackPressed() }

        }

        val billRV = findViewById<RecyclerView>(ViewIds.instore_bill_rv)
        billRV.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        billRV.adapter = billAdapter
        val projectsRV = findViewById<RecyclerView>(ViewIds.instore_item_list_rv)
        projectsRV.layoutManager = LinearLayoutManager(this)
        projectsRV.adapter = productAdapter

        findViewById<BHTextView>(ViewIds.instore_add_new_bill_tv).setOnClickListener { createNewBill() }
        findViewById<BHButton>(ViewIds.instore_generate_bill_btn).setOnClickListener { openSelectedBill() }
        // Search opens only when checkForOrder passes; the selected bill may be null, since
        // selectedBill uses getOrNull.
        findViewById<BHTextView>(ViewIds.iss_tv).setOnClickListener { checkForOrder { startActivityForResult(Intent(this, InstoreSearchActivity::class.java).putExtra("Open_bill_number", selectedBill()), 100) } }
        findViewById<ImageView>(ViewIds.instore_scan_iv).setOnClickListener {
            // Code 200 is the scanner; its result is forwarded to the search screen as request
            // 100.
            startActivityForResult(Intent(this, DmScannerActivity::class.java).apply { putExtra("type", ScanType.BAR_CODE.name) }, 200)
        }
    }

    /**
     * Returns null when currentSelection is outside the list, for example -1 or an empty register.
     */
    private fun selectedBill() = billAdapter.billRegister.orderList.getOrNull(billAdapter.billRegister.currentSelection)

    private fun saveBill() {
        // Gson serialization runs on the calling thread and the preference write runs off the main
        // thread. The whole register is stored under "bill_register", which populateBill reads back.
        val json = Gson().toJson(billAdapter.billRegister
                , object : TypeToken<InstoreBillModelResponse>() {}.type).also {
            logger(TAG, "Saved Order ==$it==", "e")
        }
        thread {
            AppPreferences.instance.saveString("bill_register", json)
        }
    }

    private fun refreshSum(sum: Float) {
        GlobalScope.launch(Dispatchers.Main) {
            // Two decimals, so a sum of 12.5 shows as "12.50"; formatting follows the default
            // locale.
            findViewById<BHTextView>(ViewIds.instore_invoice_total_tv).text = String.format("%.2f", sum)
        }
    }

    // Merges the locally saved bills with the orders returned by the server.
    private fun populateBill(billRegister: InstoreBillModelResponse) {
        // With no register saved before, the server's list is taken as it is.
        AppPreferences.instance.getStringAsync("bill_register") { orderString ->
            run {
                // Gson returns null for a missing or empty stored string, which sends control to
                // the else branch.
                val oldBillRegister: InstoreBillModelResponse? = Gson().fromJson(orderString, object : TypeToken<InstoreBillModelResponse>() {}.type)
                if (oldBillRegister != null) {
                    val newBills = LinkedHashSet<String>()
                    val oldBills = LinkedHashSet<String>()
                    billRegister.orderList.forEach {
                        newBills.add(it.orderId ?: "")
                    }
                    oldBillRegister.orderList.forEach {
                        oldBills.add(it.orderId ?: "")
                    }
                    billRegister.orderList.forEach {
                        // Saved bills are all kept; a server order missing from them is appended
                        // holding only its orderId. Saved A,B with server B,C gives A,B,C.
                        if (!oldBills.contains(it.orderId)) oldBillRegister.orderList.add(InstoreBillModel().apply {
                            orderId = it.orderId
                        })
                    }
                    billAdapter.billRegister = oldBillRegister
                    // Computed before switching threads so the main-thread block sees the size
                    // right after the merge.
                    val autoSelect = billAdapter.billRegister.orderList.size > 0
                    GlobalScope.launch(Dispatchers.Main) {
                        hideProgress()
                        if (autoSelect) billAdapter.onBillSelected(0) else billAdapter.notifyDataSetChanged()
                    }

                    // Totals the product values of the bill at the saved currentSelection, in the
                    // background.
                    GlobalScope.launch {
                        billAdapter.billRegister.orderList.let { orders ->
                            orders[billAdapter.billRegister.currentSelection].sumProductValues { sum -> refreshSum(sum) }
                        }
                    }

                } else {
                    billAdapter.billRegister = billRegister
                    GlobalScope.launch(Dispatchers.Main) { hideProgress(); billAdapter.onBillSelected(0) }
                }
            }
        }

    }

    // Runs the callback on the main thread only if some order of the bill register is flagged.
    private fun checkForOrder(callback: () -> Unit) {
        GlobalScope.launch {
            val billRV = findViewById<RecyclerView>(ViewIds.instore_bill_rv)
            val adapter = billRV.adapter as InstoreSaleBillAdapter
            // Reads the register off the main thread through the RecyclerView's adapter, which is
            // the same billAdapter.
            val hasFlagSet = adapter.billRegister.orderList.any { it.isFlag }
            if (hasFlagSet) launch(Dispatchers.Main) { callback() }
            else launch(Dispatchers.Main) { showMessage(getString(R.string.order_for_this_bill_has_been_allready_generated)) }
        }
    }

    private fun onDeleteItem(position: Int) {
        // A negative position removes nothing but still recomputes the total.
        if (position >= 0) {
            billAdapter.billRegister.orderList[billAdapter.billRegister.currentSelection].productList.removeAt(position)

            productAdapter.notifyItemRemoved(position)
        }

        GlobalScope.launch {
            billAdapter.billRegister.orderList.let { orders ->
                orders[billAdapter.billRegister.currentSelection].sumProductValues { sum -> refreshSum(sum) }
            }
        }

    }

    override fun onCreateSuccess(resp: CreateEmptyOrderModelResponse) {
        hideProgress()
        // Status "1" marks success; anything else only shows the server message.
        if (resp.status == "1") {
            billAdapter.billRegister.orderList.add(InstoreBillModel().apply {
                orderId = resp.orderId
            })
            // Selecting the new last bill and saving keeps the stored register in step with the
            // server.
            billAdapter.onBillSelected(billAdapter.billRegister.orderList.lastIndex)
            saveBill()
        } else showMessage(resp.message)
    }

    override fun onGetEmptyOrderList(resp: InstoreBillModelResponse) {
        if (resp.status == "1") {
            val orderListEmpty = resp.orderList.isEmpty()
            hideProgress()
            if (orderListEmpty)
                // An empty server list leads to a fresh order, so the screen does not open with no
                // bill.
                createNewBill()
            else populateBill(resp)
        } else {
            hideProgress()
            showMessage(resp.message)
        }
    }

    override fun onDeleteEmptyOrder(resp: GeneralResponse, reqInfo: RequestInfo) {
        hideProgress()
        GlobalScope.launch(Dispatchers.Main) {
            // Products are cleared before the bill is removed at the index saved by
            // actionRemoveBill.
            billAdapter.billRegister.orderList[selectedPosition].productList.clear()
            billAdapter.billRegister.orderList.removeAt(selectedPosition)
            saveBill()
            // Read after the removal, so the block below selects the last bill only if one
            // remains.
            val autoSelect = billAdapter.billRegister.orderList.size > 0
            GlobalScope.launch(Dispatchers.Main) {
                billAdapter.notifyItemRemoved(selectedPosition)
                // With bills left, the last one is selected; otherwise the product list and total
                // are reset to empty and 0.
                if (autoSelect) billAdapter.onBillSelected(billAdapter.billRegister.orderList.lastIndex)
                else {
                    productAdapter.setProducts(emptyList())
                    productAdapter.notifyDataSetChanged()
                    refreshSum(0f)
                }
            }
        }
    }

    override fun onError(msg: String, typeE: EErrorType) {
        hideProgress()
        showMessage(msg)
    }

    override fun actionRemoveBill(position: Int) {
        showConfirmDialog(getString(R.string.alert), getString(R.string.confirm_delete_order_msg), getString(R.string.confirm), getString(R.string.cancel)) {
            // Stored only after the user confirms, so a cancelled dialog leaves the previous
            // value.
            selectedPosition = position
            AppPreferences.instance.getUserInfoAsync { userDetailsMap ->
                val merchantId = userDetailsMap?.get("merchantid") ?: ""
                val userId = userDetailsMap?.get("userid") ?: ""
                if (merchantId.isNotEmpty() && userId.isNotEmpty()) {
                    GlobalScope.launch(Dispatchers.Main) { showProgress() }
                    val request = OrderIdPayload().apply {
                        // The order id is read when the request is built; a null id is sent as
                        // empty.
                        orderId = billAdapter.billRegister.orderList[position].orderId ?: ""
                        this.merchantId = merchantId
                        this.userId = userId
                    }
                    // RequestInfo carries the endpoint path and the order id along with the call,
                    // and onDeleteEmptyOrder receives it as reqInfo.
                    callApi(request, this@InStoreSaleActivity, RequestInfo("Order/DeleteEmptyOrder", arrayOf<Any>(request.orderId)))
                } else
                    GlobalScope.launch(Dispatchers.Main) { ErrorListener.reportError(this@InStoreSaleActivity, "No Merchant id found!!!") }

            }
        }
    }

    override fun actionBillSelected(position: Int) {
        // Points the product list at the chosen bill, then updates the total in the background and
        // the list on the main thread.
        productAdapter.setProducts(billAdapter.billRegister.orderList[position].productList)
        GlobalScope.launch {
            billAdapter.billRegister.orderList[position].sumProductValues { sum -> refreshSum(sum) }
        }
        GlobalScope.launch(Dispatchers.Main) { productAdapter.notifyDataSetChanged() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                100 -> {
                    // Only a StoreProduct extra is used; it is appended to the bill at
                    // currentSelection and the total is recomputed.
                    data?.getSerializableExtra("item").run {
                        if (this is StoreProduct) {
                            billAdapter.billRegister.orderList[billAdapter.billRegister.currentSelection].productList += this
                            productAdapter.setProducts(billAdapter.billRegister.orderList[billAdapter.billRegister.currentSelection].productList)
                            productAdapter.notifyDataSetChanged()
                            GlobalScope.launch {
                                billAdapter.billRegister.orderList[billAdapter.billRegister.currentSelection].sumProductValues { sum -> refreshSum(sum) }
                            }
                        }
                    }
                    billAdapter.notifyDataSetChanged()
                }
                // The scanned code is passed as "searchtext" together with the selected bill.
                200 -> startActivityForResult(Intent(this, InstoreSearchActivity::class.java).apply { putExtra("searchtext", data?.getStringExtra("bar") ?: ""); putExtra("Open_bill_number", selectedBill()) }, 100)
                251 -> {
                    data?.let {
                        val orderId = it.getStringExtra("orderid") ?: ""
                        if (orderId.isNotEmpty()) {
                            // Removes the first bill whose id matches, then breaks, so the index
                            // loop never runs past the shortened list.
                            for (item in 0 until billAdapter.billRegister.orderList.size) {
                                if (orderId == billAdapter.billRegister.orderList[item].orderId) {
                                    billAdapter.billRegister.orderList.removeAt(item)
                                    billAdapter.notifyDataSetChanged()
                                    if (billAdapter.billRegister.orderList.size > 0)
                                        // After removal the first remaining bill is selected, or
                                        // the product list is emptied when none remain.
                                        billAdapter.onBillSelected(0)
                                    else {
                                        productAdapter.setProducts(emptyList())
                                        productAdapter.notifyDataSetChanged()
                                    }
                                    saveBill()
                                    break
                                }
                            }

                        }
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Saving on every pause keeps the register that populateBill later merges with the server
        // list.
        saveBill()
    }

    companion object {
        /**
         * Tag passed to logger in saveBill.
         */
        val TAG = InStoreSaleActivity::class.java.simpleName
    }


}
