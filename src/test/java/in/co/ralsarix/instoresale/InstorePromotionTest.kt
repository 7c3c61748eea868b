/*
 * Covers the added-products screen of an open bill and the promotion list its customer can pick
 * from, including a promotion reached by a scanned code. Promotions are created over HTTP on the
 * test server with the merchant's token before the list is launched, so the list loads them when
 * it opens. Applying a promotion finishes the list with the bill marked promoApplied and updates
 * redeemValue on the server.
 */
package `in`.co.ralsarix.instoresale

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import `in`.co.ralsarix.R
import `in`.co.ralsarix.ViewIds
import `in`.co.ralsarix.scan.DmScannerActivity
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubserver.Store
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** An open bill's products and the promotions its customer can use (shared/jobs.md 05, J16, J19-J21). */
class InstorePromotionTest : InstoreTest() {

    /** A promotion of the merchant for every customer, created as the promotion screen creates it. */
    private fun promotion(m: Store.Merchant, name: String, off: Int, minimumBill: Int, code: String? = null) {
        // The window runs from one day (86 400 000 ms) before now to one day after, so the
        // promotion is valid and redeemable whenever the test runs.
        val day = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        val from = day.format(Date(System.currentTimeMillis() - 86_400_000))
        val till = day.format(Date(System.currentTimeMillis() + 86_400_000))
        val body = JsonObject().apply {
            addProperty("name", name); addProperty("promoDescription", "$off off")
            addProperty("validFrom", from); addProperty("validTill", till)
            addProperty("redemptionFrom", from); addProperty("redemptionTill", till)
            addProperty("isApplyOnInvoice", true); addProperty("allCustomer", true)
            addProperty("discountType", 20002); addProperty("discountValue", off); addProperty("minimumBillAmount", minimumBill)
            // Added only when a code is given, so a promotion without a code carries no promoCode
            // field.
            code?.let { addProperty("promoCode", it) }
        }
        val request = Request.Builder().url(server.baseUrl() + "Promotion/CreatePromotion").header("Authorization", "bearer ${m.token}")
            .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build()
        // execute is synchronous, so the promotion exists before the next step, and closing the
        // response releases it.
        OkHttpClient().newCall(request).execute().close()
    }

    @Test
    fun anOpenBillsProductsAreShownAndItsPromotionsPickedFrom() {
        val m = loginAsMerchant()
        val bill = serverBill(m.merchantId, "4001", "9800000001", st.addProduct(m.merchantId, "Basmati rice", "RICE1", 120.0, 130.0) to 2)
        val products = launch(InstoreAddedProductActivity::class.java,
            Intent(app, InstoreAddedProductActivity::class.java).putExtra("Open_bill_number", bill)).get()
        // Rice at 2 × 120 gives the ₹ 240.00 shown at once.
        assertEquals("₹ 240.00", products.findViewById<TextView>(R.id.iap_total_tv).text.toString())
        products.findViewById<View>(R.id.iap_add_product_btn).performClick()
        assertEquals(InstoreSearchActivity::class.java.name, nextStarted(products).component!!.className)
        products.findViewById<View>(R.id.iap_promo_btn).performClick()
        val promoIntent = nextStarted(products)
        // The promotion button starts the list with this bill. The list is launched below, once
        // the promotions exist.
        assertEquals("4001", (promoIntent.getSerializableExtra("Open_bill_number") as InstoreBillModel).orderId)

        promotion(m, "Festive 50", 50, 100)
        // Against a bill of 240, the first promotion's minimum of 100 is met and the second's
        // minimum of 1000 is not.
        promotion(m, "Big bill 300", 300, 1000)
        val promos = launch(InstorePromotionActivity::class.java, promoIntent).get()
        val list = promos.findViewById<RecyclerView>(R.id.send_promotion_recycler_view)
        idleUntil("the customer's promotions") { list.count() == 2 }

        list.row(1).findViewById<View>(ViewIds.topRL).performClick()
        // Row 1 is Big bill 300. Its minimum is not met, so tapping it brings this toast.
        waitForToast("The bill must be at least 1000.0 for this promotion")
        list.row(0).findViewById<View>(ViewIds.topRL).performClick()
        idleUntil("the promotion applied") { promos.isFinishing }
        val applied = shadowOf(promos).resultIntent.getSerializableExtra("Open_bill_number") as InstoreBillModel
        assertTrue(applied.promoApplied)
        // Festive 50's 50 off is set on the returned bill and on the server's copy of 4001.
        assertEquals(50.0, applied.redeemValue!!, 0.0)
        assertEquals(50.0, bills(m.merchantId).getValue("4001")["redeemValue"].asDouble, 0.0)

        shadowOf(products).receiveResult(promoIntent, Activity.RESULT_OK, shadowOf(promos).resultIntent)
        // After the list's result is passed back to the products screen, that screen's empty view
        // stays hidden.
        assertTrue(products.findViewById<View>(R.id.iap_empty_tv).visibility != View.VISIBLE)
    }

    @Test
    fun aPromotionCanBeScanned() {
        val m = loginAsMerchant()
        val bill = serverBill(m.merchantId, "4002", "9800000002", st.addProduct(m.merchantId, "Basmati rice", "RICE1", 120.0, 130.0) to 2)
        promotion(m, "Festive 50", 50, 100, code = "SAVE50")
        promotion(m, "Weekend 20", 20, 100, code = "WKND20")
        val promos = launch(InstorePromotionActivity::class.java,
            Intent(app, InstorePromotionActivity::class.java).putExtra("Open_bill_number", bill)).get()
        val list = promos.findViewById<RecyclerView>(R.id.send_promotion_recycler_view)
        // The list must be loaded before the scan result arrives, because the code is matched
        // among the listed promotions.
        idleUntil("the customer's promotions") { list.count() == 2 }
        promos.findViewById<View>(R.id.scan_promo_button).performClick()
        val scan = nextStarted(promos)
        assertEquals(DmScannerActivity::class.java.name, scan.component!!.className)
        assertEquals("scan_promo", scan.getStringExtra("instore_tag"))

        // The scanned code applies the listed promotion that carries it.
        shadowOf(promos).receiveResult(scan, Activity.RESULT_OK, Intent().putExtra("promoCode", "WKND20"))
        idleUntil("the scanned promotion applied") { promos.isFinishing }
        val applied = shadowOf(promos).resultIntent.getSerializableExtra("Open_bill_number") as InstoreBillModel
        assertTrue(applied.promoApplied)
        assertEquals("WKND20", applied.promoCode)
        // Weekend 20 gives 20 off, saved as the redeemValue of 4002.
        assertEquals(20.0, bills(m.merchantId).getValue("4002")["redeemValue"].asDouble, 0.0)
    }
}
