/*
 * Shows a searchable customer list fetched from the server and opens an account screen for the
 * customer tapped. initUI sets up the toolbar, recycler and search view, then refresh has
 * UserProvider attach the user to a MerchantUserInfo request, and ApiClient reports back through
 * onCustomerListSuccess or onError. A successful reply replaces customerList on the main thread.
 * Each search edit filters a copy of that list in a coroutine and hands the result to the adapter.
 * Coming back from the account screen fetches the list again.
 */
package `in`.co.ralsarix.bpayupi

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.DialogHelper
import `in`.co.ralsarix.R
import `in`.co.ralsarix.utils.ActivityRequestCode
import `in`.co.ralsarix.utils.UserProvider
import `in`.co.ralsarix.utils.hideKeyboard
import `in`.co.ralsarix.webservice.ApiClient
import `in`.co.ralsarix.webservice.EErrorType
import `in`.co.ralsarix.webservice.ICustomerListCallback
import `in`.co.ralsarix.webservice.MerchantUserInfo
import kotlinx.android.synthetic.main.activity_bp_contact_list.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch


class BPCustomerListActivity : BaseActivity(), SearchView.OnQueryTextListener, ICustomerListCallback {

    /**
     * Holds the full list from the server; searches filter copies of it and never shrink it.
     */
    private val customerList = mutableListOf<PhoneDetails>()
    /**
     * The adapter is built on first access, which happens in initUI.
     */
    private val adapterLazy = lazy {
        BPContactAdapter(customerList, ::itemClicked)
    }

    private val adapter by adapterLazy

    /**
     * Keeps the latest filtering coroutine so that a newer keystroke can cancel the older one.
     */
    private var searchJob: Job? = null

    private fun initUI() {
        bh_toolbar_start.setOnClickListener { finish() }
        title_toolbar_tv.text = getString(R.string.customer_khata)
        bcp_rv.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        bcp_rv.adapter = adapter
        abcl_sv.queryHint = getString(R.string.search_by_customer_name)
        abcl_sv.isActivated = true
        abcl_sv.onActionViewExpanded()
        abcl_sv.clearFocus()
        abcl_sv.setOnQueryTextListener(this)
        abcl_sv.setOnClickListener {
            abcl_sv.setIconified(false)
        }
        // Swipe-to-refresh only clears its spinner and does not reload the list.
        abcl_srl.setOnRefreshListener {
            abcl_srl.isRefreshing = false
        }
        refresh()
    }

    private fun refresh() {
        // The progress shown here is hidden in onCustomerListSuccess or onError.
        showProgress()
        UserProvider.addUserInRequest(MerchantUserInfo(), this) { ui ->
            ApiClient.getCustomerList(ui, this@BPCustomerListActivity)
        }

    }

    /**
     * The tapped customer goes to the account screen as the "detail" extra, under the
     * customer-list request code that onActivityResult checks.
     */
    private fun itemClicked(item: PhoneDetails) {
        val accountIntent = Intent(this, BPCustomerAccountActivity::class.java)
        accountIntent.putExtra("detail", item)
        startActivityForResult(accountIntent, ActivityRequestCode.INTENT_CUSTOMER_LIST.code)
    }

    override fun onCustomerListSuccess(resp: BPCustomerListResponse) {
        // Only status "1" loads the list; any other status shows the server's message.
        if (resp.status == "1") {
            // The list contents are replaced and the adapter notified together on
            // Dispatchers.Main, so the list never changes between a layout and its notify.
            GlobalScope.launch {
                launch(Dispatchers.Main) {
                    customerList.clear()
                    customerList.addAll(resp.custList)
                    hideProgress()
                    adapter.notifyDataSetChanged()
                }
            }
        } else {
            hideProgress()
            showMessage(resp.message)
        }
    }

    override fun onError(msg: String, typeE: EErrorType) {
        hideProgress()
        showMessage(msg)
        // LOGIN_AGAIN ends the session; any other error offers a retry dialog that calls refresh.
        if (typeE == EErrorType.LOGIN_AGAIN) {
            forceLogout()
        } else {
            DialogHelper.AlertDialogHelper.showAlert(
                this,
                ContextCompat.getColor(this, R.color.white),
                msg,
                getString(R.string.retry)
            ) { refresh() }
        }
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // The copy is taken on the main thread, so the background filter does not read
        // customerList while a success reply is refilling it.
        val snapshot = customerList.toList()
        searchJob?.cancel()
        searchJob = GlobalScope.launch {
            // Numeric queries search the mobile number, anything else the customer name
            val listOfCustomers =
                if (newText != null && newText.isNotEmpty()) {
                    try {
                        // The parse only decides the field: "98" parses and searches mobile
                        // numbers, while "ra" throws and searches names.
                        newText.toInt()
                        snapshot.filter { it.payerMobileNumber.contains(newText, true) }
                    } catch (t: Exception) {
                        snapshot.filter { it.customerName.contains(newText, true) }
                    }
                } else {
                    // A null or empty query shows the full list again.
                    customerList
                }
            // filter builds a new list, so customerList keeps every customer and each later query
            // filters the full set again. The adapter takes it on the main thread with its notify.
            launch(Dispatchers.Main) {
                adapter.list = listOfCustomers
                adapter.notifyDataSetChanged()
            }
        }
        // Returning true marks the change as handled.
        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Submitting only hides the keyboard, because filtering already ran on each change.
        hideKeyboard(this)
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The list is fetched again whatever the result code was.
        if (requestCode == ActivityRequestCode.INTENT_CUSTOMER_LIST.code) {
            UserProvider.addUserInRequest(MerchantUserInfo(), this) { ui ->
                ApiClient.getCustomerList(ui, this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initUI, because the synthetic view properties look up
        // views in it.
        setContentView(R.layout.activity_bp_contact_list)
        initUI()
    }
}
