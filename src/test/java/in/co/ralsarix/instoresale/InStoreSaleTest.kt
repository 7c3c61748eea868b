/*
 * Exercises the in-store sale screen's bill register. It covers the strip of open bills, the
 * selected bill's lines and total, deleting bills, and the search, scan and generate buttons that
 * carry the selected bill to other screens. Results of those screens are fed back with
 * receiveResult, and the register's reaction is awaited rather than assumed. Views are looked up
 * through ViewIds.
 */
package `in`.co.ralsarix.instoresale

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import `in`.co.ralsarix.AppPreferences
import `in`.co.ralsarix.R
import `in`.co.ralsarix.ViewIds
import `in`.co.ralsarix.scan.DmScannerActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The in-store sale screen's bill register (shared/jobs.md 05, J1-J9). */
class InStoreSaleTest : InstoreTest() {

    /**
     * Every test but the last logs in first; the last checks the screen without a session.
     */
    private fun open() = launch(InStoreSaleActivity::class.java).get()
    private fun InStoreSaleActivity.strip() = findViewById<RecyclerView>(ViewIds.instore_bill_rv)
    private fun InStoreSaleActivity.lines() = findViewById<RecyclerView>(ViewIds.instore_item_list_rv)
    private fun InStoreSaleActivity.total() = findViewById<TextView>(ViewIds.instore_invoice_total_tv).text.toString()

    @Test
    fun anEmptyRegisterOpensABillAndNewBillsAreAddedAndSaved() {
        val m = loginAsMerchant()
        val sale = open()
        // With no bills on the server, opening the screen creates one bill on its own.
        idleUntil("a bill opened") { bills(m.merchantId).size == 1 && sale.strip().count() == 1 }
        sale.findViewById<View>(ViewIds.instore_add_new_bill_tv).performClick()
        idleUntil("a second bill") { bills(m.merchantId).size == 2 && sale.strip().count() == 2 }
        val second = bills(m.merchantId).keys.last()
        // The register is written to preferences as JSON under bill_register. Finding the second
        // bill's orderId there shows the new bill was saved.
        idleUntil("the register saved") { AppPreferences.getString("bill_register").contains("\"orderId\":\"$second\"") }
    }

    @Test
    fun theSelectedBillShowsItsLinesAndTotalAndALineCanBeTakenOff() {
        val m = loginAsMerchant()
        serverBill(m.merchantId, "4001", "", st.addProduct(m.merchantId, "Basmati rice", "RICE1", 120.0, 130.0) to 2)
        serverBill(m.merchantId, "4002", "")
        val sale = open()
        // The first bill is selected on opening: rice at 2 × 120 shows 240.00.
        idleUntil("the first bill's total") { sale.strip().count() == 2 && sale.total() == "240.00" }
        sale.strip().row(1).findViewById<View>(ViewIds.item_instore_sale_cl).performClick()
        idleUntil("the second bill's total") { sale.total() == "0.00" && sale.lines().count() == 0 }
        sale.strip().row(0).findViewById<View>(ViewIds.item_instore_sale_cl).performClick()
        idleUntil("the first bill again") { sale.total() == "240.00" && sale.lines().count() == 1 }
        // One tap on minus is expected to take off the whole line, quantity 2 included, which
        // leaves 0.00.
        sale.lines().row(0).findViewById<View>(ViewIds.bill_details_minus).performClick()
        idleUntil("the line taken off") { sale.total() == "0.00" && sale.lines().count() == 0 }
    }

    @Test
    fun aBillIsDeletedAfterConfirmingAndWithoutBillsNothingIsSearchedOrGenerated() {
        val m = loginAsMerchant()
        val sale = open()
        idleUntil("a bill opened") { sale.strip().count() == 1 }
        sale.strip().row(0).findViewById<View>(ViewIds.instore_bill_iv).performClick()
        // Deleting asks first, and confirm presses the dialog's positive button.
        assertEquals(app.getString(R.string.confirm_delete_order_msg), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        confirm()
        idleUntil("the bill deleted") { bills(m.merchantId).isEmpty() && sale.strip().count() == 0 }
        sale.findViewById<View>(ViewIds.iss_tv).performClick()
        // With no bill left, search shows the already-generated message and generate shows the
        // no-selected-order message, rather than opening a screen.
        waitForToast(app.getString(R.string.order_for_this_bill_has_been_allready_generated))
        sale.findViewById<View>(ViewIds.instore_generate_bill_btn).performClick()
        waitForToast(app.getString(R.string.non_selected_order_found))
    }

    @Test
    fun searchScanAndGenerateCarryTheSelectedBill() {
        val m = loginAsMerchant()
        val sale = open()
        idleUntil("a bill opened") { sale.strip().count() == 1 }
        val billId = bills(m.merchantId).keys.first()

        sale.findViewById<View>(ViewIds.iss_tv).performClick()
        val search = nextStarted(sale)
        assertEquals(InstoreSearchActivity::class.java.name, search.component!!.className)
        // The search screen receives the selected bill as Open_bill_number.
        assertEquals(billId, (search.getSerializableExtra("Open_bill_number") as InstoreBillModel).orderId)
        val rice = Gson().fromJson(st.addProduct(m.merchantId, "Basmati rice", "RICE1", 120.0, 130.0), StoreProduct::class.java)
        shadowOf(sale).receiveResult(search, Activity.RESULT_OK, Intent().putExtra("item", rice))
        // The product returned from search is added to the bill as one rice at 120.00.
        idleUntil("the product on the bill") { sale.total() == "120.00" }

        sale.findViewById<View>(ViewIds.instore_scan_iv).performClick()
        val scan = nextStarted(sale)
        assertEquals(DmScannerActivity::class.java.name, scan.component!!.className)
        shadowOf(sale).receiveResult(scan, Activity.RESULT_OK, Intent().putExtra("bar", "RICE1"))
        // A scanned barcode opens the search again, with the code as searchtext and the same bill.
        val scanned = nextStarted(sale)
        assertEquals("RICE1", scanned.getStringExtra("searchtext"))
        assertEquals(billId, (scanned.getSerializableExtra("Open_bill_number") as InstoreBillModel).orderId)

        sale.findViewById<View>(ViewIds.instore_generate_bill_btn).performClick()
        val invoice = nextStarted(sale)
        assertEquals(InStoreInvoiceActivity::class.java.name, invoice.component!!.className)
        assertEquals(listOf("Basmati rice"), (invoice.getSerializableExtra("bill") as InstoreBillModel).productList.map { it.productTitle })
        // An OK result carrying the bill's order id takes that bill off the strip.
        shadowOf(sale).receiveResult(invoice, Activity.RESULT_OK, Intent().putExtra("orderid", billId))
        idleUntil("the generated bill off the register") { sale.strip().count() == 0 }
    }

    @Test
    fun withoutASessionNoBillIsAskedFor() {
        open()
        // Without a login the screen asks for no bills and shows this toast instead.
        waitForToast("No Merchant id found!!!")
    }
}
