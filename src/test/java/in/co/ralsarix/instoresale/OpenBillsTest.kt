/*
 * Drives the open-bills screen against a stub server. It checks that stored bills fill the grid,
 * that the search box narrows them by bill number or by part of a mobile number, that tapping a
 * row opens the bill, and that its delete icon removes the bill after confirmation. Each test logs
 * a merchant in and seeds the server's bills before the activity is launched. Other tests empty
 * the server behind the screen's back to force a failed delete and its retry, and use an expired
 * token to reach the login screen.
 */
package `in`.co.ralsarix.instoresale

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.R
import `in`.co.ralsarix.bpayupi.BPContactsActivity
import `in`.co.ralsarix.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The open bills grid (shared/jobs.md 05, J14-J18). */
class OpenBillsTest : InstoreTest() {

    private fun open() = launch(OpenBillsActivity::class.java).get()
    private fun OpenBillsActivity.grid() = findViewById<RecyclerView>(R.id.obf_rv)

    @Test
    fun billsAreListedSearchedOpenedAndDeleted() {
        val m = loginAsMerchant()
        // Bill 4001 carries two units of one product, so the opened bill can be checked for a
        // quantity of 2. Bill 4002 has no products.
        serverBill(m.merchantId, "4001", "9800000001", st.addProduct(m.merchantId, "Basmati rice", "RICE1", 120.0, 130.0) to 2)
        serverBill(m.merchantId, "4002", "9800000002")
        val bills = open()
        idleUntil("both bills") { bills.grid().count() == 2 }

        val search = bills.findViewById<EditText>(R.id.searchEt)
        search.setText("4002")
        idleUntil("the bill by number") { bills.grid().count() == 1 }
        // The string 0000001 occurs only in the mobile 9800000001 and in neither bill number. The
        // match therefore has to come from the mobile, and the adapter's list is read directly to
        // see which bill is left.
        search.setText("0000001")
        idleUntil("the bill by mobile") { (bills.grid().adapter as OpenBillsAdapter).openBillList.map { it.orderId } == listOf("4001") }
        search.setText("")
        idleUntil("all bills again") { bills.grid().count() == 2 }

        // Row 0 is bill 4001, the only one with a product, which is why the opened model's first
        // line has quantity 2.
        bills.grid().row(0).performClick()
        val opened = nextStarted(bills)
        assertEquals(InstoreAddedProductActivity::class.java.name, opened.component!!.className)
        assertEquals(2, (opened.getSerializableExtra("Open_bill_number") as InstoreBillModel).productList[0].quantity)

        // Row 1 is bill 4002. After the confirmed delete, only 4001 remains both on the server and
        // in the grid.
        bills.grid().row(1).findViewById<View>(R.id.iob_delete_iv).performClick()
        confirm()
        idleUntil("the bill deleted") { bills(m.merchantId).keys == setOf("4001") && bills.grid().count() == 1 }

        // The server's bills are cleared before RESULT_OK comes back from the opened bill. The
        // test expects the screen to reload into an empty list, which it shows as the web-view
        // page.
        st.openBills.getValue(m.merchantId).clear()
        shadowOf(bills).receiveResult(opened, Activity.RESULT_OK, null)
        idleUntil("the empty page") { bills.findViewById<WebView>(R.id.obf_wv).visibility == View.VISIBLE }
    }

    @Test
    fun aFailedDeleteOffersARetryAndANewBillStartsFromTheContacts() {
        val m = loginAsMerchant()
        serverBill(m.merchantId, "4001", "9800000001")
        val bills = open()
        idleUntil("the bill") { bills.grid().count() == 1 }
        // The bill still shows on screen but no longer exists on the server. The delete then fails
        // with the server's own message, and the retry reloads an empty list.
        st.openBills.getValue(m.merchantId).clear()
        bills.grid().row(0).findViewById<View>(R.id.iob_delete_iv).performClick()
        confirm()
        idleUntil("the retry alert") { shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message == "No open bill 4001" }
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil("the list reloaded") { bills.grid().count() == 0 }

        bills.findViewById<View>(R.id.createNewBillBtn).performClick()
        val contacts = nextStarted(bills)
        assertEquals(BPContactsActivity::class.java.name, contacts.component!!.className)
        // The new bill starts in the contacts picker with is_reg_bill set and
        // FLAG_ACTIVITY_NO_HISTORY, so the picker is not kept on the back stack.
        assertTrue(contacts.getBooleanExtra("is_reg_bill", false))
        assertTrue(contacts.flags and Intent.FLAG_ACTIVITY_NO_HISTORY != 0)
    }

    @Test
    fun anExpiredSessionLogsOut() {
        val m = loginAsMerchant()
        // The token is spoiled before launch, so the screen's first request is expected to end
        // with the login screen being started.
        m.token = "expired"
        val bills = open()
        assertEquals(LoginActivity::class.java.name, nextStarted(bills).component!!.className)
    }
}
