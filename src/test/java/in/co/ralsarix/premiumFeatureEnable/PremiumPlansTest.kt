/*
 * Drives the premium plans screen for a card payment mode, from the plan list to the agreements
 * screen. Choosing a plan reveals the continue button, which opens a terms dialog. Accepting only
 * goes through with the privacy box ticked. The test server's store then records the merchant, and
 * a thank-you alert leads to AgreementListActivity carrying the chosen plan's id.
 */
package `in`.co.ralsarix.premiumFeatureEnable

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.ExpandableListView
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.AppTest
import `in`.co.ralsarix.R
import `in`.co.ralsarix.dashboard.TransactionSummary
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.PromotionApi

/** The premium plans screen and the card terms (jobs.md 02, jobs 13 and 14). */
class PremiumPlansTest : AppTest() {

    @Test
    fun aChosenPlanGoesOnToItsAgreementsOnceTheCardTermsAreAccepted() {
        val merchant = loginAsMerchant()
        val card = TransactionSummary().apply { paymentModeId = 22022 }
        // The summary goes in under "cardData", so the plans load for that payment mode.
        val screen = launch(RalsarixPremiumActivity::class.java,
            Intent(app, RalsarixPremiumActivity::class.java).putExtra("cardData", card)).get()
        val plans = screen.findViewById<RecyclerView>(R.id.plan_rv)
        // Plans arrive asynchronously, so the test waits for both rows before checking the fixed
        // benefit and FAQ counts.
        idleUntil("the plans") { plans.adapter?.itemCount == 2 }
        assertEquals(3, screen.findViewById<RecyclerView>(R.id.benifits_rv).adapter!!.itemCount)
        assertEquals(3, screen.findViewById<ExpandableListView>(R.id.faq_expand_lv).expandableListAdapter.groupCount)
        val proceed = screen.findViewById<View>(R.id.continue_plan_btn)
        // The continue button stays hidden until a plan is chosen.
        assertEquals(View.GONE, proceed.visibility)
        // A click on a row only works once the RecyclerView has laid it out, so the test waits for
        // any pending layout to finish and the holder to exist.
        idleUntil("the plans drawn") { !plans.isLayoutRequested && plans.findViewHolderForAdapterPosition(1) != null }
        plans.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(View.VISIBLE, proceed.visibility)

        proceed.performClick()
        val terms = ShadowDialog.getLatestDialog()
        val accept = terms.findViewById<View>(R.id.bh_accept_payment_button)
        accept.performClick()
        // Accepting with the privacy box clear shows this toast and leaves the dialog open, so the
        // same button can be clicked again below.
        assertEquals(app.getString(R.string.please_check_privacy_policy), ShadowToast.getTextOfLatestToast())
        terms.findViewById<CheckBox>(R.id.checkbox_privacy_policy).isChecked = true
        assertTrue(accept.isEnabled)
        accept.performClick()
        idleUntil("the thank-you note") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        // The acceptance is read back from the test server's store, where it is kept by merchant
        // id.
        assertTrue(merchant.merchantId in server.store().area(PromotionApi.State::class.java).cardTermsAccepted)
        // The stand-in's HTML note is shown as text, not as tags.
        assertEquals("Thank you. Credit and debit card payments are being enabled for your store.",
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString().trim())
        // Confirming the alert is what starts the next screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val next = nextStarted(screen)
        assertEquals(AgreementListActivity::class.java.name, next.component!!.className)
        // The plan in row 1 is passed on as the string extra "2".
        assertEquals("2", next.getStringExtra("planID"))
    }
}
