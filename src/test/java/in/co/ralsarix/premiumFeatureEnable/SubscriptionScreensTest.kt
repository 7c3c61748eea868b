/*
 * Smoke-checks three subscription-related screens: the onboarding title, the product list with its
 * sort bottom sheet, and the subscription detail list. The sort test shows that back first
 * collapses an expanded sheet, and only a second back finishes the activity.
 */
package `in`.co.ralsarix.premiumFeatureEnable

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import `in`.co.ralsarix.AppTest
import `in`.co.ralsarix.R
import `in`.co.ralsarix.subscription.SelectProductForSubscriptions
import `in`.co.ralsarix.subscription.SubscriptionsDetail
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The onboarding page and the two subscription screens (shared/jobs.md 02, jobs 17-19). */
class SubscriptionScreensTest : AppTest() {

    @Test
    fun onboardingPageShowsItsTitle() {
        val screen = launch(MerchantOnboarding::class.java).get()
        assertEquals(app.getString(R.string.merchant_onboarding), screen.findViewById<TextView>(R.id.title_toolbar_tv).text.toString())
    }

    @Test
    fun productsForSubscriptionListTheirRowsAndBackClosesTheSortSheetFirst() {
        val controller = launch(SelectProductForSubscriptions::class.java)
        val screen = controller.get()
        // Seven rows are expected as soon as the screen is created, with no waiting.
        assertEquals(7, screen.findViewById<RecyclerView>(R.id.subscription_recycler_view).adapter!!.itemCount)
        // The behaviour is taken from the sort container so its state can be polled.
        val sheet = BottomSheetBehavior.from(screen.findViewById<android.view.View>(R.id.payment_schedule_sort_ll))
        screen.findViewById<android.view.View>(R.id.bottom_sheet_filter).performClick()
        // The sheet settles asynchronously, hence polling its state.
        idleUntil("the sort sheet up") { sheet.state == BottomSheetBehavior.STATE_EXPANDED }
        screen.onBackPressed()
        idleUntil("the sort sheet down") { sheet.state == BottomSheetBehavior.STATE_COLLAPSED }
        // The first back only collapses the sheet; the activity stays.
        assertFalse(screen.isFinishing)
        screen.onBackPressed()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun subscriptionDetailListsItsProducts() {
        val screen = launch(SubscriptionsDetail::class.java).get()
        val rows = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // The detail screen also shows seven rows.
        assertEquals(7, rows.adapter!!.itemCount)
    }
}
