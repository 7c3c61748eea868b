/*
 * Exercises the report request screen and the downloaded reports screen, each a ViewPager of
 * report lists behind tabs. page reads the names shown on one pager page by finding its fragment
 * through the tag FragmentPagerAdapter gives it. select switches tabs and idles the main looper,
 * so the page is attached before page reads it. Requests and downloaded reports live in the test
 * server's services area for the merchant; reports reads them and seeds them.
 */
package `in`.co.ralsarix.reports

import android.app.AlertDialog
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import `in`.co.ralsarix.AppTest
import `in`.co.ralsarix.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import stubserver.ServicesApi

/** Requesting reports and the downloaded reports by type (jobs.md 06, J13 and J14). */
class ReportsTest : AppTest() {

    /**
     * Returns the server's mutable list itself: tests add to it before launch and read the app's
     * request from it afterwards.
     */
    private fun reports(merchantId: String) = server.store().area(ServicesApi.Services::class.java).of(merchantId).reports

    /** The names shown on the pager's page at position (FragmentPagerAdapter's tag for it). */
    private fun page(screen: FragmentActivity, position: Int): List<String> {
        // The tag is the one FragmentPagerAdapter gives its pages; the fragment exists only once
        // its page has been created, hence the !! and the idle in select.
        val list = screen.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.mViewPager}:$position")!!
            .requireView().findViewById<RecyclerView>(R.id.report_list_rv)
        // Reads only the rows the RecyclerView has laid out as children, which covers the short
        // lists used here.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.report_name_tv).text.toString() }
    }

    private fun select(screen: FragmentActivity, position: Int) {
        screen.findViewById<TabLayout>(R.id.mTabs).getTabAt(position)!!.select()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Confirms the tab selection reached the pager before any page is read.
        assertEquals(position, screen.findViewById<ViewPager>(R.id.mViewPager).currentItem)
    }

    @Test
    fun reportIsRequestedForAPeriod() {
        val merchant = loginAsMerchant()
        val screen = launch(RequestReportActivity::class.java).get()
        idleUntil("the reports") { screen.findViewById<ViewPager>(R.id.mViewPager).adapter != null }
        // A further idle lets the first page lay out its rows after the adapter is set.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(listOf("Transaction Report", "Refund Report", "Business Analytics Report"), page(screen, 0))
        select(screen, 2)
        val promo = screen.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.mViewPager}:2")!!
            .requireView().findViewById<RecyclerView>(R.id.report_list_rv)
        promo.getChildAt(0).performClick()
        // The assertions below expect the period at index 3 of the dialog to start on the first
        // day of the current month.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3)
        idleUntil("the request") { ShadowToast.getTextOfLatestToast()?.startsWith("Report requested") == true }
        val requested = reports(merchant.merchantId).single()
        // 53001 is the type this class pairs with the promotion redemption report, the list shown
        // on page 2.
        assertEquals(53001, requested["reportTypeId"].asInt)
        assertEquals(java.time.LocalDate.now().withDayOfMonth(1).toString(), requested["fromDate"].asString)
    }

    @Test
    fun downloadedReportsAreShownUnderTheirTypes() {
        val merchant = loginAsMerchant()
        // Three types go to one page each; the 53009 report must not appear on any of the three
        // pages read.
        for ((type, name) in listOf(53003 to "Transaction Report", 53002 to "Settlement Report", 53001 to "Promotion Redemption Report", 53009 to "Other")) {
            reports(merchant.merchantId).add(JsonObject().apply {
                addProperty("reportTypeId", type); addProperty("reportName", name); addProperty("refrenceNumber", "RPT$type")
                addProperty("fromDate", "2024-06-01"); addProperty("todate", "2024-06-30"); addProperty("RequestDate", "2024-07-01T09:00:00")
            })
        }
        val screen = launch(DownloadedReportsActivity::class.java).get()
        idleUntil("the reports") { screen.findViewById<ViewPager>(R.id.mViewPager).adapter != null }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Each page holds one name, so the reports are split by type rather than listed together.
        assertEquals(listOf("Transaction Report"), page(screen, 0))
        select(screen, 2)
        assertEquals(listOf("Promotion Redemption Report"), page(screen, 2))
        select(screen, 1)
        assertEquals(listOf("Settlement Report"), page(screen, 1))
    }

    @Test
    fun downloadedReportsWithoutASessionSaySo() {
        launch(DownloadedReportsActivity::class.java)
        // Without loginAsMerchant there is no session, and the screen must show the authentication
        // error toast.
        idleUntil("the message") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.no_authentication_error) }
    }
}
