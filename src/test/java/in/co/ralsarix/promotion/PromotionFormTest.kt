/*
 * Runs the promotion form against its own checks and two related flows. One test fixes the fields
 * one at a time and checks each refusal in turn, until the promotion finally reaches the store.
 * Another seeds a taken name and code and expects a clash toast when focus leaves each field. The
 * last opens the form from onboarding, skips it, and checks the preference and user info that
 * skipping sets.
 */
package `in`.co.ralsarix.promotion

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import androidx.appcompat.widget.SwitchCompat
import `in`.co.ralsarix.AppPreferences
import `in`.co.ralsarix.BHPreference
import `in`.co.ralsarix.R
import `in`.co.ralsarix.dashboard.DashboardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** The promotion form's own checks, the name/code check and skipping it (jobs.md 02, jobs 3, 5, 6). */
class PromotionFormTest : PromoTest() {

    /**
     * A form with no extras: a new promotion outside onboarding.
     */
    private fun newForm() = formFor(Intent(app, CreatePromotionActivity::class.java))

    @Test
    fun theFormSendsNothingUntilEveryCheckPasses() {
        val merchant = loginAsMerchant()
        val form = newForm()
        val save = form.findViewById<View>(R.id.cp_create_promo_btn)
        // An empty form is refused, starting at the name field.
        save.performClick()
        assertEquals("Empty Field!!!", form.findViewById<EditText>(R.id.cp_promo_name_et).error)

        fillRequired(form, "Monsoon offer")
        // Choosing selected customers makes at least one customer option required.
        form.findViewById<RadioButton>(R.id.selected_customers_rb).isChecked = true
        form.findViewById<SwitchCompat>(R.id.applyInvoiceValueSC).isChecked = true
        form.findViewById<EditText>(R.id.max_invoice_value_et).setText("300")
        form.findViewById<EditText>(R.id.discountValue_et).setText("10")
        save.performClick()
        // No customer option is ticked yet, so the form is refused.
        waitForToast("Please select at least one option")

        form.findViewById<CheckBox>(R.id.cp_female_cb).isChecked = true
        // With the female box ticked the option check passes, and a discount of 120 then fails the
        // 100 percent cap.
        form.findViewById<EditText>(R.id.discountValue_et).setText("120")
        save.performClick()
        assertEquals(app.getString(R.string.discout_amount_should_not_be_more_than_100_percent),
            form.findViewById<EditText>(R.id.discountValue_et).error)

        form.findViewById<EditText>(R.id.discountValue_et).setText("20")
        // With the invoice switch off and no products picked, the promotion has nothing to apply
        // to.
        form.findViewById<SwitchCompat>(R.id.applyInvoiceValueSC).isChecked = false
        save.performClick()
        waitForToast(app.getString(R.string.please_select_at_least_one_apply_promo_on_product_or_invoice))
        idleUntil("nothing sent") { true }
        // None of the refusals so far sent anything to the store.
        assertTrue(st.promotionsOf(merchant.merchantId).isEmpty())

        form.findViewById<SwitchCompat>(R.id.applyInvoiceValueSC).isChecked = true
        save.performClick()
        // Once every check passes, the form sends the promotion and finishes.
        idleUntil("the promotion saved") { form.isFinishing }
        val saved = st.promotionsOf(merchant.merchantId).single()
        // With only the female box ticked, the gender list is stored as "7002".
        assertEquals("7002", saved["genderList"].asString)
        // Selected customers is stored as allCustomer false.
        assertEquals(false, saved["allCustomer"].asBoolean)
    }

    @Test
    fun aNameOrCodeAlreadyTakenIsReportedWhenTheFieldIsLeft() {
        val merchant = loginAsMerchant()
        // The taken name and code are seeded straight into the store.
        storedPromotion(merchant.merchantId, "Festive offer", code = "FEST10")
        val form = newForm()
        val name = form.findViewById<EditText>(R.id.cp_promo_name_et)
        val description = form.findViewById<EditText>(R.id.cp_promo_description_et)
        name.requestFocus()
        // The name differs from the stored one only in case and still clashes.
        name.setText("festive offer")
        // Moving focus away from the name triggers the check.
        description.requestFocus()
        waitForToast("A promotion named festive offer already exists")

        name.requestFocus()
        name.setText("Harvest offer")
        // Turning the code switch on makes the code field usable.
        form.findViewById<SwitchCompat>(R.id.cp_promo_code_req_cb).isChecked = true
        val code = form.findViewById<EditText>(R.id.cp_promo_code_et)
        code.requestFocus()
        code.setText("FEST10")
        // Leaving the code field triggers its check the same way.
        description.requestFocus()
        waitForToast("The promo code FEST10 is already in use")
    }

    @Test
    fun skippingTheSetupDuringOnboardingGoesToTheDashboard() {
        // A merchant not yet boarded, as during onboarding.
        loginAsMerchant(boarded = false)
        val form = formFor(Intent(app, CreatePromotionActivity::class.java).putExtra("isFromBoarding", true))
        val skip = form.findViewById<View>(R.id.nt_right_tv)
        // The skip action shows when the form is opened from boarding.
        assertEquals(View.VISIBLE, skip.visibility)
        skip.performClick()
        // Skip asks for confirmation in a dialog, and that dialog's own skip button goes on.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.skipfornow_btn).performClick()
        assertEquals(DashboardActivity::class.java.name, nextStarted(form).component!!.className)
        // Skipping saves the "skip" flag in AppPreferences.
        assertTrue(AppPreferences.getBoolean("skip"))
        // The user info records "ispromotion" as the string "false".
        assertEquals("false", BHPreference.userInfo()!!["ispromotion"])
    }
}
