/*
 * Shows a merchant's requested report downloads in three tabs: transaction, settlement and promo.
 * onCreate installs the toolbar, builds the tabs in initUI, then calls
 * getAllDownloadedRequestReports, which reads the stored authorization and asks ApiClient for the
 * report list, passing this class as the ServiceSelectListener. The result arrives in
 * onServiceSelect, which sorts the items into three lists by reportTypeId and only then creates
 * the pager adapter over those lists. reportError and non-success responses end the progress
 * display and show the message instead. initUI must run before setUpViewPager, because the adapter
 * and the tab listeners use the tabLayout and viewPager it assigns.
 */
package `in`.co.ralsarix.reports

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.R
import `in`.co.ralsarix.AppPreferences
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.webservice.ApiClient
import `in`.co.ralsarix.webservice.ErrorListener
import `in`.co.ralsarix.webservice.ServiceSelectListener
import `in`.co.ralsarix.webservice.SessionStatus
import `in`.co.ralsarix.services.ListReportItem
import `in`.co.ralsarix.services.ReportRequestResponse
import java.io.Serializable
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DownloadedReportsActivity : BaseActivity(), ServiceSelectListener, Serializable {
    private lateinit var adapter: ReportsPagerAdapter
    private lateinit var viewPager: ViewPager
    private lateinit var tabLayout: TabLayout
    private var promoReportList: ArrayList<ListReportItem> = ArrayList()
    private var settlementReportList: ArrayList<ListReportItem> = ArrayList()
    private var transactionReportList: ArrayList<ListReportItem> = ArrayList()
    /**
     * These three report type ids decide which list a returned item joins; an item whose
     * reportTypeId matches none of them is not shown in any tab.
     */
    private var PROMO_CONST = 53001
    private var SETTLEMENT_CONST = 53002
    private var TRANSACTION_CONST = 53003

    private lateinit var dashboardToolbar: Toolbar
    private lateinit var bhToolbarStart: ImageButton
    private lateinit var titleToolbarTv: BHTextView

    private fun initUI() {
        bhToolbarStart = findViewById(R.id.bh_toolbar_start)
        bhToolbarStart.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                onBackPressed()
            }
        })
        titleToolbarTv = findViewById(R.id.title_toolbar_tv)
        titleToolbarTv.text = resources.getString(R.string.download_reports_history)
        titleToolbarTv.setTextColor(Color.WHITE)
        viewPager = findViewById(R.id.mViewPager)
        tabLayout = findViewById(R.id.mTabs)
        tabLayout.addTab(tabLayout.newTab().also { it.text = "TRANSACTION" })
        tabLayout.addTab(tabLayout.newTab().also { it.text = "SETTLEMENT" })
        tabLayout.addTab(tabLayout.newTab().also { it.text = "PROMO" })
        // With a limit equal to the tab count (three), every page stays created while the user
        // switches tabs, so no page is rebuilt on a swipe.
        viewPager.offscreenPageLimit = tabLayout.tabCount
    }

    private fun setUpViewPager() {
        // The lists are passed in the same order as the tabs added in initUI (transaction,
        // settlement, promo), so page positions line up with tab positions.
        adapter = ReportsPagerAdapter(
            supportFragmentManager,
            transactionReportList,
            settlementReportList,
            promoReportList,
            tabLayout.tabCount,
            this
        )
        viewPager.adapter = adapter
        // Swipes on the pager move the tab indicator, and the tab listener below moves the pager,
        // keeping the two in step in both directions.
        viewPager.addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(tabLayout)
        )
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            // Selecting or reselecting a tab puts the pager on that tab's page.
            override fun onTabReselected(tab: TabLayout.Tab) {
                viewPager.currentItem = tabLayout.selectedTabPosition
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                viewPager.currentItem = tab.position
            }
        })
    }


    /*** Get all downloaded report requested by merchant ***/
    fun getAllDownloadedRequestReports() {
        // The progress display started here is hidden in onServiceSelect or reportError once the
        // service answers.
        showProgress()
        AppPreferences.getAuthorization { map ->
            if (map != null) {
                // A missing userid or merchantid key becomes an empty string, and the request is
                // still sent with it.
                val userIdStr = map["userid"] ?: ""
                val merchantIdStr = map["merchantid"] ?: ""
                val merchantUserDetails = ReportRequestResponse().apply {
                    userId = userIdStr
                    merchantId = merchantIdStr
                }
                // ApiClient reports back through onServiceSelect on success and reportError on
                // failure.
                ApiClient.getDownloadedReports(merchantUserDetails, this)
            } else {
                // Launching on Dispatchers.Main puts the error handling on the main thread
                // whatever thread the authorization callback uses.
                GlobalScope.launch(Dispatchers.Main) {
                    ErrorListener.handleErrorResponse(
                        this@DownloadedReportsActivity,
                        getString(R.string.no_authentication_error)
                    )
                }
            }
        }
    }

    /**
     * Receives the report list; a responseCode of "1" counts as success, and any other code shows
     * responseMessage.
     */
    override fun onServiceSelect(reportRequest: ReportRequestResponse) {
        val status = reportRequest.responseCode
        val statusMsg = reportRequest.responseMessage
        if (status == "1") {
            val dataList = reportRequest.listReportRequest
            val size = dataList.size
            // Each item is copied field by field into a new ListReportItem and appended to one
            // list by type id. For example, items with ids 53003, 53001 and 53009 give one
            // transaction entry, one promo entry, and the third is dropped.
            for (i in 0 until size) {
                // A new object is made for every item, so no two list entries share an instance;
                // for an unmatched type id it is simply discarded.
                val itemData = ListReportItem()
                if (dataList[i].reportTypeId == PROMO_CONST) {
                    itemData.merchantId = dataList[i].merchantId
                    itemData.userId = dataList[i].userId
                    itemData.requestDate = dataList[i].requestDate
                    itemData.fromDate = dataList[i].fromDate
                    itemData.toDate = dataList[i].toDate
                    itemData.reportId = dataList[i].reportId
                    itemData.reportTypeId = dataList[i].reportTypeId
                    itemData.reportName = dataList[i].reportName
                    itemData.frequencyId = dataList[i].frequencyId
                    itemData.status = dataList[i].status
                    itemData.referenceNumber = dataList[i].referenceNumber
                    promoReportList.add(itemData)
                } else if (dataList[i].reportTypeId == SETTLEMENT_CONST) {
                    itemData.merchantId = dataList[i].merchantId
                    itemData.userId = dataList[i].userId
                    itemData.requestDate = dataList[i].requestDate
                    itemData.fromDate = dataList[i].fromDate
                    itemData.toDate = dataList[i].toDate
                    itemData.reportId = dataList[i].reportId
                    itemData.reportTypeId = dataList[i].reportTypeId
                    itemData.reportName = dataList[i].reportName
                    itemData.frequencyId = dataList[i].frequencyId
                    itemData.status = dataList[i].status
                    itemData.referenceNumber = dataList[i].referenceNumber
                    settlementReportList.add(itemData)
                } else if (dataList[i].reportTypeId == TRANSACTION_CONST) {
                    itemData.merchantId = dataList[i].merchantId
                    itemData.userId = dataList[i].userId
                    itemData.requestDate = dataList[i].requestDate
                    itemData.fromDate = dataList[i].fromDate
                    itemData.toDate = dataList[i].toDate
                    itemData.reportId = dataList[i].reportId
                    itemData.reportTypeId = dataList[i].reportTypeId
                    itemData.reportName = dataList[i].reportName
                    itemData.frequencyId = dataList[i].frequencyId
                    itemData.status = dataList[i].status
                    itemData.referenceNumber = dataList[i].referenceNumber
                    transactionReportList.add(itemData)
                }

            }

            // The adapter is created only after all three lists are filled, so each page starts
            // with complete data; on a non-success response no adapter is attached.
            setUpViewPager()
            hideProgress()
        } else {
            hideProgress()
            showMessage(statusMsg)
        }
    }

    /**
     * Service errors end the loading state and show the message text.
     */
    override fun reportError(msg: String, typeE: SessionStatus) {
        hideProgress()
        showMessage(msg)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // finish is called after the default back handling so the activity closes even if that
        // handling does not finish it.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_downloaded_reports)
        dashboardToolbar = findViewById(R.id.dashboard_toolbar)
        setSupportActionBar(dashboardToolbar)
        initUI()
        // The report request starts only after initUI, since the success path builds the pager
        // from the views assigned there.
        getAllDownloadedRequestReports()
    }
}
