/*
 * Tests OrderActivity's status tabs and order list, and OrderDetailActivity's cancel, return and
 * reschedule dialogs, against orders seeded on the stub server through st.addOnlineOrder. statuses
 * builds the status list from the seed data the way the order screen passes it, and detail
 * launches the detail screen with it. After each dialog action the test waits until the server's
 * stored order (from status) and the shown status text both change. The h1600dp qualifier gives a
 * tall screen, leaving room for rows read by position.
 */
package `in`.co.ralsarix.orders

import android.content.Intent
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.instoresale.InstoreTest
import `in`.co.ralsarix.webservice.ProductCategory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubserver.Store
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Online orders by status, an order's detail, cancel, return and reschedule (shared/jobs.md 05, J24-J25, J27-J30). */
@Config(qualifiers = "h1600dp")
class OrdersTest : InstoreTest() {

    /**
     * Takes the "29" value list from the seed "services" data and keeps only the entries whose
     * code equals mcc. Each is converted to the ProductCategory that the "valtype" extra carries.
     */
    private fun statuses(mcc: String): ArrayList<ProductCategory> = ArrayList(Store.seed("services").asJsonObject["valueLists"].asJsonObject["29"]
        .asJsonArray.filter { it.asJsonObject["code"].asString == mcc }.map { Gson().fromJson(it, ProductCategory::class.java) })

    /** The detail screen as the order list opens it. */
    private fun detail(orderId: Int, mcc: String): OrderDetailActivity {
        // Only orderId and a placeholder status are set; the detail screen loads everything else
        // itself.
        val item = Gson().fromJson("""{"orderId":$orderId,"orderStatus":"Listed"}""", OrderItem::class.java)
        // valPosition 0 makes the first status of the list the current one.
        return launch(OrderDetailActivity::class.java, Intent(app, OrderDetailActivity::class.java)
            .putExtra("data", item).putExtra("valtype", statuses(mcc)).putExtra("valPosition", 0)).get()
    }

    private fun OrderDetailActivity.status() = findViewById<TextView>(R.id.od_status_tv).text.toString()
    /**
     * The raw JSON the stub server stores for the order; the tests read orderStatus, reasonId,
     * comment and appointmentDate from it.
     */
    private fun status(m: Store.Merchant, id: Int) = st.onlineOrders.getValue(m.merchantId).first { it["orderID"].asInt == id }

    /** Checks the reason tagged id in the open reason dialog. */
    private fun pickReason(id: Int) {
        // Each reason radio carries its reason id as its tag, and first throws if no radio has
        // that tag.
        val reasons = ShadowDialog.getLatestDialog().findViewById<RadioGroup>(R.id.ro_reason_rg)
        (0 until reasons.childCount).map { reasons.getChildAt(it) as RadioButton }.first { it.tag == id }.performClick()
    }

    /**
     * The elvis operator binds tighter than the comparison, so with no dialog or no group the
     * count is 0 and polling goes on until the reasons are added.
     */
    private fun reasonDialogShown() = idleUntil("the reasons") { ShadowDialog.getLatestDialog()?.findViewById<RadioGroup>(R.id.ro_reason_rg)?.childCount ?: 0 > 0 }

    @Test
    fun ordersAreListedByTheMerchantsStatusesAndOpened() {
        val m = loginAsMerchant(mcc = "1")
        st.addOnlineOrder(m.merchantId, 7001, 29011, "Ravi", "9800000005", arrayOf("Milk", 2, 30.0))
        st.addOnlineOrder(m.merchantId, 7002, 29014, "Asha", "9800000006", arrayOf("Bread", 1, 45.0))
        val orders = launch(OrderActivity::class.java).get()
        val types = orders.findViewById<RecyclerView>(R.id.order_rb_rv)
        val list = orders.findViewById<RecyclerView>(R.id.order_item_rv)
        // Six statuses for mcc "1", and only order 7001 falls under the first one.
        idleUntil("the open orders") { types.count() == 6 && list.count() == 1 }
        assertEquals("7001", list.row(0).findViewById<TextView>(R.id.item_order_orderid_tv).text.toString())

        // Row 3 is status 29014, that of order 7002.
        types.row(3).findViewById<RadioButton>(R.id.order_ro_rb).performClick()
        idleUntil("the delivered orders") { list.count() == 1 && list.row(0).findViewById<TextView>(R.id.item_order_orderid_tv).text.toString() == "7002" }
        list.row(0).performClick()
        val next = nextStarted(orders)
        assertEquals(OrderDetailActivity::class.java.name, next.component!!.className)
        assertEquals(7002, (next.getSerializableExtra("data") as OrderItem).orderId)
        assertEquals(3, next.getIntExtra("valPosition", -1))
        // The whole status list is handed on, not only the chosen status.
        assertEquals(6, (next.getSerializableExtra("valtype") as ArrayList<*>).size)
    }

    @Test
    fun withoutASessionNoOrdersAreAskedFor() {
        // No login comes first, so the screen shows the no-authentication toast.
        launch(OrderActivity::class.java)
        waitForToast(app.getString(R.string.no_authentication_error))
    }

    @Test
    fun anOrderIsShownRowByRowAndCancelledWithItsReason() {
        val m = loginAsMerchant(mcc = "1")
        st.addOnlineOrder(m.merchantId, 7001, 29011, "Ravi", "9800000005", arrayOf("Milk", 2, 30.0))
        val order = detail(7001, "1")
        val rows = order.findViewById<RecyclerView>(R.id.order_detail_rv)
        // Order 7001 lays out as seven rows; the status text comes from the seeded status 29011.
        idleUntil("the order") { rows.count() == 7 && order.status() == "Open orders" }
        assertEquals("Order Id : 7001", rows.row(0).findViewById<TextView>(R.id.ios_order_id_tv).text.toString())
        assertEquals("x2", rows.row(2).findViewById<TextView>(R.id.iod_quantity_tv).text.toString())
        // The summary total shows 63.00, although the seeded lines come to 2 × 30.0 = 60.
        assertEquals("63.00", rows.row(4).findViewById<TextView>(R.id.iod_summery_total_tv).text.toString())
        assertTrue(rows.row(6).findViewById<TextView>(R.id.isa_address_tv).text.contains("12 MG Road"))

        // The pink button opens the cancel reasons.
        order.findViewById<View>(R.id.order_detail_pink_btn).performClick()
        reasonDialogShown()
        val description = ShadowDialog.getLatestDialog().findViewById<View>(R.id.ro_description_et)
        // Reason 49003 shows the free-text description and 49001 hides it again, so the visibility
        // depends on the reason picked.
        pickReason(49003)
        assertEquals(View.VISIBLE, description.visibility)
        pickReason(49001)
        assertEquals(View.GONE, description.visibility)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ro_proceed_btn).performClick()
        // Waits for both the server's status 29007 and the shown text "Cancelled", so the screen
        // has reloaded after the call.
        idleUntil("the order cancelled") { status(m, 7001)["orderStatus"].asInt == 29007 && order.status() == "Cancelled" }
        assertEquals(49001, status(m, 7001)["reasonId"].asInt)
    }

    @Test
    fun anOrderOutForDeliveryIsReturned() {
        val m = loginAsMerchant(mcc = "1")
        // Seeded with status 29013; with that status the green button becomes visible and offers
        // the return.
        st.addOnlineOrder(m.merchantId, 7003, 29013, "Ravi", "9800000005", arrayOf("Milk", 2, 30.0))
        val order = detail(7003, "1")
        idleUntil("the return button") { order.findViewById<View>(R.id.order_detail_green_btn).visibility == View.VISIBLE }
        order.findViewById<View>(R.id.order_detail_green_btn).performClick()
        reasonDialogShown()
        pickReason(31008)
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById<View>(R.id.ro_description_et).visibility)
        // The typed description is sent as the order's comment, as asserted below.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.ro_description_et).text = "Customer not at home"
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ro_proceed_btn).performClick()
        // After the return the server holds status 29005.
        idleUntil("the order returned") { status(m, 7003)["orderStatus"].asInt == 29005 }
        assertEquals("Customer not at home", status(m, 7003)["comment"].asString)
    }

    @Test
    fun aBookingIsRescheduledOnceDateAndTimeArePicked() {
        // mcc "3" selects the booking statuses, where the green button reschedules.
        val m = loginAsMerchant(mcc = "3")
        st.addOnlineOrder(m.merchantId, 7004, 29015, "Meera", "9800000007", arrayOf("Haircut", 1, 300.0))
        val order = detail(7004, "3")
        idleUntil("the reschedule button") { order.findViewById<View>(R.id.order_detail_green_btn).visibility == View.VISIBLE }
        order.findViewById<View>(R.id.order_detail_green_btn).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val submit = dialog.findViewById<View>(R.id.ro_proceed_btn)
        // Submitting with no date stops at the date toast, and then with no time at the time
        // toast, so nothing reaches the server until both are set.
        submit.performClick()
        waitForToast(app.getString(R.string.please_select_date))
        // Tomorrow is now plus 86,400,000 ms, which is 24 hours.
        val tomorrow = Date(System.currentTimeMillis() + 86_400_000)
        // The date is typed as dd/MM/yyyy, the way the dialog shows it.
        dialog.findViewById<BHTextView>(R.id.dateTV).text = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(tomorrow)
        submit.performClick()
        waitForToast(app.getString(R.string.please_select_time))
        dialog.findViewById<BHTextView>(R.id.timeTV).text = "10:30"
        submit.performClick()
        // The server must receive the same day as yyyy-MM-dd followed by "T10:30:00", for example
        // DD/MM/YYYY and 10:30 become YYYY-MM-DDT10:30:00.
        val expected = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(tomorrow) + "T10:30:00"
        idleUntil("the booking moved") { status(m, 7004)["orderStatus"].asInt == 29018 && status(m, 7004)["appointmentDate"]?.asString == expected }
        idleUntil("the new status shown") { order.status() == "Rescheduled" }
    }
}
