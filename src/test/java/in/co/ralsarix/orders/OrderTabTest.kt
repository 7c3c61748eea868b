/*
 * Opens DashboardActivity's Orders tab through the bottom navigation cart item and checks the
 * OrderFragment placed in the dashboard container. The test reads the fragment's status radio list
 * and the orders of the checked status, opens an order's detail, and checks the reload after that
 * screen returns. Orders are seeded on the stub server with st.addOnlineOrder, and each click is
 * followed by idleUntil on a list count because the loads are asynchronous. The h1600dp qualifier
 * gives a tall screen, leaving room for the rows read by position.
 */
package `in`.co.ralsarix.orders

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import `in`.co.ralsarix.R
import `in`.co.ralsarix.dashboard.DashboardActivity
import `in`.co.ralsarix.instoresale.InstoreTest
import `in`.co.ralsarix.webservice.ValueItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The dashboard's Orders tab (shared/jobs.md 05, J26), opened from its bottom navigation. */
@Config(qualifiers = "h1600dp")
class OrderTabTest : InstoreTest() {

    /**
     * Text of the orderId view in the row at position, in the form "Order #: 7001".
     */
    private fun RecyclerView.orderId(position: Int) = row(position).findViewById<TextView>(R.id.orderId).text.toString()

    @Test
    fun theTabShowsTheOrdersOfTheCheckedStatusOfTheMerchantsKindAndOpensThem() {
        val m = loginAsMerchant(mcc = "1")
        st.addOnlineOrder(m.merchantId, 7001, 29011, "Ravi", "9800000005", arrayOf("Milk", 2, 30.0))
        st.addOnlineOrder(m.merchantId, 7002, 29014, "Asha", "9800000006", arrayOf("Bread", 1, 45.0))
        val dashboard = launch(DashboardActivity::class.java).get()
        dashboard.findViewById<BottomNavigationView>(R.id.bottomNavigationView).findViewById<View>(R.id.cart).performClick()
        idleUntil("the orders tab") { dashboard.supportFragmentManager.findFragmentById(R.id.dashboard_container) is OrderFragment }
        val tab = dashboard.supportFragmentManager.findFragmentById(R.id.dashboard_container)!!
        val statuses = tab.requireView().findViewById<RecyclerView>(R.id.order_rb_rv)
        val orders = tab.requireView().findViewById<RecyclerView>(R.id.order_item_rv)

        // Only the grocery statuses, the first one checked and its orders listed.
        idleUntil("the open orders") { orders.count() == 1 }
        // The status ids reach the fragment as its "mValueTypeList" argument; a merchant of mcc
        // "1" gets these six in this order.
        val kinds = (tab.requireArguments().getSerializable("mValueTypeList") as ArrayList<*>).map { (it as ValueItem).id }
        assertEquals(listOf(29011, 29012, 29013, 29014, 29021, 29007), kinds)
        // Only the first radio is checked, so only its orders (7001, status 29011) are listed.
        assertEquals(listOf(true, false, false, false, false, false), kinds.indices.map { statuses.row(it).findViewById<RadioButton>(R.id.order_ro_rb).isChecked })
        assertEquals("Order #: 7001", orders.orderId(0))

        // Row 3 is status 29014, the one order 7002 was seeded with.
        statuses.row(3).findViewById<RadioButton>(R.id.order_ro_rb).performClick()
        idleUntil("the delivered orders") { orders.count() == 1 && orders.orderId(0) == "Order #: 7002" }
        orders.row(0).performClick()
        val detail = nextStarted(dashboard)
        assertEquals(OrderDetailActivity::class.java.name, detail.component!!.className)
        // The detail screen receives the tapped order as the serializable "data" extra.
        assertEquals(7002, (detail.getSerializableExtra("data") as OrderItem).orderId)
        // It also receives the clicked status position, 3 here.
        assertEquals(3, detail.getIntExtra("valPosition", -1))

        // The detail screen's result names the status to read again.
        st.addOnlineOrder(m.merchantId, 7003, 29014, "Meena", "9800000007", arrayOf("Rice", 1, 60.0))
        // The detail's "valtype" extra holds the same status list, and index 3 is the delivered
        // status.
        val delivered = (detail.getSerializableExtra("valtype") as ArrayList<*>)[3]
        // Delivers an OK result to the dashboard as if the detail screen had finished, with the
        // status to read again.
        shadowOf(dashboard).receiveResult(detail, Activity.RESULT_OK, Intent().putExtra("valType", delivered as ValueItem))
        idleUntil("the delivered orders read again") { orders.count() == 2 }

        // Row 1 is status 29012, for which no order was seeded, so the list empties.
        statuses.row(1).findViewById<RadioButton>(R.id.order_ro_rb).performClick()
        idleUntil("no pending orders") { orders.count() == 0 }
    }
}
