/*
 * Opens InStoreInvoiceActivity on bill 4001 and checks how unit picks, line removals, discounts
 * and promotions change what the screen shows, sends and stores. openInvoice seeds the bill on the
 * server and fills mid for the later bills checks. Activities the invoice starts are read with
 * nextStarted and answered with receiveResult.
 */
package `in`.co.ralsarix.instoresale

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.R
import `in`.co.ralsarix.payment.PaymentActivity
import `in`.co.ralsarix.promotion.ValuePromoActivity
import `in`.co.ralsarix.scan.DmScannerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Reviewing and generating a bill (shared/jobs.md 05, J10-J13). */
class InStoreInvoiceTest : InstoreTest() {

    /** Bill 4001 on the server and on screen: rice x2 at 120 and dal x1 at 80 (gross 320). */
    private var mid = ""

    /**
     * The wait on the shown total makes each test start from a fully loaded bill. mid is filled
     * here, so bills(mid) is only meaningful after this call.
     */
    private fun openInvoice(): InStoreInvoiceActivity {
        val m = loginAsMerchant()
        mid = m.merchantId
        val bill = serverBill(m.merchantId, "4001", "9800000001",
            st.addProduct(m.merchantId, "Basmati rice", "RICE1", 120.0, 130.0) to 2,
            st.addProduct(m.merchantId, "Toor dal", "DAL1", 80.0, 90.0) to 1)
        val invoice = launch(InStoreInvoiceActivity::class.java, Intent(app, InStoreInvoiceActivity::class.java).putExtra("bill", bill)).get()
        idleUntil("the total") { invoice.total() == "₹ 320.00" }
        return invoice
    }

    private fun InStoreInvoiceActivity.total() = findViewById<TextView>(R.id.instore_total_tv).text.toString()
    private fun InStoreInvoiceActivity.lines() = findViewById<RecyclerView>(R.id.instore_rv)

    @Test
    fun unitsPickedAndLinesRemovedChangeTheTotal() {
        val invoice = openInvoice()
        invoice.lines().row(1).findViewById<View>(R.id.ii_unit_tv).performClick()
        val units = shadowOf(app).latestPopupWindow.contentView as LinearLayout
        // Child 2 of the unit popup is expected to make dal's quantity 3: 240 for rice plus 3 × 80
        // gives 480.
        units.getChildAt(2).performClick()
        idleUntil("dal x3") { invoice.total() == "₹ 480.00" }
        invoice.lines().row(0).findViewById<View>(R.id.ii_remove_tv).performClick()
        // With rice gone, only dal's 3 × 80 = 240 remains.
        idleUntil("rice removed") { invoice.total() == "₹ 240.00" && invoice.lines().count() == 1 }
    }

    @Test
    fun theBillIsGeneratedWithItsDiscountAndGoesToPayment() {
        val invoice = openInvoice()
        invoice.findViewById<View>(R.id.instore_collect_btn).performClick()
        val discount = invoice.findViewById<EditText>(R.id.isin_discount_et)
        discount.setText("500")
        invoice.findViewById<View>(R.id.isin_apply_btn).performClick()
        // 500 is above the gross of 320, so the field shows an error and the bill stays open,
        // still the only one on the server.
        idleUntil("the discount refused") { discount.error?.toString() == "Discount is more than gross amount" }
        assertEquals(1, bills(mid).size)

        discount.setText("20")
        invoice.findViewById<View>(R.id.isin_apply_btn).performClick()
        val payment = nextStarted(invoice)
        assertEquals(PaymentActivity::class.java.name, payment.component!!.className)
        // A gross of 320 less the discount of 20 gives the 300 the payment screen is asked to
        // take.
        assertEquals(300f, payment.getFloatExtra("amount", 0f))
        assertEquals("4001", payment.getStringExtra("orderid"))
        val stored = st.billed.values.single().single()
        assertEquals(listOf(320.0, 20.0, 300.0), listOf("grossAmount", "orderDiscount", "netAmount").map { stored.get(it).asDouble })
        // Once generated, the bill is stored in billed and no longer appears among the open bills.
        assertFalse(bills(mid).containsKey("4001"))

        shadowOf(invoice).receiveResult(payment, Activity.RESULT_OK, Intent().putExtra("orderid", "4001"))
        // A paid result is passed on as the invoice's own result, with the same order id.
        assertEquals("4001", shadowOf(invoice).resultIntent.getStringExtra("orderid"))
    }

    @Test
    fun aScannedOrPickedPromotionFillsThePromoAndDiscount() {
        val invoice = openInvoice()
        invoice.findViewById<View>(R.id.isin_scan_btn).performClick()
        val scan = nextStarted(invoice)
        assertEquals(DmScannerActivity::class.java.name, scan.component!!.className)
        // The scanner is started with isBar set to false, and its qr extra lands in the promo
        // field as it is.
        assertFalse(scan.getBooleanExtra("isBar", true))
        shadowOf(invoice).receiveResult(scan, Activity.RESULT_OK, Intent().putExtra("qr", "FEST50"))
        assertEquals("FEST50", invoice.findViewById<TextView>(R.id.isin_promo_tv).text.toString())

        invoice.findViewById<View>(R.id.isin_select_btn).performClick()
        val promo = nextStarted(invoice)
        assertEquals(ValuePromoActivity::class.java.name, promo.component!!.className)
        // The promotion picker is given the gross of 320 as ga. Its da and pid come back as the
        // discount, shown to two places, and as the promo text.
        assertEquals(320f, promo.getFloatExtra("ga", 0f))
        shadowOf(invoice).receiveResult(promo, Activity.RESULT_OK, Intent().putExtra("da", 25f).putExtra("pid", 101))
        idleUntil("the picked discount") { invoice.findViewById<EditText>(R.id.isin_discount_et).text.toString() == "25.00" }
        assertEquals("101", invoice.findViewById<TextView>(R.id.isin_promo_tv).text.toString())
        // Nothing else is started after the pick.
        assertNull(shadowOf(invoice).nextStartedActivity)
    }
}
