/*
 * Drives the value promotion screen under Robolectric. Promotions are stored on the test server
 * for a logged-in merchant, and the screen is launched with a bill amount under "ga". A payer's
 * mobile number is entered in the dialog that opens at launch, and one row of the list that loads
 * for that payer is tapped. The first test covers the number length rule, a promotion whose
 * minimum exceeds the bill, and the result intent; the second covers switching payers.
 */
package `in`.co.ralsarix.promotion

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.PromotionApi

/** A value promotion applied to an in-store bill (jobs.md 02, jobs 11 and 12). */
class ValuePromoTest : PromoTest() {

    @Test
    fun thePayersPromotionsAreCheckedAgainstTheBillAndTheChosenOneGoesBack() {
        val merchant = loginAsMerchant()
        storedPromotion(merchant.merchantId, "Big basket", minimumBill = 2000.0)
        val any = storedPromotion(merchant.merchantId, "Any bill", minimumBill = 500.0)
        // The bill of 1500 lies between the two minimums, 500 and 2000, so both rows are listed
        // but only the 500 one can be chosen.
        val screen = launch(ValuePromoActivity::class.java, Intent(app, ValuePromoActivity::class.java).putExtra("ga", 1500f)).get()

        val dialog = ShadowDialog.getLatestDialog() as MobileNumberDialog
        val mobile = dialog.findViewById<EditText>(R.id.dic_mobile_et)
        mobile.setText("98765")
        dialog.findViewById<View>(R.id.dic_ok_btn).performClick()
        // A five digit number gets the length error and the dialog stays open; only the ten digit
        // number closes it.
        assertEquals(app.getString(R.string.invalid_size_10_chars), mobile.error)
        assertTrue(dialog.isShowing)
        mobile.setText("9876501234")
        dialog.findViewById<View>(R.id.dic_ok_btn).performClick()
        assertFalse(dialog.isShowing)

        val list = screen.findViewById<RecyclerView>(R.id.vp_rv)
        idleUntil("the payer's promotions") { list.adapter?.itemCount == 2 }
        val apply = screen.findViewById<View>(R.id.vp_apply_btn)
        // The test expects row 0 to be the 2000 minimum promotion, so the tap leaves it unchecked
        // and Apply stays disabled.
        list.row(0).findViewById<View>(R.id.ivp_parent).performClick()
        assertFalse(list.row(0).findViewById<CheckBox>(R.id.ivp_promo_name_cb).isChecked)
        assertFalse(apply.isEnabled)
        list.row(1).findViewById<View>(R.id.ivp_parent).performClick()
        // The check on row 1 appears only after the looper runs, so the test waits for it before
        // reading Apply.
        idleUntil("the choice") { list.row(1).findViewById<CheckBox>(R.id.ivp_promo_name_cb).isChecked }
        assertTrue(apply.isEnabled)

        apply.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val result = shadowOf(screen).resultIntent
        // The result carries the discount under "da", the chosen promotion's id under "pid" and
        // the payer's details as a serializable map under "custinfo".
        assertEquals(100f, result.getFloatExtra("da", 0f), 0.001f)
        assertEquals(any["valueDrivenPromoId"].asInt, result.getIntExtra("pid", 0))
        assertEquals("9876501234", (result.getSerializableExtra("custinfo") as Map<*, *>)["mobileNumber"])
    }

    @Test
    fun aNewPayersShorterListNeedsItsOwnChoice() {
        val merchant = loginAsMerchant()
        val first = storedPromotion(merchant.merchantId, "Any bill", minimumBill = 500.0)
        for (name in listOf("Second", "Third")) {
            // Each of these is single use and already redeemed by the second payer, so that payer
            // sees one row while the first payer sees all three.
            val once = storedPromotion(merchant.merchantId, name, minimumBill = 500.0).apply { addProperty("isMultiUse", false) }
            PromotionApi.recordRedemption(server.store(), merchant.merchantId, once["valueDrivenPromoId"].asString, "9876505678")
        }
        val screen = launch(ValuePromoActivity::class.java, Intent(app, ValuePromoActivity::class.java).putExtra("ga", 1500f)).get()
        val payer = { mobile: String ->
            val dialog = ShadowDialog.getLatestDialog() as MobileNumberDialog
            dialog.findViewById<EditText>(R.id.dic_mobile_et).setText(mobile)
            dialog.findViewById<View>(R.id.dic_ok_btn).performClick()
        }
        payer("9876501234")
        val list = screen.findViewById<RecyclerView>(R.id.vp_rv)
        val apply = screen.findViewById<View>(R.id.vp_apply_btn)
        idleUntil("the first payer's promotions") { list.adapter?.itemCount == 3 }
        list.row(2).findViewById<View>(R.id.ivp_parent).performClick()
        assertTrue(apply.isEnabled)

        // Another payer, who already used the last two: the earlier choice does not carry over.
        screen.findViewById<View>(R.id.vp_mobile_tv).performClick()
        payer("9876505678")
        idleUntil("the second payer's promotions") { list.adapter?.itemCount == 1 }
        // The choice made for the first payer is dropped with the reload, so Apply is disabled
        // until the remaining row is tapped.
        assertFalse(apply.isEnabled)
        list.row(0).findViewById<View>(R.id.ivp_parent).performClick()
        assertTrue(apply.isEnabled)
        apply.performClick()
        // "pid" is the first stored promotion's id, the only one this payer can still use.
        assertEquals(first["valueDrivenPromoId"].asInt, shadowOf(screen).resultIntent.getIntExtra("pid", 0))
    }
}
