/*
 * Opens the dashboard's analytics and settlement sections over seeded sales and checks their
 * figures, chart series, insight cards and report request. sales() puts three sales in the current
 * window and one 30 days back, which none of the expected totals include. Views are looked up
 * again inside each wait, because they exist only once the section has been opened and its replies
 * drawn.
 */
package `in`.co.ralsarix.analyticsnew

import android.view.View
import android.widget.LinearLayout
import com.github.mikephil.charting.charts.BarChart
import `in`.co.ralsarix.AppTest
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHRadioButton
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.dashboard.DashboardAction
import `in`.co.ralsarix.dashboard.DashboardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.DashboardApi
import stubserver.ServicesApi

/** Business and settlement analytics, report requests (shared/jobs.md 07, jobs 18-20). */
class AnalyticsInsightTest : AppTest() {

    /**
     * Worked numbers: today there are 100 (online group, with issuer and product), 40 and 60, plus
     * 300 thirty days back. This gives 1 online sale worth ₹ 100.00 and 3 sales worth ₹ 200.00 in
     * total. The value chart's bars read 160 for code 22002 (100 + 60), 40 for 22003, then 0.
     */
    private fun sales(merchantId: String) {
        val store = server.store()
        DashboardApi.addTransaction(store, merchantId, 22002, 100.0).apply {
            group = DashboardApi.GROUP_ONLINE; orderModeId = DashboardApi.ONLINE; issuer = "HDFC"; products = listOf("Masala Tea")
        }
        DashboardApi.addTransaction(store, merchantId, 22003, 40.0).products = listOf("Samosa")
        DashboardApi.addTransaction(store, merchantId, 22002, 60.0).group = DashboardApi.GROUP_COLLECT
        DashboardApi.addTransaction(store, merchantId, 22002, 300.0).time -= 30 * 86_400_000L
    }

    @Test
    fun businessAnalyticsWithValueAndCountCharts() {
        sales(loginAsMerchant().merchantId)
        val activity = launch(DashboardActivity::class.java).get()
        activity.findViewById<View>(R.id.sb_analytics_tv).performClick()
        val online = { activity.findViewById<BHTextView?>(R.id.onlineCount) }
        idleUntil("the analytics figures") { online()?.text?.isNotEmpty() == true }
        assertEquals("1", online()!!.text.toString())
        assertEquals("₹ 100.00", activity.findViewById<BHTextView>(R.id.onlineValue).text.toString())
        assertEquals("3", activity.findViewById<BHTextView>(R.id.totalTransactions).text.toString())
        assertEquals("₹ 200.00", activity.findViewById<BHTextView>(R.id.totalRupees).text.toString())

        val chart = activity.findViewById<BarChart>(R.id.chart1)
        assertEquals(listOf(160f, 40f, 0f), chart.data.getDataSetByIndex(0).values.map { it.y })
        // Switching to counts redraws the same chart as 2, 1 and 0 and changes the vertical axis
        // label.
        activity.findViewById<BHRadioButton>(R.id.countRadio).performClick()
        assertEquals(listOf(2f, 1f, 0f), chart.data.getDataSetByIndex(0).values.map { it.y })
        assertEquals(activity.getString(R.string.value_in_count), activity.findViewById<VerticalTextView>(R.id.chartYAxisLabel).text)

        // The online insights: top issuer and product of the online sales.
        idleUntil("the insight cards") { activity.findViewById<View?>(R.id.subItemRV) != null }
        // Gathers the text of every TextView under the card list, depth first, so the check does
        // not depend on which card or row shows the issuer and product.
        val texts = mutableListOf<String>()
        fun collect(v: View) {
            if (v is android.widget.TextView) texts.add(v.text.toString())
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        val cards = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.subItemRV)
        // The list is measured at 1080 px wide and at most 2000 px high and then laid out, so its
        // cards are bound before being read.
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        cards.layout(0, 0, 1080, cards.measuredHeight)
        collect(cards)
        assertTrue(texts.toString(), texts.containsAll(listOf("HDFC", "Masala Tea")))
    }

    @Test
    fun aFailedInsightsRequestHidesTheLoader() {
        // A sale with no issuer is one the stand-in cannot summarise: its insights answer 500.
        DashboardApi.addTransaction(server.store(), loginAsMerchant().merchantId, 22002, 100.0).issuer = null
        val activity = launch(DashboardActivity::class.java).get()
        activity.findViewById<View>(R.id.sb_analytics_tv).performClick()
        // idleUntilQuiet waits until no call has been in flight for several rounds, so the 500
        // reply has been handled before checking that no dialog is still showing.
        idleUntilQuiet()
        assertFalse(ShadowDialog.getShownDialogs().any { it.isShowing })
    }

    @Test
    fun settlementAnalyticsAndItsReportRequest() {
        sales(loginAsMerchant().merchantId)
        val activity = launch(DashboardActivity::class.java).get()
        // OPEN_SETTLEMENT opens the settlement section without a tap. Child 1 of the rows is
        // expected to be Pending, holding all three current sales.
        activity.actionDashboard(DashboardAction.OPEN_SETTLEMENT)
        val rows = { activity.findViewById<LinearLayout?>(R.id.sc_rows_ll) }
        idleUntil("the settlement figures") { (rows()?.childCount ?: 0) > 0 }
        assertEquals("Pending", rows()!!.getChildAt(1).findViewById<BHTextView>(R.id.irs_title_tv).text.toString())
        assertEquals("3", rows()!!.getChildAt(1).findViewById<BHTextView>(R.id.irs_count_tv).text.toString())
        assertEquals("₹ 200.00", activity.findViewById<BHTextView>(R.id.sc_total_amount_tv).text.toString())

        // The report button starts DownloadTransactionReportActivity with reportId 2. Requesting
        // there must finish the screen and add exactly one report with that id to the merchant's
        // record in the services area.
        activity.findViewById<View>(R.id.sendReportBttn).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(DownloadTransactionReportActivity::class.java.name, next.component!!.className)
        assertEquals(2, next.getIntExtra("reportId", 0))
        val report = launch(DownloadTransactionReportActivity::class.java, next).get()
        report.findViewById<View>(R.id.dtr_request_btn).performClick()
        idleUntil("the request") { report.isFinishing }
        val listed = server.store().area(ServicesApi.Services::class.java).merchants.values.single().reports
        assertEquals(1, listed.size)
        assertEquals(2, listed[0].get("reportId").asInt)
    }
}
