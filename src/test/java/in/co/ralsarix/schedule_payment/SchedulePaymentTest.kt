/*
 * Checks the payment schedule form and the list of scheduled payments. On the form's recurring
 * tab, the end date needs a start date first. Its custom tab keeps a column of payment rows that
 * grows only when the rows are filled, and any row can be removed. The list test reads the item
 * count and opens the sort bottom sheet with the filter button, then closes it with Back. It idles
 * the looper after each step so the sheet's state settles.
 */
package `in`.co.ralsarix.schedule_payment

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import `in`.co.ralsarix.AppTest
import `in`.co.ralsarix.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Payment schedules as their code stands: the form without a submit and the list it holds (jobs.md 06, J11 and J12). */
class SchedulePaymentTest : AppTest() {

    @Test
    fun scheduleFormAsksForTheStartDateAndFilledRows() {
        val screen = launch(RescheduledActivity::class.java).get()
        screen.findViewById<View>(R.id.radio_button_weekly).performClick()
        // Choosing weekly reveals the start and end date fields.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.start_end_date_picker_layout_view).visibility)
        screen.findViewById<View>(R.id.recurring_payment_end_date).performClick()
        // Tapping the end date with no start date puts the error on the start date field.
        assertEquals("Please Select Payment Start Date", screen.findViewById<EditText>(R.id.recurring_payment_start_date).error)

        screen.findViewById<TabLayout>(R.id.mTabs).getTabAt(1)!!.select()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.custom_payment_view).visibility)
        val rows = screen.findViewById<LinearLayout>(R.id.addViewLinearLayout)
        screen.findViewById<View>(R.id.bh_add_more_button).performClick()
        // The first add fails because the only row is empty; once that row has a value and a date,
        // the add succeeds.
        assertEquals("Custom Payment Value and Date Field Both need to be filled to add new row!!", ShadowToast.getTextOfLatestToast())
        rows.getChildAt(0).findViewById<EditText>(R.id.custom_payment_value).setText("500")
        rows.getChildAt(0).findViewById<EditText>(R.id.custom_payment_date).setText("1/7/2024")
        screen.findViewById<View>(R.id.bh_add_more_button).performClick()
        assertEquals(2, rows.childCount)
        // New rows are labelled by position, so the second reads Payment 2.
        assertEquals("Payment 2", rows.getChildAt(1).findViewById<TextView>(R.id.bh_payment_text).text.toString())
    }

    @Test
    fun removingAMiddleRowRemovesThatRow() {
        val screen = launch(RescheduledActivity::class.java).get()
        screen.findViewById<TabLayout>(R.id.mTabs).getTabAt(1)!!.select()
        val rows = screen.findViewById<LinearLayout>(R.id.addViewLinearLayout)
        listOf("500", "600", "700").forEachIndexed { i, value ->
            if (i > 0) screen.findViewById<View>(R.id.bh_add_more_button).performClick()
            rows.getChildAt(i).findViewById<EditText>(R.id.custom_payment_value).setText(value)
            rows.getChildAt(i).findViewById<EditText>(R.id.custom_payment_date).setText("${i + 1}/7/2024")
        }
        // Removing row 1 shifts the third row to index 1 with its own value and date, which shows
        // the tapped row went, not the last.
        rows.getChildAt(1).findViewById<View>(R.id.iv_remove_icon).performClick()
        assertEquals(2, rows.childCount)
        assertEquals("700", rows.getChildAt(1).findViewById<EditText>(R.id.custom_payment_value).text.toString())
        assertEquals("3/7/2024", rows.getChildAt(1).findViewById<EditText>(R.id.custom_payment_date).text.toString())
    }

    @Test
    fun scheduledPaymentsAreListedWithTheirSortSheet() {
        val screen = launch(SchedulePaymentsActivity::class.java).get()
        // Seven rows are expected even though this test seeds nothing on the server.
        assertEquals(7, screen.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        val sheet = BottomSheetBehavior.from(screen.findViewById<LinearLayout>(R.id.payment_schedule_sort_ll))
        screen.findViewById<View>(R.id.payment_filter_button).performClick()
        // One second of looper time lets the sheet's state settle before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.state)
        // Back must collapse the expanded sheet, and the assertion expects COLLAPSED rather than
        // HIDDEN.
        screen.onBackPressed()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.state)
    }
}
