/*
 * Checks the customer form in its two uses. Opened on its own, it validates age, mobile and email,
 * then stores the customer and stays open. Opened from the send tab with a promotion_id, it stores
 * the customer, adds their mobile to that promotion's audience and closes. Both tests read the
 * results from st, the promotion area of the test server's store.
 */
package `in`.co.ralsarix.promotion

import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import `in`.co.ralsarix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A customer created, or sent a promotion, from the promotions (shared/jobs.md 02, job 10). */
class CustomerTest : PromoTest() {

    @Test
    fun aCustomerIsCreatedOnceAgeMobileAndEmailAreValid() {
        val merchant = loginAsMerchant()
        val screen = launch(CreatePromoCustomerActivity::class.java).get()
        val mobile = screen.findViewById<EditText>(R.id.cc_mobile_et)
        val age = screen.findViewById<EditText>(R.id.cc_age_et)
        val mail = screen.findViewById<EditText>(R.id.cc_mail_et)
        val submit = screen.findViewById<View>(R.id.cc_submit_btn)

        // An empty submit marks all three required fields at once.
        submit.performClick()
        assertEquals(app.getString(R.string.fill_age), age.error)
        assertEquals(app.getString(R.string.fill_mob), mobile.error)
        assertEquals(app.getString(R.string.fill_mail), mail.error)
        // An age of 9 is out of range, so nothing is sent.
        age.setText("9")
        submit.performClick()
        assertEquals(app.getString(R.string.invalid_age_range), age.error)
        // No customer map exists yet for the merchant, not even an empty one.
        assertNull(st.customers[merchant.merchantId])

        mobile.setText("9123456780")
        age.setText("34")
        mail.setText("asha@example.com")
        // Female is chosen here; the second test leaves the gender buttons alone.
        screen.findViewById<RadioButton>(R.id.cc_female_rb).isChecked = true
        submit.performClick()
        idleUntil("the reply") { ShadowToast.getTextOfLatestToast() == "Customer created" }
        // Customers are kept by merchant, then by mobile number.
        val saved = st.customers[merchant.merchantId]!!["9123456780"]!!
        assertEquals("34", saved.get("age").asString)
        // Female is stored as "f".
        assertEquals("f", saved.get("gender").asString)
        // Created on its own, the form stays open for the next customer.
        assertFalse(screen.isFinishing)
    }

    @Test
    fun aPromotionSentFromTheSendTabAddsTheCustomerToItsAudience() {
        val merchant = loginAsMerchant()
        val promo = storedPromotion(merchant.merchantId, "Loyalty offer")
        val host = hub().get()
        // Tab 1 is the send tab, whose list is sp_rv.
        host.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        val list = host.findViewById<RecyclerView>(R.id.sp_rv)
        idleUntil("the promotions to send") { list.adapter?.itemCount == 1 }
        list.row(0).findViewById<View>(R.id.isp_send_btn).performClick()
        // Send hands the promotion's id to the next screen under "promotion_id".
        val next = shadowOf(host).nextStartedActivity
        assertEquals(promo["valueDrivenPromoId"].asString, next.getStringExtra("promotion_id"))

        // The captured intent launches the form, so it carries that id.
        val screen = launch(CreatePromoCustomerActivity::class.java, next).get()
        screen.findViewById<EditText>(R.id.cc_mobile_et).setText("9000012345")
        screen.findViewById<EditText>(R.id.cc_age_et).setText("41")
        screen.findViewById<EditText>(R.id.cc_mail_et).setText("ravi@example.com")
        screen.findViewById<View>(R.id.cc_submit_btn).performClick()
        // With a promotion id the form closes once the promotion is sent.
        idleUntil("the promotion sent") { screen.isFinishing }
        // The audience is kept by promotion id and holds mobile numbers.
        assertEquals(setOf("9000012345"), st.audience[promo["valueDrivenPromoId"].asString])
        // With no gender button touched, the customer is stored as "m".
        assertEquals("m", st.customers[merchant.merchantId]!!["9000012345"]!!["gender"].asString)
    }
}
