/*
 * Shows the merchant's open in-store bills in a two-column grid and lets the user search, open,
 * delete and create them. Each fetch goes through SessionPrefs.runWithSession with a
 * MerchantUserInfo payload after showLoader, and the result comes back through
 * onGetEmptyOrderList, onDeleteEmptyOrder or onError. These callbacks refill or trim mOrderList
 * and filteredList, and the adapter's openBillList points at one of those two lists. Coming back
 * from bill creation or from a bill screen triggers a fresh fetch.
 */
package `in`.co.ralsarix.instoresale

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import `in`.co.ralsarix.BHMerchantApp
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.R
import `in`.co.ralsarix.bpayupi.BPContactsActivity
import `in`.co.ralsarix.customized.BHEditText
import `in`.co.ralsarix.extensions.showAlert
import `in`.co.ralsarix.microsite.CallbackTextWatcher
import `in`.co.ralsarix.utils.ActivityRequestCode
import `in`.co.ralsarix.utils.SessionPrefs
import `in`.co.ralsarix.webservice.ApiClient
import `in`.co.ralsarix.webservice.EErrorType
import `in`.co.ralsarix.webservice.GeneralResponse
import `in`.co.ralsarix.webservice.IDeleteEmptyOrder
import `in`.co.ralsarix.webservice.IGetEmptyOrderList
import `in`.co.ralsarix.webservice.MerchantUserInfo
import `in`.co.ralsarix.webservice.RequestInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class OpenBillsActivity: BaseActivity(), IDeleteEmptyOrder, IGetEmptyOrderList {


    /**
     * Holds the bills from the last successful fetch. The adapter can point at this same list, so
     * clearing and refilling it in place changes what the grid shows.
     */
    private val mOrderList by lazy { ArrayList<InstoreBillModel>() }

    /**
     * Replaced by a new list on each non-empty search and kept until the next one, so a deleted
     * bill can also be removed from it.
     */
    private var filteredList = ArrayList<InstoreBillModel>()

    /**
     * Built lazily on first use, which is in onCreate when it is attached to the RecyclerView, and
     * starts out showing mOrderList.
     */
    private val openBillsAdapter by lazy {
        OpenBillsAdapter(mOrderList, ::adapterCallback)
    }

    /**
     * data is cast to Int and used as an index into openBillList, the list currently shown, which
     * may be the filtered one rather than mOrderList.
     */
    private fun adapterCallback(eab: EActionOnBill, data: Any?) {
        when (eab) {
            EActionOnBill.OPEN -> {
                val bill = openBillsAdapter.openBillList[data as Int]
                val intent = Intent(BHMerchantApp.appContext, InstoreAddedProductActivity::class.java)
                val bundle = Bundle()
                // The whole bill model is passed as a Serializable extra, and onActivityResult
                // reloads the list when that screen returns.
                bundle.putSerializable("Open_bill_number", bill)
                intent.putExtras(bundle)
                startActivityForResult(intent, ActivityRequestCode.OPEN_BILLS_BACK.code)
            }

            EActionOnBill.DELETE -> {
                // The cast lets data be used as an Int inside the confirm lambda. It throws if
                // data is not an Int.
                data as Int

                showConfirmDialog(BHMerchantApp.appContext.getString(R.string.alert),
                    BHMerchantApp.appContext.getString(R.string.confirm_delete_order_msg),
                    BHMerchantApp.appContext.getString(R.string.confirm), BHMerchantApp.appContext.getString(R.string.cancel)) {
                    showLoader()
                    SessionPrefs.runWithSession(OrderIdPayload(), this) { oip ->
                        oip.orderId = openBillsAdapter.openBillList[data].orderId ?: ""
                        // The order id also goes into the request params because
                        // onDeleteEmptyOrder reads params[0] to decide which bill to drop locally.
                        ApiClient.callApi(oip, this@OpenBillsActivity, RequestInfo("Order/DeleteEmptyOrder",
                            arrayOf(oip.orderId)))
                    }
                }
            }

            else -> {
            }
        }
    }

    /**
     * Chooses between the grid and a bundled empty-state page by looking only at mOrderList, so an
     * empty search result still shows the grid.
     */
    private fun conditionalNotifAdapter() {
        if (mOrderList.isEmpty()) {
            findViewById<RecyclerView>(R.id.obf_rv).visibility = View.GONE
            findViewById<WebView>(R.id.obf_wv).visibility = View.VISIBLE
            findViewById<WebView>(R.id.obf_wv).loadUrl("file:///android_asset/empty_order.html")
        } else {
            findViewById<RecyclerView>(R.id.obf_rv).visibility = View.VISIBLE
            findViewById<WebView>(R.id.obf_wv).visibility = View.GONE
            openBillsAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Matches order ids case-insensitively first and searches payer mobile numbers only when no
     * order id matches. For example, "98" that appears in no order id but does appear in a mobile
     * number such as "9876…" shows those bills. Empty input restores the full list.
     */
    private fun filter(value: String) {
        if (value.isEmpty()) {
            openBillsAdapter.openBillList = mOrderList
            openBillsAdapter.notifyDataSetChanged()
            return
        }

        run {
            filteredList = ArrayList()
            filteredList = ArrayList(mOrderList.filter {
                (it.orderId ?: "").contains(value, true)
            })

            // No order id matched, so search by the payer's mobile number instead
            if (filteredList.isEmpty()) {
                filteredList = ArrayList(mOrderList.filter {
                    (it.payerMobileNumber ?: "").contains(value, true)
                })
            }

            run {
                openBillsAdapter.openBillList = filteredList
                openBillsAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onGetEmptyOrderList(resp: InstoreBillModelResponse) {
        hideLoader()
        // The list is replaced only when responseCode is "1". Pointing the adapter back at
        // mOrderList drops any active filter even if the search box still holds text.
        if (resp.responseCode == "1") {
            mOrderList.clear()
            mOrderList.addAll(resp.orderList)
            openBillsAdapter.openBillList = mOrderList
        }
        // Runs for failed responses as well, so the current list is redrawn or the empty page is
        // shown.
        conditionalNotifAdapter()
    }

    override fun onDeleteEmptyOrder(resp: GeneralResponse, reqInfo: RequestInfo) {
        if (resp.responseCode == "1") {

            GlobalScope.launch(Dispatchers.Main) {
                val orderId = reqInfo.params[0] as String
                // Removal goes by order id rather than position because the lists may have changed
                // since the request was sent. An index of -1, meaning the bill is already gone, is
                // skipped.
                val orderIndex = mOrderList.indexOfFirst { it.orderId == orderId }
                if (orderIndex >= 0)
                    mOrderList.removeAt(orderIndex)

                // The bill is also removed here so it disappears when the adapter is showing
                // search results.
                val filterIndex = filteredList.indexOfFirst { it.orderId == orderId }
                if (filterIndex >= 0)
                    filteredList.removeAt(filterIndex)

                launch(Dispatchers.Main) {
                    conditionalNotifAdapter()
                    hideLoader()
                    showMessage(ContextCompat.getColor(this@OpenBillsActivity, R.color.white), resp.responseMessage,
                        "", -1) {}
                }
            }

        } else {
            hideLoader()
            showAlert(ContextCompat.getColor(this, R.color.colorPrimary), resp.responseMessage,
                getString(R.string.retry)) {
                showLoader()
                SessionPrefs.runWithSession(MerchantUserInfo(), this) { mui ->
                    ApiClient.callApi(mui, this@OpenBillsActivity)
                }
            }
        }
    }

    override fun onError(msg: String, typeE: EErrorType) {
        hideLoader()
        // A LOGIN_AGAIN error ends the session, while every other error type is only shown as a
        // message.
        if (typeE == EErrorType.LOGIN_AGAIN) {
            logoutUser()
        } else {
            showMessage(ContextCompat.getColor(this, R.color.white), msg, "", -1) {}
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads after creating a bill or returning from a bill screen, whatever the resultCode
        // was.
        if (requestCode == ActivityRequestCode.REGISTER_BILL.code || requestCode == ActivityRequestCode.OPEN_BILLS_BACK.code) {
            showLoader()
            SessionPrefs.runWithSession(MerchantUserInfo(), this) { mui ->
                ApiClient.callApi(mui, this@OpenBillsActivity)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.fragment_open_bills)
        findViewById<TextView>(R.id.title_toolbar_tv).text = getString(R.string.open_bills)
        findViewById<ImageButton>(R.id.bh_toolbar_start).setOnClickListener {
            onBackPressed()
        }
        findViewById<RecyclerView>(R.id.obf_rv).run {
            layoutManager = GridLayoutManager(this@OpenBillsActivity, 2)
            adapter = openBillsAdapter
        }

        findViewById<FloatingActionButton>(R.id.createNewBillBtn).setOnClickListener {
            startActivityForResult(Intent(this@OpenBillsActivity, BPContactsActivity::class.java)
                .apply {
                    putExtra("is_reg_bill", true)
                    // NO_HISTORY keeps the contacts screen off the back stack once the user leaves
                    // it.
                    flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                }, ActivityRequestCode.REGISTER_BILL.code)
        }

        findViewById<BHEditText>(R.id.searchEt).addTextChangedListener(
            CallbackTextWatcher {
                filter(it)
            })

        findViewById<SwipeRefreshLayout>(R.id.oca_sr).setOnRefreshListener {
            // The pull-to-refresh spinner is stopped at once and the app's own loader is shown in
            // its place.
            findViewById<SwipeRefreshLayout>(R.id.oca_sr).isRefreshing = false
            showLoader()
            SessionPrefs.runWithSession(MerchantUserInfo(), this) { mui ->
                ApiClient.callApi(mui, this@OpenBillsActivity)
            }
        }

        // Loads the initial list when the screen is created.
        showLoader()
        SessionPrefs.runWithSession(MerchantUserInfo(), this) { mui ->
            ApiClient.callApi(mui, this@OpenBillsActivity)
        }
    }
}
