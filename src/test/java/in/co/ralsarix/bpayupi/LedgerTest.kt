/*
 * Tests the customer ledger screen, the ledger customer list, the cash-record dialog and the
 * merchant lock dialog under Robolectric, against transactions and SMS recorded by the payments
 * store. Ledger tests open BPCustomerAccountActivity with a PhoneDetails extra, then wait for the
 * totals or list counts it loads after launch. confirm() presses the positive button of whichever
 * alert came last, so it must follow the click that opened that alert. The dialog tests host the
 * dialogs in a bare Activity, and the cash dialog test runs with no login at all.
 */
package `in`.co.ralsarix.bpayupi

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.R
import `in`.co.ralsarix.dashboard.ApiEvent
import `in`.co.ralsarix.dashboard.DashboardAction
import `in`.co.ralsarix.dashboard.DashboardStatus
import `in`.co.ralsarix.dashboard.IOnDashboardItemClickListener
import `in`.co.ralsarix.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.time.Duration

/** The customer ledger, its list, the cash dialog and the merchant lock (shared/jobs.md 03, J15-J23). */
class LedgerTest : PayTest() {

    private fun openLedger(detail: PhoneDetails, fromPayment: Boolean = false): BPCustomerAccountActivity {
        val intent = Intent(app, BPCustomerAccountActivity::class.java).putExtra("detail", detail)
            .putExtra("is_accept_payment", fromPayment)
        return launch(BPCustomerAccountActivity::class.java, intent).get()
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun confirm() = ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    @Test
    fun theLedgerShowsTheServersTotalsAndPagesItsEntries() {
        login()
        val meena = customer("9811111111", "Meena")
        // Worked totals: eleven requests of 100, with one marked paid, give a count of 1, a paid
        // total of 100, 1000 pending and an average of 100.
        repeat(11) { payments.request(merchant.merchantId, meena, 100f, 0f, "LINK") }
        payments.markPaid(payments.txns[0].referenceId)
        val activity = openLedger(PhoneDetails("Meena", "9811111111"), fromPayment = true)
        idleUntil("the refreshed totals") { activity.text(R.id.abcd_trans_count_tv) == "1" }
        assertEquals("₹ 1000.00", activity.text(R.id.abcd_trans_pending_tv))
        assertEquals("₹ 100.00", activity.text(R.id.abcd_trans_total_tv))
        assertEquals("₹ 100.00", activity.text(R.id.average_transaction_value))

        val entries = activity.findViewById<RecyclerView>(R.id.aba_rv)
        // The first page holds at least ten entries; scrolling to the tenth row must load the
        // rest, making eleven.
        idleUntil("the first page") { entries.adapter!!.itemCount >= 10 }
        entries.scrollToPosition(9)
        idleUntil("the second page") { entries.adapter!!.itemCount == 11 }

        // When opened from payment, back returns RESULT_OK with the detail updated to one paid
        // transaction.
        activity.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(1, (shadowOf(activity).resultIntent.getSerializableExtra("detail") as PhoneDetails).paidTransactionCount)
    }

    @Test
    fun theToolbarStarMarksTheCustomerVip() {
        login()
        val activity = openLedger(customer("9811111111", "Meena").asDetail())
        activity.findViewById<View>(R.id.cust_acc_toolbar_end).performClick()
        // The toolbar star asks for confirmation first, and the VIP flag is then awaited on the
        // server's record.
        confirm()
        idleUntil("the VIP flag") { customer("9811111111", "Meena").vip }
    }

    @Test
    fun aRetryAfterAFailedVipRequestShowsEachEntryOnce() {
        login()
        val meena = customer("9811111111", "Meena")
        repeat(3) { payments.request(merchant.merchantId, meena, 100f, 0f, "LINK") }
        val activity = openLedger(meena.asDetail())
        val entries = activity.findViewById<RecyclerView>(R.id.aba_rv)
        // Everything pending is idled out before counting, so all three entries must already be
        // listed.
        idleUntilQuiet()
        assertEquals(3, entries.adapter!!.itemCount)
        // The VIP endpoint is replaced by one answering 503 with a message; the handler it returns
        // is put back in finally, so a failed assertion cannot leave the failing endpoint in
        // place.
        val vip = server.authed("Merchant/UpdateCustomerAsVIP") { StubServer.Status(503, "Try again later") }
        try {
            activity.findViewById<View>(R.id.cust_acc_toolbar_end).performClick()
            confirm()
            waitForToast("Try again later")
            // The second confirm answers the alert that follows the failure; the list must still
            // hold three entries afterwards, not a repeated set.
            confirm()
            idleUntilQuiet()
            assertEquals(3, entries.adapter!!.itemCount)
        } finally {
            server.authed("Merchant/UpdateCustomerAsVIP", vip)
        }
    }

    @Test
    fun aReminderAsksForTheAmountDue() {
        login()
        val zoya = openLedger(customer("9800000009", "Zoya").asDetail())
        zoya.findViewById<View>(R.id.sms_tv_view).performClick()
        // A customer with nothing due gets only a toast; one with 250 due gets, after
        // confirmation, a reminder SMS for 250 to their number.
        assertEquals("No Pending amount is left with Zoya.", ShadowToast.getTextOfLatestToast())

        val activity = openLedger(customer("9811111111", "Meena", due = 250f).asDetail())
        activity.findViewById<View>(R.id.aba_send_reminder_tv).performClick()
        activity.findViewById<View>(R.id.sms_tv_view).performClick()
        confirm()
        waitForToast("Reminder sent to Meena")
        val sms = payments.sms.single()
        assertEquals(Triple("reminder", "9811111111", 250f), Triple(sms.kind, sms.to, sms.amount))
    }

    @Test
    fun theCustomerIsCalled() {
        login()
        val activity = openLedger(customer("9811111111", "Meena").asDetail())
        // CALL_PHONE is granted so the click must start an ACTION_CALL intent with a tel: uri for
        // the customer.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        activity.findViewById<View>(R.id.call_tv_view).performClick()
        val call = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CALL to "tel:9811111111", call.action to call.data.toString())
    }

    @Test
    fun theReportGoesToTheMerchantOrTheCustomer() {
        login()
        val activity = openLedger(customer("9811111111", "Meena", due = 80f).asDetail())
        // The popup is reopened for each choice and its item listener is called directly through
        // the shadow, once for the merchant and once for the customer.
        for (item in listOf(R.id.msr_send_self, R.id.msr_send_customer)) {
            activity.findViewById<View>(R.id.aba_send_report_tv).performClick()
            val menu = ShadowPopupMenu.getLatestPopupMenu()
            shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(item))
        }
        idleUntil("both reports") { payments.sms.size == 2 }
        assertEquals(setOf(merchant.mobile, "9811111111"), payments.sms.map { it.to }.toSet())
        // Both reports must be of kind report and state the due of 80 as Rs 80.00.
        assertTrue(payments.sms.all { it.kind == "report" && it.text.contains("Rs 80.00 due") })
    }

    @Test
    fun aNewPaymentStartsFromTheLedger() {
        login()
        val activity = openLedger(customer("9811111111", "Meena").asDetail())
        activity.findViewById<View>(R.id.aba_new_payment_btn).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(BPAcceptPaymentActivity::class.java.name, next.component!!.className)
        assertEquals("Meena", (next.getSerializableExtra("detail") as PhoneDetails).customerName)
        // Starting a new payment passes the customer on and also finishes the ledger.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theLedgerCustomerListIsSearchedAndOpensAnAccount() {
        login()
        customer("9811111111", "Meena", due = 50f)
        customer("9800000009", "Zoya")
        val activity = launch(BPCustomerListActivity::class.java).get()
        val list = activity.findViewById<RecyclerView>(R.id.bcp_rv)
        idleUntil("the customers") { list.adapter!!.itemCount == 2 }
        activity.findViewById<SearchView>(R.id.abcl_sv).setQuery("zo", false)
        // The search is checked on laid-out children, so both childCount and the first row's name
        // must match before the row is clicked.
        idleUntil("the search") { list.childCount == 1 && list.getChildAt(0).findViewById<TextView>(R.id.ibc_name_tv).text == "Zoya" }
        list.getChildAt(0).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals("Zoya", (next.getSerializableExtra("detail") as PhoneDetails).customerName)
    }

    @Test
    fun aLostSessionOnTheCustomerListLogsOut() {
        login()
        // The stored token is made invalid before launch, and the list screen must then start the
        // login screen.
        merchant.token = "expired"
        val activity = launch(BPCustomerListActivity::class.java).get()
        assertEquals(LoginActivity::class.java.name, nextStarted(activity).component!!.className)
    }

    @Test
    fun theCashDialogTakesAnAmountUpToTheLimit() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val recorded = mutableListOf<Float>()
        // The dialog calls back with the amount as a Float, and recorded collects each callback.
        val dialog = BPCashRecordDialog(activity) { recorded += it }
        dialog.show()
        val amount = dialog.findViewById<EditText>(R.id.dbr_amt_et)
        val submit = dialog.findViewById<View>(R.id.dbr_submit_btn)
        submit.performClick()
        assertEquals("Enter Amount", amount.error)
        // 60000 is over the limit, so the error appears as the text changes and submit records
        // nothing; an eleven-digit amount gets the same error.
        amount.setText("60000")
        assertEquals(activity.getString(R.string.cash_record_limit_msg), amount.error)
        submit.performClick()
        assertTrue(recorded.isEmpty())
        amount.setText("99999999999")
        assertEquals(activity.getString(R.string.cash_record_limit_msg), amount.error)
        // A leading zero is removed as it is typed, so 0500 reads 500, which is recorded once and
        // closes the dialog.
        amount.setText("0500")
        assertEquals("500", amount.text.toString())
        submit.performClick()
        assertEquals(listOf(500f), recorded)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun theMerchantLockOffersHelpThenClosesAndRefreshes() {
        login(settings = mapOf("helpdesknumber" to "1800111222"))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val events = mutableListOf<ApiEvent>()
        val listener = object : IOnDashboardItemClickListener {
            override fun actionDashboard(type: DashboardAction?, data: Any?) {}
            override fun callApiEvent(event: ApiEvent) {
                events += event
            }
        }
        // After 150 ms of main-looper idling the panel must be visible, and after 2000 ms more the
        // lock must have closed and sent exactly one UPITransactionDetailData event to the
        // listener.
        val lock = ScreenLock(activity, "", 100, 2000, DashboardStatus.DEACTIVE.code, listener)
        lock.show()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
        assertEquals(View.VISIBLE, lock.findViewById<View>(R.id.linear_layout).visibility)
        // Thread.sleep passes 100 ms of real time, apart from the looper's clock, before help is
        // clicked.
        Thread.sleep(100)
        lock.findViewById<View>(R.id.help).performClick()
        // Help must dial the helpdesknumber setting given at login.
        assertEquals("tel:1800111222", shadowOf(activity).nextStartedActivity.data.toString())

        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        assertFalse(lock.isShowing)
        assertEquals(listOf<ApiEvent>(ApiEvent.UPITransactionDetailData.INSTANCE), events)
    }
}
