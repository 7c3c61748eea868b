/*
 * Drives ManageProductActivity under Robolectric against products seeded into `stores` through
 * storeOwner and product, then checks both the adapter's model and the stored JSON. Each test
 * seeds before launching, because the first page is fetched when the screen opens, and then waits
 * with idleUntil for asynchronous loads and status changes to land. It clicks row views, dialogs
 * and buttons, and asserts on the next started intent, toasts or stored data. The preview test
 * goes on into ProductActivityList to check the customer view and its quantity stepper against the
 * seeded order limits.
 */
package `in`.co.ralsarix.microsite

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.widget.EditText
import android.widget.ListView
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.BHPreference
import `in`.co.ralsarix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** The product list of the store (legacy screen) and the store as customers see it (jobs.md 01, jobs 16-17). */
class ManageProductTest : StoreTest() {

    /**
     * Returns once the first page has loaded but possibly before rows are laid out, so callers
     * still wait for view holders before touching them.
     */
    private fun open(): ManageProductActivity {
        val screen = launch(ManageProductActivity::class.java).get()
        idleUntilLoaded("the first page")
        return screen
    }

    /**
     * Reads the adapter's model list rather than the visible rows, so it reflects search and
     * deletion results even for rows that are not bound.
     */
    private fun names(screen: ManageProductActivity) = (screen.findViewById<RecyclerView>(R.id.itemRV).adapter as ManageProductAdapter)
        .productItemList.map { it.productName }

    /**
     * Null until the RecyclerView has bound that position, which is why every use is preceded by
     * an idleUntil check before the `!!`.
     */
    private fun row(screen: Activity, position: Int) =
        screen.findViewById<RecyclerView>(R.id.itemRV).findViewHolderForAdapterPosition(position)?.itemView

    @Test
    fun productsAreSearchedToggledAndDeleted() {
        val merchant = storeOwner("1")
        // The returned JSON object is polled later for its status, so it has to be the same object
        // the backend updates when the switch is toggled.
        val tea = product(merchant, "Tea", 40.0)
        product(merchant, "Coffee", 90.0)
        product(merchant, "Cocoa", 120.0)
        val screen = open()
        // The expected order is the insertion order; row 0 must also be bound before its switch
        // can be clicked.
        idleUntil("the products") { names(screen) == listOf("Tea", "Coffee", "Cocoa") && row(screen, 0) != null }

        row(screen, 0)!!.findViewById<Switch>(R.id.statusSW).performClick()
        // The answer reaches the row before the next change is asked for.
        idleUntil("the stock change") { tea["status"].asInt == 21004 }
        // Waits for all pending work to drain so that the delete below starts from a settled list.
        idleUntilQuiet()

        // Position 2 is Cocoa; deleting asks for confirmation in an AlertDialog, and its positive
        // button confirms.
        row(screen, 2)!!.findViewById<TextView>(R.id.deleteBT).performClick()
        (ShadowAlertDialog.getLatestAlertDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil("the deletion") { names(screen) == listOf("Tea", "Coffee") }
        // Checks the backend as well, so removing the row alone from the adapter would not pass.
        assertEquals(2, stores.products(merchant.merchantId).size)

        screen.findViewById<TextView>(R.id.searchProductBT).performClick()
        // Robolectric only records the started activity, so the test launches GlobalSearchActivity
        // itself with the recorded intent, whose request code must be 100.
        val search = shadowOf(screen).nextStartedActivityForResult
        assertEquals(100, search.requestCode)
        val finder = launch(GlobalSearchActivity::class.java, search.intent).get()
        finder.findViewById<EditText>(R.id.gs_search_et).setText("cof")
        val results = finder.findViewById<ListView>(R.id.gs_result_lv)
        // Of Tea and Coffee, only Coffee contains "cof", so exactly one match is expected.
        idleUntil("the matches") { results.adapter.count == 1 }
        shadowOf(results).performItemClick(0)
        // Robolectric does not deliver the result itself; the finder's result intent is handed
        // back to the list under the original request.
        shadowOf(screen).receiveResult(search.intent, Activity.RESULT_OK, shadowOf(finder).resultIntent)
        idleUntil("the searched list") { names(screen) == listOf("Coffee") }
        // Clearing the search has to bring back the full, unfiltered list.
        screen.findViewById<TextView>(R.id.clearIBT).performClick()
        idleUntil("the whole list") { names(screen) == listOf("Tea", "Coffee") }
    }

    @Test
    fun missingSessionIsReported() {
        // The saved user info holds only "mccid" and no merchant id, so the add button must report
        // a toast and start nothing.
        BHPreference.saveUserInfo(hashMapOf("mccid" to "1"))
        val screen = launch(ManageProductActivity::class.java).get()
        screen.findViewById<android.view.View>(R.id.add_product_fab).performClick()
        idleUntil("the message") { ShadowToast.getTextOfLatestToast() == "No Merchant id found!!!" }
        assertEquals(null, shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun storeIsPreviewedAsCustomersSeeIt() {
        val merchant = storeOwner("1")
        // The profile is seeded directly; its single day, open from 08:00:00 to 20:30:00, should
        // appear on the header as 08:00 AM - 08:30 PM.
        stores.profiles[merchant.merchantId] = com.google.gson.JsonParser.parseString(
            """{"description":"Daily needs","logoImagePath":"","imageInfoList":[],"businessOperationTimeList":[
               {"openDay":1,"openFromHour":"08:00:00","openToHour":"20:30:00","active":true}]}""").asJsonObject
        // The order limits of 1 to 2 units with a step of 1 are what stop the stepper at 2 below.
        product(merchant, "Bread", 40.0, "minimumUnitPerOrder" to "1", "maximumUnitPerOrder" to "2", "incrementByValue" to 1)
        val screen = open()
        idleUntil("the products") { names(screen) == listOf("Bread") }
        screen.findViewById<TextView>(R.id.previewBT).performClick()
        val next = nextStarted(screen)
        assertEquals(ProductActivityList::class.java.name, next.component!!.className)
        val preview = launch(ProductActivityList::class.java, next).get()
        val rows = preview.findViewById<RecyclerView>(R.id.merchantcontentRV)
        // Position 0 is the store header and position 1 the product, so waiting for position 1
        // covers both.
        idleUntil("the header and the product") { rows.findViewHolderForAdapterPosition(1) != null }
        val header = rows.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Test Store", header.findViewById<TextView>(R.id.merchantName).text.toString())
        assertEquals("Daily needs", header.findViewById<TextView>(R.id.bhTextView20).text.toString())
        assertEquals("08:00 AM - 08:30 PM", header.findViewById<TextView>(R.id.openingTime).text.toString())

        // The row is looked up again on each call so that every check sees the view currently
        // bound at position 1.
        fun bread() = rows.findViewHolderForAdapterPosition(1)!!.itemView
        // The first tap on add should show the minimum quantity of 1.
        bread().findViewById<android.view.View>(R.id.ll_add).performClick()
        idleUntil("the stepper") { bread().findViewById<TextView>(R.id.quantity_et).text.toString() == "1" }
        bread().findViewById<TextView>(R.id.quantity_add_btn).performClick()
        idleUntil("two") { bread().findViewById<TextView>(R.id.quantity_et).text.toString() == "2" }
        // A third step would exceed the maximum of 2; plain idle is used because the test expects
        // nothing to change.
        bread().findViewById<TextView>(R.id.quantity_add_btn).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("2", bread().findViewById<TextView>(R.id.quantity_et).text.toString())
        // The total is 2 units × 40.0 = 80.0, read from the adapter item at the same position as
        // the row.
        assertTrue(((rows.adapter as GPAdapter).productDetailList[1] as ProductItemModel).totalPrice == 80.0)
    }

    @Test
    fun merchantWithoutCategoryCanOpenTheAddAndEditScreens() {
        // The empty argument gives a merchant without a category, the case this test covers.
        val merchant = storeOwner("")
        product(merchant, "Soap", 30.0)
        val screen = open()
        screen.findViewById<android.view.View>(R.id.add_product_fab).performClick()
        assertEquals(AddProductActivity::class.java.name, nextStarted(screen).component!!.className)
        idleUntil("the product") { row(screen, 0) != null }
        row(screen, 0)!!.findViewById<TextView>(R.id.editBT).performClick()
        val edit = nextStarted(screen)
        // The edit button passes the row's model as the serializable extra "productItemModel".
        assertEquals("Soap", (edit.getSerializableExtra("productItemModel") as ProductItemModel).productName)
    }
}
