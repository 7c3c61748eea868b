/*
 * Exercises the supplier list, the per-supplier bill screens and the bill form against the stub
 * server's per-merchant store. Tests seed suppliers and bills straight into the store, open the
 * list, and wait until its adapter reaches the expected count before reading rows. Child screens
 * are started for result. The test launches each one from the recorded intent, and then feeds its
 * result intent back to the list, which shows the new supplier or bill. The form tests check that
 * submit reports a missing field as a toast and leaves the form open.
 */
package `in`.co.ralsarix.supplier

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import `in`.co.ralsarix.AppTest
import `in`.co.ralsarix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.ServicesApi
import java.io.File

/** Suppliers and their bills (jobs.md 06, J6 and J7). */
class SupplierTest : AppTest() {

    /**
     * Live per-merchant state on the stub server. Its suppliers and bills lists are filled before
     * a screen is launched and read after a save.
     */
    private fun merchantState(merchantId: String) = server.store().area(ServicesApi.Services::class.java).of(merchantId)

    /**
     * The name argument is stored under "gstNumber", and every supplier gets the same contact
     * number. A bill links to a supplier through that supplier's PAN.
     */
    private fun supplier(name: String, pan: String) = JsonObject().apply {
        addProperty("gstNumber", name); addProperty("panNumber", pan); addProperty("contactNumber", "9812345678")
    }

    /**
     * supplierCode carries the supplier's PAN. shippingCharge carries the amount as a two-decimal
     * string, so 500.0 gives "500.00". seq fills the order id, the invoice number and the date's
     * last digit, so only a single-digit seq keeps the date in the same form.
     */
    private fun bill(seq: Int, pan: String, amount: Double, paid: Boolean) = JsonObject().apply {
        addProperty("seq", seq); addProperty("orderId", "B$seq"); addProperty("invoiceNumber", "INV-$seq")
        addProperty("supplierCode", pan); addProperty("customerName", "Fresh Farms"); addProperty("amount", amount)
        addProperty("paid", paid); addProperty("orderStatus", if (paid) "Paid" else "Due")
        addProperty("shippingCharge", String.format("%.2f", amount)); addProperty("orderDate", "2024-06-0$seq")
    }

    /**
     * Sets the text of a child view by id. Called on a decor view inside apply, it lets one block
     * fill several fields.
     */
    private fun View.text(id: Int, value: String) = findViewById<TextView>(id).setText(value)

    private fun rows(screen: Activity, id: Int) = screen.findViewById<RecyclerView>(id)

    /**
     * Suppliers arrive from the server after launch, so this waits until the list adapter holds
     * count rows before returning.
     */
    private fun openList(count: Int): SuppliersListActivity {
        val screen = launch(SuppliersListActivity::class.java).get()
        idleUntil("the suppliers") { rows(screen, R.id.suppliersListView).adapter!!.itemCount == count }
        return screen
    }

    @Test
    fun suppliersAreListedWithTheirTotalsBillsAndNewOnes() {
        val merchant = loginAsMerchant()
        merchantState(merchant.merchantId).apply {
            suppliers.add(supplier("Fresh Farms", "ABCDE1234F"))
            bills.add(bill(1, "ABCDE1234F", 500.0, true))
            bills.add(bill(2, "ABCDE1234F", 200.0, false))
        }
        // The row shows per-supplier totals: the paid bill of 500.0 and the due bill of 200.0
        // appear as "500.00" and "200.00".
        val list = openList(1)
        idleUntil("the bills") { rows(list, R.id.billListView).adapter!!.itemCount == 2 }
        val row = rows(list, R.id.suppliersListView).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("500.00", row.findViewById<TextView>(R.id.totalPaidTV).text.toString())
        assertEquals("200.00", row.findViewById<TextView>(R.id.totalDueTV).text.toString())

        // suppliersBT opens that supplier's bills. Both seeded bills carry its PAN, so that screen
        // lists two.
        row.findViewById<View>(R.id.suppliersBT).performClick()
        val bills = launch(BillDetailBySupplierActivity::class.java, nextStarted(list)).get()
        idleUntil("the supplier's bills") { rows(bills, R.id.billDetailRV).adapter!!.itemCount == 2 }

        list.findViewById<View>(R.id.addButtonAction).performClick()
        val started = shadowOf(list).nextStartedActivityForResult
        assertEquals(AddSupplierActivity::class.java.name, started.intent.component!!.className)
        val add = launch(AddSupplierActivity::class.java, started.intent).get()
        add.window.decorView.apply {
            text(R.id.supplierNameET, "Daily Dairy")
            text(R.id.supplierPanET, "PQRST6789K")
            text(R.id.supplierContactET, "9800011122")
        }
        add.findViewById<View>(R.id.addSupplierBT).performClick()
        // The add screen finishes once the supplier is saved. Its result then goes back to the
        // list, which grows to two rows, matching the two suppliers in the store.
        idleUntil("the supplier to be saved") { add.isFinishing }
        shadowOf(list).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(add).resultIntent)
        assertEquals(2, rows(list, R.id.suppliersListView).adapter!!.itemCount)
        assertEquals(2, merchantState(merchant.merchantId).suppliers.size)
    }

    @Test
    fun billIsAddedForTheSupplierAndCountsAsPaid() {
        val merchant = loginAsMerchant()
        merchantState(merchant.merchantId).suppliers.add(supplier("Fresh Farms", "ABCDE1234F"))
        val list = openList(1)
        // billDetailsBT opens the bill form for result with this supplier filled in. The wait
        // covers both the supplier name and the loaded payment methods.
        rows(list, R.id.suppliersListView).findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<View>(R.id.billDetailsBT).performClick()
        val started = shadowOf(list).nextStartedActivityForResult
        val form = launch(AddNewBillActivity::class.java, started.intent).get()
        val supplierField = form.findViewById<AutoCompleteTextView>(R.id.supplierNameET)
        val method = form.findViewById<AutoCompleteTextView>(R.id.paymentMethodET)
        idleUntil("the supplier and the payment methods") { supplierField.text.toString() == "Fresh Farms" && method.adapter.count > 0 }

        // The invoice image click shows a chooser dialog. Item 0 starts an activity for result,
        // whose reply is a 64-byte file URI.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        form.findViewById<View>(R.id.invoiceIV).performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        val image = File(app.cacheDir, "invoice.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        shadowOf(form).receiveResult(shadowOf(form).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().setData(Uri.fromFile(image)))
        form.window.decorView.apply {
            text(R.id.invoiceNumberET, "INV-77")
            text(R.id.invoiceAmountET, "1250")
            text(R.id.dateET, "2024-06-01")
        }
        // Picking paid makes the payment method field visible. setText alone does not select an
        // entry, so the item click listener is called by hand with a throwaway ListView that
        // shares the field's adapter.
        form.findViewById<View>(R.id.paidRB).performClick()
        assertEquals(View.VISIBLE, method.visibility)
        method.setText(method.adapter.getItem(0).toString())
        method.onItemClickListener.onItemClick(ListView(app).apply { adapter = method.adapter }, method, 0, 0)
        form.findViewById<View>(R.id.submitBT).performClick()
        idleUntil("the bill to be saved") { form.isFinishing }

        // single() asserts that exactly one bill was stored, with the typed invoice number and the
        // status "Paid" from the radio button.
        val saved = merchantState(merchant.merchantId).bills.single()
        assertEquals("INV-77", saved["invoiceNumber"].asString)
        assertEquals("Paid", saved["orderStatus"].asString)
        shadowOf(list).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(form).resultIntent)
        assertEquals(1, rows(list, R.id.billListView).adapter!!.itemCount)
        // Reopening the list reads the totals from the server again, so the new paid bill of 1250
        // shows as "1250.00".
        val again = openList(1)
        assertEquals("1250.00", rows(again, R.id.suppliersListView).findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<TextView>(R.id.totalPaidTV).text.toString())
    }

    @Test
    fun billWithoutAnInvoiceImageShowsTheRefusal() {
        loginAsMerchant()
        // Launched without extras, so no supplier is filled in and the name is typed.
        val form = launch(AddNewBillActivity::class.java).get()
        form.window.decorView.apply {
            text(R.id.invoiceNumberET, "INV-9")
            text(R.id.invoiceAmountET, "300")
            text(R.id.supplierNameET, "Fresh Farms")
            text(R.id.dateET, "2024-06-01")
        }
        form.findViewById<View>(R.id.dueRB).performClick()
        form.findViewById<View>(R.id.submitBT).performClick()
        // Every field is filled but no image is attached, so submit stops at the image toast,
        // leaves no dialog showing and keeps the form open.
        idleUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "Add the invoice image" }
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing != true)
        assertTrue(!form.isFinishing)
    }

    @Test
    fun billFormChecksItsFieldsInOrder() {
        loginAsMerchant()
        val form = launch(AddNewBillActivity::class.java).get()
        val submit = form.findViewById<View>(R.id.submitBT)
        // Each call submits and expects the toast shown at that point. Filling fields one at a
        // time walks through the refusals until paid is picked and the payment method is asked
        // for.
        fun check(message: Int) {
            submit.performClick()
            assertEquals(app.getString(message), ShadowToast.getTextOfLatestToast())
        }
        check(R.string.enter_invoice_number)
        form.window.decorView.text(R.id.invoiceNumberET, "INV-1")
        check(R.string.enter_invoice_amount)
        form.window.decorView.text(R.id.invoiceAmountET, "90")
        check(R.string.select_supplier)
        form.window.decorView.text(R.id.supplierNameET, "Fresh Farms")
        check(R.string.select_date)
        form.findViewById<View>(R.id.paidRB).performClick()
        check(R.string.select_payment_method)
        assertTrue(!form.isFinishing)
    }
}
