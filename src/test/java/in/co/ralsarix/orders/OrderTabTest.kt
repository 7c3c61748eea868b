package `in`.co.ralsarix.orders

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import `in`.co.ralsarix.R
import `in`.co.ralsarix.dashboard.ApiEvent
import `in`.co.ralsarix.dashboard.DashboardAction
import `in`.co.ralsarix.dashboard.IOnDashboardItemClickListener
import `in`.co.ralsarix.instoresale.InstoreTest
import `in`.co.ralsarix.utils.ActivityRequestCode
import `in`.co.ralsarix.webservice.ProductCategory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

/** The dashboard's order tab (shared/jobs.md 05, J26), in a host that answers as the dashboard does. */
class OrderTabTest : InstoreTest() {

    /** Stands for the dashboard: it records what the tab asks of it. */
    class Host : AppCompatActivity(), IOnDashboardItemClickListener {
        val asked = ArrayList<Any?>()
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme_NoActionBar)
            super.onCreate(savedInstanceState)
        }
        override fun actionDashboard(type: DashboardAction, data: Any?) { asked.add(type to data) }
        override fun callApiEvent(event: ApiEvent) { asked.add(event) }
    }

    @Test
    fun theTabShowsTheOrdersOfTheCheckedStatusAndPassesTapsToTheDashboard() {
        val open = Gson().fromJson("""{"id":29011,"name":"Open orders","code":"1","active":true}""", ProductCategory::class.java)
        val delivered = Gson().fromJson("""{"id":29014,"name":"Delivered","code":"1"}""", ProductCategory::class.java)
        val order = Gson().fromJson("""{"orderId":7001,"orderAmount":63.0,"orderDate":"2024-05-01T10:30:00","orderStatusId":29011,"orderStatus":"Open orders"}""", OrderItem::class.java)
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val tab = OrderFragment().apply {
            arguments = Bundle().apply { putSerializable("mOrderList", arrayListOf(order)); putSerializable("mValueTypeList", arrayListOf(open, delivered)) }
        }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val orders = tab.requireView().findViewById<RecyclerView>(R.id.order_item_rv)
        assertEquals(1, orders.count())

        orders.row(0).performClick()
        assertEquals(DashboardAction.ORDER_ITEM_CLICKED to order, host.asked.last())
        tab.requireView().findViewById<RecyclerView>(R.id.order_rb_rv).row(1).findViewById<RadioButton>(R.id.order_ro_rb).performClick()
        idleUntil("the status asked for") { (host.asked.lastOrNull() as? ApiEvent.OnOrderTypeSelected)?.list?.id == 29014 }
        tab.onResultData(ActivityRequestCode.ORDER_STATUS_UPDATE.code, Activity.RESULT_OK, Intent().putExtra("valType", delivered))
        assertEquals(29014, (host.asked.last() as ApiEvent.OnOrderTypeSelected).list.id)

        tab.updateWithResponse(arrayListOf())
        assertEquals(0, orders.count())
    }
}
