/*
 * Tests small pieces outside any host screen: the report dialog, the store address adapter, the
 * query parser and the move touch listener. Each is built on a bare Activity or called directly.
 * No login or server state is needed.
 */
package `in`.co.ralsarix.account

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.R
import `in`.co.ralsarix.boarding.parseQuery
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** The account area's small parts no screen hosts yet (shared/jobs.md 04, jobs 14, 15, 18 and 20). */
class HelpersTest : AccountTest() {

    @Test
    fun theReportDialogNeedsADescription() {
        // A plain Activity is enough to host the dialog. The callback only records the text it is
        // handed.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var reported: String? = null
        val dialog = ReportIssueDialog(activity) { reported = it }
        dialog.show()
        // An empty description puts the mandatory-field error on the text box and keeps the dialog
        // open. Once text is entered, the callback receives exactly that text and the dialog
        // closes.
        dialog.findViewById<View>(R.id.ro_proceed_btn).performClick()
        assertEquals(activity.getString(R.string.mandatory_field), dialog.findViewById<EditText>(R.id.ro_description_et).error.toString())
        dialog.findViewById<EditText>(R.id.ro_description_et).setText("The QR code is torn")
        dialog.findViewById<View>(R.id.ro_proceed_btn).performClick()
        assertEquals("The QR code is torn", reported)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun storeAddressesHideSetLocationForTheRegisteredOneAndReportTheRow() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val stores = listOf(
            SubMerchantInfo().apply { nickName = "Main"; address = "12 MG Road"; setParent(true) },
            SubMerchantInfo().apply { nickName = "Counter 2"; address = "14 MG Road" })
        var tapped = -1
        // The callback receives the adapter position of the row whose set-location button was
        // tapped; -1 means no tap has happened yet.
        val adapter = StoreAddressAdapter(stores) { tapped = it }
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        // Measuring and laying the list out by hand makes the RecyclerView bind its rows, so
        // findViewHolderForAdapterPosition returns a holder for both entries.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val rows = stores.indices.map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        // The entry with setParent(true) hides its set-location button. The other entry keeps it
        // visible, and tapping it reports position 1.
        assertEquals(View.GONE, rows[0].findViewById<View>(R.id.isa_set_location_btn).visibility)
        assertEquals(View.VISIBLE, rows[1].findViewById<View>(R.id.isa_set_location_btn).visibility)
        rows[1].findViewById<View>(R.id.isa_set_location_btn).performClick()
        assertEquals(1, tapped)
    }

    @Test
    fun aLinksQueryIsReadIntoAMap() {
        // Each name=value pair after the '?' becomes one map entry; the scheme, host and path play
        // no part.
        assertEquals(hashMapOf("utm_source" to "shop", "code" to "RX1001"), parseQuery("https://x.example/r?utm_source=shop&code=RX1001"))
    }

    @Test
    fun theMoveListenerSwallowsOnlyMoves() {
        val now = SystemClock.uptimeMillis()
        // onTouch returns true for ACTION_MOVE, consuming it, and false for ACTION_DOWN, so other
        // events pass on. A null view is accepted.
        assertTrue(MoveTouchListener.onTouch(null, MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 0f, 0f, 0)))
        assertFalse(MoveTouchListener.onTouch(null, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0f, 0f, 0)))
    }
}
