/*
 * Launches the in-store search with a bill and a search text. It checks that the catalogue joins
 * the in-store products with those of the online store and that a text narrows it. It also checks
 * that selecting a product puts it on the bill and returns both the bill and the product.
 */
package `in`.co.ralsarix.instoresale

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.R
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubserver.MicrositeApi

/** Searching the catalogue and putting a product on a bill (shared/jobs.md 05, J22). */
class InstoreSearchTest : InstoreTest() {

    private fun search(bill: InstoreBillModel?, text: String) = launch(InstoreSearchActivity::class.java,
        Intent(app, InstoreSearchActivity::class.java).putExtra("Open_bill_number", bill).putExtra("searchtext", text)).get()

    private fun InstoreSearchActivity.found() = findViewById<RecyclerView>(R.id.recyclerView)

    @Test
    fun aFoundProductIsPlacedOnTheBillAndTheBillComesBack() {
        val m = loginAsMerchant()
        val rice = st.addProduct(m.merchantId, "Basmati rice", "RICE1", 120.0, 130.0)
        // A product of the online store (as the microsite saved it) is on the catalogue too.
        server.store().area(MicrositeApi.Stores::class.java).products(m.merchantId).add(JsonObject().apply {
            addProperty("productId", "P1"); addProperty("productTitle", "Toor dal"); addProperty("retailPrice", 80.0); addProperty("status", 21001)
        })
        val bill = serverBill(m.merchantId, "4001", "", rice to 1)

        val all = search(bill, "")
        // Empty text lists both sources: the in-store rice and the online store's dal, which was
        // added straight into the microsite store's list.
        idleUntil("the catalogue") { all.found().count() == 2 }
        val dal = search(bill, "dal")
        // Only Toor dal matches the text dal.
        idleUntil("the search") { dal.found().count() == 1 }

        all.found().row(0).findViewById<View>(R.id.order_product_select).performClick()
        idleUntil("the bill handed back") { all.isFinishing }
        val lines = bills(m.merchantId).getValue("4001").getAsJsonArray("productList")
        // Bill 4001 already held one RICE1, so selecting rice again raises its qty to 2 rather
        // than adding a second line.
        assertEquals(listOf("RICE1" to 2), lines.map { it.asJsonObject["SKU"].asString to it.asJsonObject["qty"].asInt })
        val result = shadowOf(all).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(all).resultCode)
        assertEquals(2, (result.getSerializableExtra("Open_bill_number") as InstoreBillModel).productList[0].quantity)
        // The result also carries the picked product as item.
        assertEquals("Basmati rice", (result.getSerializableExtra("item") as StoreProduct).productTitle)
    }

    @Test
    fun withoutASessionNothingIsSearched() {
        search(null, "")
        // With a null bill and no login, the search stops with the no-authentication toast.
        waitForToast(app.getString(R.string.no_authentication_error))
    }
}
