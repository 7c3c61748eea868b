/*
 * Raises two queries through the dashboard's side bar, then reads them back on the Track My Query
 * screen, which must show its empty view before any query exists. Each side-bar pick starts an
 * activity, and nextStarted takes that activity's intent so it can be launched by hand. The Raise
 * A Query form is the latest dialog after ServicesActivity starts, and each submission is
 * confirmed by its toast.
 */
package `in`.co.ralsarix.help

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.AppTest
import `in`.co.ralsarix.R
import `in`.co.ralsarix.dashboard.ChildSideBar
import `in`.co.ralsarix.dashboard.DashboardActivity
import `in`.co.ralsarix.services.ServicesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Track My Query (issue 18): the queries raised through Raise A Query, both from the dashboard's side bar. */
class TrackMyQueryTest : AppTest() {

    @Test
    fun listsTheQueriesRaisedThroughRaiseAQuery() {
        loginAsMerchant()
        val dashboard = launch(DashboardActivity::class.java).get()
        dashboard.onSubmenuItemSelected(ChildSideBar.TRACK_MY_QUERY, null)
        val none = launch(TrackMyQueryActivity::class.java, nextStarted(dashboard)).get()
        idleUntil("the empty view") { none.findViewById<View>(R.id.tq_empty_tv).visibility == View.VISIBLE }

        for (issue in listOf("The QR stand is broken", "The settlement is late")) {
            dashboard.onSubmenuItemSelected(ChildSideBar.RAISE_A_QUERY, null)
            launch(ServicesActivity::class.java, nextStarted(dashboard))
            val form = ShadowDialog.getLatestDialog()
            form.findViewById<TextView>(R.id.ro_description_et).text = issue
            // Cleared so the wait below can only match this query's toast, not the one left by the
            // first query.
            ShadowToast.reset()
            form.findViewById<View>(R.id.ro_proceed_btn).performClick()
            idleUntil("the query to be raised") { ShadowToast.getTextOfLatestToast()?.startsWith("Your issue is recorded") == true }
        }

        dashboard.onSubmenuItemSelected(ChildSideBar.TRACK_MY_QUERY, null)
        val screen = launch(TrackMyQueryActivity::class.java, nextStarted(dashboard)).get()
        val rows = screen.findViewById<RecyclerView>(R.id.queryRV)
        // Rows load after the screen opens, so the count is awaited rather than read once.
        idleUntil("the two queries") { rows.adapter?.itemCount == 2 }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.tq_empty_tv).visibility)
        // The newest query comes first: child 0 is the one raised second.
        rows.getChildAt(0).apply {
            assertEquals("The settlement is late", findViewById<TextView>(R.id.iq_description_tv).text.toString())
            assertEquals("Issue", findViewById<TextView>(R.id.queryRelated_to).text.toString())
            assertEquals("Pending", findViewById<TextView>(R.id.iq_status_tv).text.toString())
            assertTrue(findViewById<TextView>(R.id.reference_number_value).text.startsWith("Reference SR"))
            // The created line is expected to read Raised, then a dd/dd/dd date of two digits
            // each, then more text.
            assertTrue(findViewById<TextView>(R.id.iq_created_tv).text.matches(Regex("Raised \\d\\d/\\d\\d/\\d\\d .+")))
            // The closed line stays hidden while the query is pending.
            assertEquals(View.GONE, findViewById<View>(R.id.iq_closed_tv).visibility)
        }
        assertEquals("The QR stand is broken", rows.getChildAt(1).findViewById<TextView>(R.id.iq_description_tv).text.toString())
    }
}
