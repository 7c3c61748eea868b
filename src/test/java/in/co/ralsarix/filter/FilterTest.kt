/*
 * Drives the product list's filter screen under Robolectric. openFilter opens the list, taps its
 * filter button and launches FilterActivity with the intent the list started for a result. apply
 * presses apply and returns the result intent, and receiveResult hands that intent back to the
 * list so the filtered catalogue can be awaited. The list and its intent live in fields, so
 * openFilter must run before titles or receiveResult.
 */
package `in`.co.ralsarix.filter

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar
import com.nex3z.flowlayout.FlowLayout
import `in`.co.ralsarix.R
import `in`.co.ralsarix.instoresale.ProductListRequest
import `in`.co.ralsarix.microsite.ProductListActivity
import `in`.co.ralsarix.microsite.ProductListAdapter
import `in`.co.ralsarix.microsite.StoreTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The product filter and its category/brand pick list (jobs.md 07, jobs 21-22). */
class FilterTest : StoreTest() {

    /**
     * Set by openFilter; reading it before then throws an uninitialised-property exception.
     */
    private lateinit var list: ProductListActivity
    private lateinit var filterIntent: Intent

    private fun openFilter(): FilterActivity {
        list = launch(ProductListActivity::class.java).get()
        idleUntilLoaded("the catalogue")
        list.findViewById<View>(R.id.fpl_filter_btn).performClick()
        // The list starts the filter for a result, so the intent is read from that record rather
        // than built here.
        filterIntent = shadowOf(list).nextStartedActivityForResult.intent
        val filter = launch(FilterActivity::class.java, filterIntent).get()
        idleUntil("the filter form") { filter.findViewById<View>(R.id.ff_apply_btn) != null }
        return filter
    }

    private fun apply(filter: FilterActivity): Intent {
        shadowOf(android.os.Looper.getMainLooper()).idle()
        Thread.sleep(200) // the price fields are read off the main thread
        filter.findViewById<View>(R.id.ff_apply_btn).performClick()
        // Apply must close the form with RESULT_OK before the result intent is worth reading.
        assertTrue(filter.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(filter).resultCode)
        return shadowOf(filter).resultIntent
    }

    private fun titles() = (list.findViewById<RecyclerView>(R.id.fpl_rv).adapter as ProductListAdapter).productList.map { it.productName }

    private fun pickRows(filter: FilterActivity, count: Int): RecyclerView {
        val rows = filter.findViewById<RecyclerView>(R.id.filter_pick_rv)
        idleUntil("the pick list") {
            // All three must hold: the panel shown, the adapter at the expected size and row 0
            // bound, so callers can take holders by position straight away.
            filter.findViewById<View>(R.id.filter_pick_ll).visibility == View.VISIBLE && rows.adapter?.itemCount == count &&
                rows.findViewHolderForAdapterPosition(0) != null
        }
        return rows
    }

    @Test
    fun groceryFilterNarrowsTheCatalogue() {
        val merchant = storeOwner("1")
        product(merchant, "Rice 5 kg", 400.0, "measurementType" to 78002, "measurementValue" to "5")
        product(merchant, "Rice 2 kg", 90.0, "measurementType" to 78002, "measurementValue" to "2")
        // At 95, Dal is inside the price range, so only its status of 21004 keeps it out once the
        // stock box asks for 21001.
        product(merchant, "Dal 2 kg", 95.0, "measurementType" to 78002, "measurementValue" to "2", "status" to 21004)
        val filter = openFilter()
        filter.findViewById<CheckBox>(R.id.fp_instock_cb).performClick()
        filter.findViewById<EditText>(R.id.fp_kg_et).setText("2")
        // This text is not a number, and the request is expected to carry 0 as the minimum.
        filter.findViewById<EditText>(R.id.ff_min_price_et).setText("cheap")
        filter.findViewById<EditText>(R.id.ff_max_price_et).setText("100")
        val result = apply(filter)
        val request = result.getSerializableExtra("req") as ProductListRequest
        assertEquals(0, request.minRetailPrice.toInt())
        assertEquals(listOf(21001), request.statusIdList)
        // The 2 typed in the kg field reaches the request as the string 2000.
        assertEquals("2000", request.measurementList.single().measurementValue)
        shadowOf(list).receiveResult(filterIntent, Activity.RESULT_OK, result)
        // With a maximum of 100, Rice 5 kg at 400 is priced out and Dal is out by status, which
        // leaves Rice 2 kg at 90.
        idleUntil("the filtered catalogue") { titles() == listOf("Rice 2 kg") }
    }

    @Test
    fun categoriesAreTickedAndABrandIsTapped() {
        val merchant = storeOwner("1")
        product(merchant, "Soap", 30.0, "brandName" to "Clean")
        product(merchant, "Shampoo", 120.0, "brandName" to "Shine")
        val filter = openFilter()
        filter.findViewById<TextView>(R.id.ff_search_tv).performClick()
        // The list opened from the search field is expected to hold 5 category rows.
        var rows = pickRows(filter, 5)
        // Ticking rows 1 and 4 yields two views in the flow layout after Done, and category ids
        // 102 and 105 in the request.
        rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<CheckBox>(R.id.ifs_cb).performClick()
        rows.findViewHolderForAdapterPosition(4)!!.itemView.findViewById<CheckBox>(R.id.ifs_cb).performClick()
        filter.findViewById<View>(R.id.filter_pick_done_btn).performClick()
        assertEquals(2, filter.findViewById<FlowLayout>(R.id.ff_fl).childCount)

        filter.findViewById<TextView>(R.id.fp_brand_tv).performClick()
        rows = pickRows(filter, 2)
        // Brand rows hide their checkboxes. A brand is chosen by tapping the row, which also
        // closes the panel.
        assertEquals(View.INVISIBLE, rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<CheckBox>(R.id.ifs_cb).visibility)
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(View.GONE, filter.findViewById<View>(R.id.filter_pick_ll).visibility)

        val result = apply(filter)
        val request = result.getSerializableExtra("req") as ProductListRequest
        assertEquals(listOf(102, 105), request.categoryIdList)
        assertEquals("Shine", request.searchBrandList.single()["title"])
        assertEquals(listOf("Shine"), (result.getSerializableExtra("brand") as ArrayList<*>).map { (it as ItemSearch).title })
    }

    @Test
    fun serviceFilterKeepsTheChosenRanges() {
        storeOwner("3")
        val filter = openFilter()
        filter.findViewById<CrystalRangeSeekbar>(R.id.fs_duration_crs).setMinStartValue(30f).setMaxStartValue(90f).apply()
        // The max label follows the seekbar, so a maximum of 90 reads 90 min.
        assertEquals("90 min", filter.findViewById<TextView>(R.id.fs_max_dur_tv).text.toString())
        val request = apply(filter).getSerializableExtra("req") as ProductListRequest
        assertEquals(30, request.minServiceDuration.toInt())
        assertEquals(90, request.maxServiceDuration.toInt())
    }
}
