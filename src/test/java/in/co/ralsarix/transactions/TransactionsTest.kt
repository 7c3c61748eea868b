/*
 * Runs the transaction history tabs inside a dashboard activity against payments seeded in the
 * stub server, on a screen 1600dp tall. history() commits the tab of one status into the
 * dashboard's content view, where it loads its pages. The tests cover paging a tab to its end, an
 * empty tab, a pending payment checked again, and the details of one order's payments reached from
 * a row.
 */
package `in`.co.ralsarix.transactions

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.R
import `in`.co.ralsarix.dashboard.DashboardActivity
import `in`.co.ralsarix.instoresale.InstoreTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config
import stubserver.Store

/** The transaction history per status, a payment re-checked, an order's payments (shared/jobs.md 05, J31-J33). */
@Config(qualifiers = "h1600dp")
class TransactionsTest : InstoreTest() {

    /** The dashboard with the history tab of one status. */
    private fun history(status: TransactionStatus): Pair<DashboardActivity, TransactionHistoryFragment> {
        val dashboard = launch(DashboardActivity::class.java).get()
        // DefaultStatusList yields one fragment per status, with the status in its arguments. The
        // matching fragment is committed with commitNow so that its view exists when this returns.
        val tab = DefaultStatusList.INSTANCE.invoke().first { it.arguments!!.getSerializable("status") == status }
        dashboard.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        return dashboard to tab
    }

    private fun TransactionHistoryFragment.list() = requireView().findViewById<RecyclerView>(R.id.thf_rv)
    private fun TransactionHistoryFragment.adapter() = list().adapter as TransactionHistoryAdapter

    /**
     * Creates count payments for one order with amounts 100, 200 and so on (100.0 times the
     * index). It returns the stored JSON objects so a test can edit them later.
     */
    private fun transactions(m: Store.Merchant, count: Int, orderId: Int, status: String, mode: String = "UPI") =
        (1..count).map { st.addTransaction(m.merchantId, orderId, 100.0 * it, status, mode) }

    @Test
    fun eachStatusIsPagedToItsEnd() {
        val m = loginAsMerchant()
        // Twelve payments are created with one status and one payment with another. The first test
        // also fixes the tab order as success, pending, cancelled.
        transactions(m, 12, 7001, "26007")
        transactions(m, 1, 7002, "26003")
        assertEquals(listOf(TransactionStatus.SUCCESS, TransactionStatus.PENDING, TransactionStatus.CANCELLED),
            DefaultStatusList.INSTANCE.invoke().map { it.arguments!!.getSerializable("status") })
        val (_, success) = history(TransactionStatus.SUCCESS)
        // Each wait pass scrolls to the last row to ask for the next page. The adapter's apiCaller
        // becomes null once no page is left, and by then all 12 rows are present.
        idleUntil("every page read") {
            success.list().scrollToPosition(success.adapter().itemCount - 1)
            success.adapter().apiCaller == null
        }
        assertEquals(12, success.adapter().itemCount)
        val (_, failed) = history(TransactionStatus.CANCELLED)
        idleUntil("no failed payments") { failed.adapter().apiCaller == null }
        assertEquals(0, failed.adapter().itemCount)
        // An empty tab shows the no item text, while a filled tab hides it.
        assertEquals(View.VISIBLE, failed.requireView().findViewById<View>(R.id.noItemTV).visibility)
        assertEquals(View.GONE, success.requireView().findViewById<View>(R.id.noItemTV).visibility)
    }

    @Test
    fun aPendingPaymentIsCheckedAgain() {
        val m = loginAsMerchant()
        val pending = transactions(m, 1, 7002, "26003").single()
        val (_, tab) = history(TransactionStatus.PENDING)
        idleUntil("the pending payment") { tab.adapter().itemCount == 1 }
        val check = tab.list().row(0).findViewById<TextView>(R.id.ith_status_tv)
        assertEquals(app.getString(R.string.ist_check_status), check.text.toString())
        // The stored JSON's status is changed before the click, so the re-check reply carries the
        // new status and replaces the one in the row's data.
        pending.addProperty("status", "26007")
        check.performClick()
        idleUntil("the payment received") { tab.adapter().listData[0].status == "26007" }
    }

    @Test
    fun anOnlineOrdersPaymentsAreShownAndAnInStoreSaleHasNone() {
        val m = loginAsMerchant()
        // Creates one payment with order id -1 and two for order 7001, one in cash and one by UPI.
        // Row 0 opens the details for 7001, and row 2 is refused with the in-store toast.
        transactions(m, 1, -1, "26007")
        transactions(m, 1, 7001, "26007", "Cash")
        transactions(m, 1, 7001, "26007")
        val (dashboard, tab) = history(TransactionStatus.SUCCESS)
        idleUntil("the payments") { tab.adapter().itemCount == 3 }
        tab.list().row(0).performClick()
        val next = nextStarted(dashboard)
        assertEquals(TransactionDetailsActivity::class.java.name, next.component!!.className)
        assertEquals(7001, next.getIntExtra("orderId", 0))
        assertEquals("26007", next.getStringExtra("status"))
        tab.list().row(2).performClick()
        waitForToast("Order is InStore Type")

        // The details for 7001 list its two payments. The second " · "-separated part of each info
        // text is the payment mode.
        val details = launch(TransactionDetailsActivity::class.java, next).get()
        val payments = details.findViewById<RecyclerView>(R.id.rv_transaction_detail)
        idleUntil("the order's two payments") { payments.count() == 2 }
        // Each payment names the mode that paid it.
        assertEquals(listOf("UPI", "Cash"), (0..1).map { payments.row(it).findViewById<TextView>(R.id.itd_info_tv).text.split(" · ")[1] })
        // Send invoice passes the order id on as a string extra, the form the send screen is
        // launched with.
        details.findViewById<View>(R.id.sendInvoiceBT).performClick()
        val invoice = nextStarted(details)
        assertEquals(SendInvoiceActivity::class.java.name, invoice.component!!.className)
        assertEquals("7001", invoice.getStringExtra("orderId"))
    }
}
