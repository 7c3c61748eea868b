package `in`.co.ralsarix.analytics

import android.view.View
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.LineChart
import `in`.co.ralsarix.AppTest
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHTextView
import org.junit.Assert.assertEquals
import org.junit.Test
import stubserver.DashboardApi

/** Revenue analytics (shared/jobs.md 07, job 17): the stand-in's figures per mode, terminal and day. */
class RevenueTest : AppTest() {

    @Test
    fun lastFiveDaysPerModeTerminalAndDay() {
        val merchant = loginAsMerchant()
        // Worked numbers: today T1 has 120 and 30, T2 has 50 two days back, and T3 has 20 four
        // days back. A 999 sale ten days back falls outside the window. The chart, oldest day
        // first, reads 20, 0, 50, 0, 150, and three terminals give "1 of 3".
        DashboardApi.addTransaction(server.store(), merchant.merchantId, 22002, 120.0).tid = "T1"
        DashboardApi.addTransaction(server.store(), merchant.merchantId, 22003, 30.0).tid = "T1"
        DashboardApi.addTransaction(server.store(), merchant.merchantId, 22002, 50.0).apply {
            tid = "T2"; time -= 2 * 86_400_000L
        }
        DashboardApi.addTransaction(server.store(), merchant.merchantId, 22022, 20.0).apply {
            tid = "T3"; time -= 4 * 86_400_000L
        }
        DashboardApi.addTransaction(server.store(), merchant.merchantId, 22002, 999.0).time -= 10 * 86_400_000L
        val activity = launch(AnalyticsV2Activity::class.java).get()
        val count = activity.findViewById<BHTextView>(R.id.ia_content_count_tv)
        idleUntil("the terminal pages") { count.text.isNotEmpty() }
        assertEquals("1 of 3", count.text.toString())

        val summary = activity.findViewById<RecyclerView>(R.id.ia_rv).adapter!!
        assertEquals(3, summary.itemCount)
        val days = activity.findViewById<LineChart>(R.id.ia_line_chart).data.getDataSetByIndex(0).values
        assertEquals(listOf(20f, 0f, 50f, 0f, 150f), days.map { it.y })

        // The arrows page through the terminals; the arrow at an end hides.
        val left = activity.findViewById<ImageButton>(R.id.ia_left_ib)
        val right = activity.findViewById<ImageButton>(R.id.ia_right_ib)
        // On the first page the left arrow is INVISIBLE, so it keeps its space. Each right click
        // moves one page, and on the last page the right arrow hides.
        assertEquals(View.INVISIBLE, left.visibility)
        right.performClick()
        assertEquals("2 of 3", count.text.toString())
        assertEquals(View.VISIBLE, left.visibility)
        right.performClick()
        assertEquals("3 of 3", count.text.toString())
        assertEquals(View.INVISIBLE, right.visibility)
    }

    @Test
    fun withTwoTerminalsTheArrowsLeadBackAndForth() {
        // With two terminals each page is an end, so this checks that moving away from an end
        // makes the hidden arrow show again.
        val merchant = loginAsMerchant()
        DashboardApi.addTransaction(server.store(), merchant.merchantId, 22002, 120.0).tid = "T1"
        DashboardApi.addTransaction(server.store(), merchant.merchantId, 22002, 50.0).tid = "T2"
        val activity = launch(AnalyticsV2Activity::class.java).get()
        val count = activity.findViewById<BHTextView>(R.id.ia_content_count_tv)
        idleUntil("the terminal pages") { count.text.isNotEmpty() }
        assertEquals("1 of 2", count.text.toString())

        val left = activity.findViewById<ImageButton>(R.id.ia_left_ib)
        val right = activity.findViewById<ImageButton>(R.id.ia_right_ib)
        right.performClick()
        assertEquals("2 of 2", count.text.toString())
        assertEquals(View.VISIBLE, left.visibility)
        left.performClick()
        assertEquals("1 of 2", count.text.toString())
        assertEquals(View.VISIBLE, right.visibility)
    }
}
