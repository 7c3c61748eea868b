/*
 * Shows the signed-in merchant user's service requests in a list and lets the user filter them by
 * category. onCreate sets the layout and calls initUI to wire the toolbar, the filter panel and
 * the RecyclerView. It then calls hitApi, which reads the stored user details and passes this
 * activity to fetchServiceRequests as the callback. A successful load appends the rows to
 * mItemList, shows them and adds one filter entry per category. A filter tap hides the panel and
 * gives the adapter either the full list or only the matching items.
 */
package `in`.co.ralsarix.services

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.AppPreferences
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.utils.groupByColumn
import `in`.co.ralsarix.webservice.AlertHelper
import `in`.co.ralsarix.webservice.EErrorType
import `in`.co.ralsarix.webservice.IServiceRequestCallback
import `in`.co.ralsarix.webservice.MerchantUserInfo
import `in`.co.ralsarix.webservice.fetchServiceRequests
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ViewServiceActivity : BaseActivity(), IServiceRequestCallback {

    /**
     * Created on first access, which is when initUI attaches it to the RecyclerView.
     */
    private val mAdapter by lazy { ViewServiceAdapter() }
    /**
     * Holds every loaded item and is never filtered itself: success appends to it and
     * filterCallback reads from it, so repeated successes accumulate rows.
     */
    private val mItemList = mutableListOf<ItemViewService>()

    private fun hitApi() {
        showProgress()
        AppPreferences.getUserDetails {
            // Without user details the method shows an alert and returns without calling
            // fetchServiceRequests, so neither callback runs.
            if (it == null) {
                GlobalScope.launch(Dispatchers.Main) {
                    AlertHelper.showAlert(
                        this@ViewServiceActivity,
                        getString(R.string.no_authentication_error)
                    )
                }
                return@getUserDetails
            }
            // A missing key becomes an empty string instead of stopping the request.
            val merchantId = it["merchantid"] ?: ""
            val userId = it["userid"] ?: ""
            val userDetails = MerchantUserInfo().apply {
                this.merchantId = merchantId
                this.userId = userId
            }
            // The result comes back through onServiceRequestSuccess or onError on this activity.
            fetchServiceRequests(userDetails, this@ViewServiceActivity)
        }
    }

    private fun initUI() {
        findViewById<ImageButton>(R.id.bh_toolbar_start)
            .setOnClickListener {
                finish()
            }

        findViewById<BHTextView>(R.id.title_toolbar_tv).setText(
            getString(R.string.service_requested)
        )

        // The end button opens the filter panel, and a tap on vs_filter_vw closes it again.
        findViewById<ImageButton>(R.id.bh_toolbar_end)
            .setOnClickListener {
                findViewById<LinearLayout>(R.id.vs_filter_ll)
                    .visibility = View.VISIBLE
            }
        findViewById<View>(R.id.vs_filter_vw).setOnClickListener {
            findViewById<LinearLayout>(R.id.vs_filter_ll)
                .visibility = View.GONE
        }

        findViewById<RecyclerView>(R.id.vs_rv).apply {
            layoutManager = LinearLayoutManager(
                this@ViewServiceActivity, LinearLayoutManager.VERTICAL, false
            )
            adapter = this@ViewServiceActivity.mAdapter
        }
        // The "All" entry is added before any categories, so it always comes first in the panel.
        addView(arrayOf("All"))
    }

    private fun addView(args: Array<String>) {
        for (param in args) {
            val itemView: View = View.inflate(this, R.layout.item_filter, null)
            val filterTv = itemView.findViewById<TextView>(R.id.filter_tv).apply {
                this.text = param
                // The tag holds the same string as the label, and the click listener reads it back
                // as the filter value.
                this.tag = param
                this.setOnClickListener {
                    val str: String = it.tag as String
                    filterCallback(str)
                }
            }
            findViewById<LinearLayout>(R.id.vs_filter_ll).addView(itemView)
        }
    }

    private fun filterCallback(filter: String) {
        findViewById<LinearLayout>(R.id.vs_filter_ll)
            .visibility = View.GONE
        // For example, items with categories A, B and A and the filter "A" leave the two A items;
        // "All" passes mItemList itself.
        if (filter == "All") {
            mAdapter.setItems(mItemList)
            return
        }
        val filtered = mutableListOf<ItemViewService>()
        for (iW in mItemList) {
            if (iW.category == filter) {
                filtered.add(iW)
            }
        }
        mAdapter.setItems(filtered)
    }

    override fun onServiceRequestSuccess(resp: ViewServiceResponse) {
        hideProgress()
        // Any response code other than "1" is treated as a failure: its message is shown and the
        // list stays unchanged.
        if (resp.responseCode != "1") {
            showMessage(resp.responseMessage)
            return
        }
        // The category grouping is built off the main thread on a copy, and the shared list, the
        // adapter and filter views are touched only back on Dispatchers.Main.
        GlobalScope.launch {
            val loaded = mItemList.toMutableList().apply { addAll(resp.requestList) }
            // distinct categories of the loaded items, offered as filters
            val categories = loaded.groupByColumn { it.category }
            GlobalScope.launch(Dispatchers.Main) {
                mItemList.addAll(resp.requestList)
                mAdapter.setItems(mItemList)
                // The categories are added after the entries already in the panel.
                addView(categories.toTypedArray())
            }
        }
    }

    override fun onError(msg: String, typeE: EErrorType) {
        // An error hides the progress and shows the message but keeps the items and filters
        // already loaded.
        hideProgress()
        showMessage(msg)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initUI looks up views, and the adapter is attached before
        // hitApi can deliver results.
        setContentView(R.layout.activity_view_service)
        initUI()
        hitApi()
    }
}
