/*
 * Loads the report masters once, sorts them by reportTypeId into three lists and only then gives
 * them to ReportRecordsPagerAdapter, so the pager is empty until the reply arrives. The tabs and
 * the pager follow each other both ways. A tap in a tab calls chooseFrequency, which lists the
 * DateFrequency values. A custom period asks for a from date and then a to date. request builds
 * the ReportRequest, and its reply is shown in onServiceResult. Failures go to reportError, where
 * LOGIN_AGAIN logs out.
 */
package `in`.co.ralsarix.reports

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import `in`.co.ralsarix.AppPreferences
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.services.ReportMaster
import `in`.co.ralsarix.services.ReportMasterResponse
import `in`.co.ralsarix.services.ReportRequest
import `in`.co.ralsarix.webservice.ApiClient
import `in`.co.ralsarix.webservice.DateFrequency
import `in`.co.ralsarix.webservice.MerchantUserInfo
import `in`.co.ralsarix.webservice.ServiceItemListener
import `in`.co.ralsarix.webservice.ServiceResultListener2
import `in`.co.ralsarix.webservice.SessionStatus
import java.util.Calendar

/**
 * Request Report: the reports that can be asked for, in the TRANSACTION, SETTLEMENT and PROMO tabs
 * (ReportRecordsPagerAdapter). Picking one asks for its period (a DateFrequency; a custom one
 * asks for both dates) and requests it; it then shows in the downloaded reports.
 */
class RequestReportActivity : BaseActivity(), ServiceItemListener, ServiceResultListener2 {

    /**
     * These three lists are filled only in onServiceItem, which appends to them. Each is handed to
     * one tab.
     */
    private val transactionList = ArrayList<ReportMaster>()
    private val settlementList = ArrayList<ReportMaster>()
    private val promoList = ArrayList<ReportMaster>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This reuses the downloaded-reports layout, with its tabs and pager.
        setContentView(R.layout.activity_downloaded_reports)
        setSupportActionBar(findViewById<Toolbar>(R.id.dashboard_toolbar))
        findViewById<ImageButton>(R.id.bh_toolbar_start).setOnClickListener { finish() }
        findViewById<BHTextView>(R.id.title_toolbar_tv).apply {
            text = getString(R.string.svc_request_report)
            setTextColor(Color.WHITE)
        }
        val tabLayout = findViewById<TabLayout>(R.id.mTabs)
        // The tabs are added in the same order as the three lists passed to the pager adapter:
        // transaction, settlement, promo.
        for (title in arrayOf("TRANSACTION", "SETTLEMENT", "PROMO")) tabLayout.addTab(tabLayout.newTab().setText(title))
        val viewPager = findViewById<ViewPager>(R.id.mViewPager)
        // Linking both ways lets a swipe select the tab and a tab tap move the pager.
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        tabLayout.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(viewPager))
        showProgress()
        AppPreferences.getUserDetails {
            // If the user details are missing, empty merchant and user ids are sent.
            ApiClient.getReportMasters(MerchantUserInfo(it?.get("merchantid") ?: "", it?.get("userid") ?: ""), this)
        }
    }

    override fun onServiceItem(response: ReportMasterResponse) {
        hideProgress()
        if (response.responseCode != "1") {
            showMessage(response.responseMessage)
            return
        }
        for (report in response.listReportMaster) {
            // Only the three type ids in the companion object are kept. Reports of any other type
            // are dropped.
            when (report.reportTypeId) {
                TRANSACTION -> transactionList.add(report)
                SETTLEMENT -> settlementList.add(report)
                PROMO -> promoList.add(report)
            }
        }
        // The adapter is set only after the lists are filled. The 3 is the page count, one per
        // list.
        findViewById<ViewPager>(R.id.mViewPager).adapter =
            ReportRecordsPagerAdapter(supportFragmentManager, transactionList, settlementList, promoList, 3)
    }

    /** Asks for the period of the report, then requests it. */
    fun chooseFrequency(report: ReportMaster) {
        // The dialog items follow the order of values(), so `which` indexes straight back into the
        // same array.
        val frequencies = DateFrequency.values()
        AlertDialog.Builder(this)
            .setTitle(report.reportName)
            .setItems(frequencies.map { it.frequencyName }.toTypedArray()) { _, which ->
                val frequency = frequencies[which]
                if (frequency == DateFrequency.CUSTOM_DATE) {
                    // The from date is picked first, then the to date. The request goes out only
                    // after both are picked. Cancelling either dialog does not call its listener,
                    // so nothing is sent.
                    pickDate { from -> pickDate { to -> request(report, frequency, from, to) } }
                } else {
                    // Other periods send empty dates, so only frequencyId describes the period.
                    request(report, frequency, "", "")
                }
            }
            .show()
    }

    private fun pickDate(onPicked: (String) -> Unit) {
        val today = Calendar.getInstance()
        DatePickerDialog(this, { _, year, month, day ->
            onPicked(String.format("%04d-%02d-%02d", year, month + 1, day))
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).apply {
            // The picker stops at today, so future dates cannot be chosen.
            datePicker.maxDate = today.timeInMillis
        }.show()
    }

    private fun request(report: ReportMaster, frequency: DateFrequency, from: String, to: String) {
        showProgress()
        AppPreferences.getUserDetails {
            val request = ReportRequest().apply {
                merchantId = it?.get("merchantid") ?: ""
                userId = it?.get("userid") ?: ""
                reportId = report.reportId.toString()
                frequencyId = frequency.frequencyId.toString()
                fromDate = from
                toDate = to
            }
            ApiClient.requestReport(request, this)
        }
    }

    override fun onServiceResult(response: ReportRequest) {
        hideProgress()
        // The server's message is shown whatever the response code.
        showMessage(response.responseMessage)
    }

    override fun reportError(msg: String, errorType: SessionStatus) {
        hideProgress()
        if (errorType == SessionStatus.LOGIN_AGAIN) logout() else showMessage(msg)
    }

    companion object {
        /**
         * These type ids sort the report masters into the PROMO, SETTLEMENT and TRANSACTION tabs.
         */
        private const val PROMO = 53001
        private const val SETTLEMENT = 53002
        private const val TRANSACTION = 53003
    }
}
