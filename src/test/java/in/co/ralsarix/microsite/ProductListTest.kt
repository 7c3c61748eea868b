/*
 * Drives ProductListActivity, the paged product catalogue, over products seeded in `stores`. Rows
 * are read from ProductListAdapter.productList, and visible text through a recursive walk of the
 * view tree. The tests cover paging to the end marker, portion expansion, search, the sort sheet,
 * the FilterActivity round trip, and the in-store switch, including its revert when the backend no
 * longer holds the product. Each test seeds first, opens the screen after the first page, and uses
 * idleUntil because loads and status changes are answered asynchronously.
 */
package `in`.co.ralsarix.microsite

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import `in`.co.ralsarix.R
import `in`.co.ralsarix.filter.FilterActivity
import `in`.co.ralsarix.instoresale.ProductListRequest
import `in`.co.ralsarix.utils.ActivityRequestCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The product catalogue: pages, search, sort, filter and stock (jobs.md 01, jobs 13-15). */
class ProductListTest : StoreTest() {

    private fun open(): ProductListActivity {
        val screen = launch(ProductListActivity::class.java).get()
        idleUntilLoaded("the first page")
        return screen
    }

    private fun list(screen: Activity) = screen.findViewById<RecyclerView>(R.id.fpl_rv)

    /**
     * Indexes the adapter's model by itemCount, so rows that are not bound yet are included.
     */
    private fun titles(screen: Activity): List<String> {
        val rv = list(screen)
        return (0 until rv.adapter!!.itemCount).map { i ->
            (rv.adapter as ProductListAdapter).productList[i].productName
        }
    }

    private fun row(screen: Activity, position: Int): View? = list(screen).findViewHolderForAdapterPosition(position)?.itemView

    /**
     * Collects, depth first, the text of every TextView under the view, buttons included; it finds
     * the end-of-list text and the portion labels, which are not in the adapter model.
     */
    private fun texts(view: View): List<String> =
        if (view is TextView) listOf(view.text.toString())
        else if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()

    @Test
    fun pagesAreLoadedUntilTheEndAndPortionsExpand() {
        val merchant = storeOwner("2")
        (1..24).forEach { product(merchant, "Dish %02d".format(it), 100.0 + it) }
        product(merchant, "Dal", 0.0, "subProductList" to listOf(
            mapOf("subProductName" to "Full", "retailPrice" to 180, "purchasePrice" to 200, "merchantProductId" to "S1", "status" to 21001),
            mapOf("subProductName" to "Half", "retailPrice" to 100, "purchasePrice" to 110, "merchantProductId" to "S2", "status" to 21001)))
        val screen = open()
        assertEquals(20, list(screen).adapter!!.itemCount)
        list(screen).scrollToPosition(19)
        // Scrolling to the last loaded row asks for the next page, which adds the remaining 5
        // rows: 20 + 5 = 25.
        idleUntil("the second page") { list(screen).adapter!!.itemCount == 25 }
        list(screen).scrollToPosition(24)
        val end = screen.getString(R.string.no_more_data_available)
        // Scrolling to the end must show the no-more-data text somewhere in the window.
        idleUntil("the end of the list") { texts(screen.window.decorView).contains(end) }
        assertEquals("Dal [Full]", titles(screen)[24])

        idleUntil("the last row") { row(screen, 24) != null }
        // The custom button expands the portions into one child view whose text lists both of
        // them.
        row(screen, 24)!!.findViewById<Button>(R.id.ipl_custom_btn).performClick()
        idleUntil("the portions") { row(screen, 24)?.findViewById<LinearLayout>(R.id.ipl_child_container_ll)?.childCount == 1 }
        assertTrue(texts(row(screen, 24)!!).contains("Dal [Full] [Half]"))
    }

    @Test
    fun catalogueIsSearchedSortedAndFiltered() {
        val merchant = storeOwner("1")
        product(merchant, "Mango", 300.0, "brandName" to "Orchard")
        product(merchant, "Apple", 50.0, "brandName" to "Valley")
        product(merchant, "Banana", 150.0, "brandName" to "Orchard")
        val screen = open()
        // Before any sort, rows keep the insertion order.
        assertEquals(listOf("Mango", "Apple", "Banana"), titles(screen))

        // "an" matches Mango and Banana but not Apple; the result is asserted right after idling,
        // without idleUntil.
        screen.findViewById<EditText>(R.id.fpl_search_tv).setText("an")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Mango", "Banana"), titles(screen))
        // As asserted, a query with no match leaves the previous results in place.
        screen.findViewById<EditText>(R.id.fpl_search_tv).setText("kiwi")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Mango", "Banana"), titles(screen))
        screen.findViewById<EditText>(R.id.fpl_search_tv).setText("")

        screen.findViewById<View>(R.id.fpl_sort_btn).performClick()
        // Price low to high gives 50, 150, 300, so Apple, Banana, Mango.
        screen.findViewById<View>(R.id.ips_pricelh_rb).performClick()
        idleUntil("the sorted list") { titles(screen) == listOf("Apple", "Banana", "Mango") }

        screen.findViewById<View>(R.id.fpl_filter_btn).performClick()
        val filter = shadowOf(screen).nextStartedActivityForResult
        assertEquals(FilterActivity::class.java.name, filter.intent.component!!.className)
        assertEquals(ActivityRequestCode.FILTER.code, filter.requestCode)
        // The filter intent carries the screen's current request in the "prereq" bundle; the test
        // edits it as FilterActivity would and returns it under "req".
        val request = filter.intent.getBundleExtra("prereq")!!.getSerializable("request") as ProductListRequest
        // A minimum of 100 drops Apple (50), the Orchard brand keeps Mango and Banana, and the
        // earlier price sort orders them Banana (150), Mango (300).
        request.minRetailPrice = 100
        request.searchBrandList.add(hashMapOf("title" to "Orchard"))
        shadowOf(screen).receiveResult(filter.intent, Activity.RESULT_OK, Intent().putExtra("req", request))
        idleUntil("the filtered list") { titles(screen) == listOf("Banana", "Mango") }
    }

    @Test
    fun stockIsToggledAndRevertedWhenTheServerRefuses() {
        val merchant = storeOwner("1")
        val rice = product(merchant, "Rice", 60.0)
        product(merchant, "Oil", 140.0)
        val screen = open()
        idleUntil("the rows") { row(screen, 1) != null }
        row(screen, 0)!!.findViewById<Switch>(R.id.ipl_instore_sw).performClick()
        idleUntil("the stock change") { rice["status"].asInt == 21004 }

        // Removing Oil from the backend makes its next status change fail.
        stores.products(merchant.merchantId).removeIf { it["productTitle"].asString == "Oil" }
        val oil = row(screen, 1)!!.findViewById<Switch>(R.id.ipl_instore_sw)
        oil.performClick()
        // The switch flips at once on click, before the backend answers; the refusal must then
        // switch it back on.
        assertEquals(false, oil.isChecked)
        // The row is looked up again because it may have been rebound when the change was undone.
        idleUntil("the refused change to be undone") { row(screen, 1)?.findViewById<Switch>(R.id.ipl_instore_sw)?.isChecked == true }
    }

    @Test
    fun searchedRowsEditAndToggleTheProductTheyShow() {
        val merchant = storeOwner("1")
        product(merchant, "Mango", 300.0)
        product(merchant, "Apple", 50.0)
        val banana = product(merchant, "Banana", 150.0)
        val screen = open()
        screen.findViewById<EditText>(R.id.fpl_search_tv).setText("an")
        // Positions now refer to the searched list, so row 1 is Banana.
        idleUntil("the matching rows") { titles(screen) == listOf("Mango", "Banana") && row(screen, 1) != null }
        row(screen, 1)!!.findViewById<View>(R.id.ipl_edit_btn).performClick()
        val edit = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals("Banana", (edit.getSerializableExtra("product") as ProductItemModel).productName)
        row(screen, 1)!!.findViewById<Switch>(R.id.ipl_instore_sw).performClick()
        idleUntil("the stock change") { banana["status"].asInt == 21004 }
        // Apple, which sits at index 1 of the unsearched list, keeps 21001, so the toggle reached
        // the product the row shows.
        assertEquals(21001, stores.products(merchant.merchantId).single { it["productTitle"].asString == "Apple" }["status"].asInt)
    }
}
