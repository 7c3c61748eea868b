/*
 * Walks a merchant through onboarding under Robolectric: the registration form with its category,
 * state and district spinners, the bank-details screen reached from it, and a bank picked from the
 * separate bank list. It also covers a cheque image from the gallery and the login path that sends
 * an unverified account back to bank details. Three helpers share the bank steps: pickBank opens
 * the list and hands its result back, attachCheque answers the gallery request, and bankDetails
 * fills the four text fields. Screens are chained by taking the intent the previous one started
 * and launching it by hand.
 */
package `in`.co.ralsarix.boarding

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.BHPreference
import `in`.co.ralsarix.R
import `in`.co.ralsarix.account.AccountTest
import `in`.co.ralsarix.login.LoginActivity
import `in`.co.ralsarix.microsite.MicroSiteV2Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/**
 * Onboarding: the registration form, the bank list, the bank details with the cheque image, the
 * thank-you page and the bank check after the next login (shared/jobs.md 04, jobs 8, 9, 16, 17).
 */
class OnboardingTest : AccountTest() {

    /**
     * A spinner counts as loaded only with more than one entry, so a single initial entry does not
     * end the wait.
     */
    private fun Spinner.loaded() = adapter != null && adapter.count > 1

    /** Picks the bank by typing part of its name into the bank list the screen opened. */
    private fun pickBank(screen: Activity, query: String) {
        // Tapping the bank name starts the list for a result; Robolectric records that intent
        // without starting it, so the test launches it itself.
        screen.findViewById<View>(R.id.tv_bank_name).performClick()
        val bankIntent = nextForResult(screen)
        val banks = launch(BankListActivity::class.java, bankIntent).get()
        val list = banks.findViewById<RecyclerView>(R.id.bank_list_rv)
        idleUntil("the banks") { (list.adapter?.itemCount ?: 0) > 1 }
        banks.type(R.id.bank_search_et, query)
        // The list is measured and laid out at 1080 by 1920 so that its rows get view holders;
        // without a layout, findViewHolderForAdapterPosition would return null.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // The query must narrow the list to exactly one bank, and its logo must load before the
        // row is tapped.
        assertEquals(1, list.adapter!!.itemCount)
        idleUntil("the bank's logo") { list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.iv_bank_icon).drawable != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.cardView).performClick()
        // Tapping the card finishes the list, and its result intent is passed back to the calling
        // screen as the answer to the request captured above.
        assertTrue(banks.isFinishing)
        shadowOf(screen).receiveResult(bankIntent, Activity.RESULT_OK, shadowOf(banks).resultIntent)
    }

    /** Attaches the cancelled cheque from the gallery. */
    private fun attachCheque(screen: Activity) {
        grantCameraAndStorage()
        screen.findViewById<View>(R.id.upload_gallery_button).performClick()
        // The gallery request is answered with RESULT_OK and the image's uri as the intent data.
        shadowOf(screen).receiveResult(nextForResult(screen), Activity.RESULT_OK, Intent().setData(galleryImage("cheque.png")))
    }

    private fun Activity.bankDetails(holder: String, account: String, again: String, ifsc: String) {
        type(R.id.account_holder_value, holder)
        type(R.id.account_number_value, account)
        type(R.id.account_number_reverify_value, again)
        type(R.id.ifsc_code_value, ifsc)
    }

    @Test
    fun aNewMerchantRegistersWithTheChequeImage() {
        val merchant = loginAsMerchant(boarded = false)
        // The referrer is written to the app's preferences before the form opens, and the form
        // must show it in the referral field.
        app.getSharedPreferences("BHMerchantApp", 0).edit().putString("referrer", "RX1001").commit()
        val form = launch(BonusPeRegistration::class.java).get()
        // The form asks for the location (the shop's position); here it is not given.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextForResult(form).action)
        val category = form.findViewById<Spinner>(R.id.reg_category_sp)
        val state = form.findViewById<Spinner>(R.id.reg_state_sp)
        idleUntil("the categories and states") { category.loaded() && state.loaded() }
        idleUntil("the referral code") { form.findViewById<EditText>(R.id.reg_referral_et).text.toString() == "RX1001" }
        form.type(R.id.reg_business_name_et, "Green Grocers")
        category.setSelection(1)
        form.type(R.id.reg_address_et, "5 Market Street")
        form.type(R.id.reg_city_et, "Mumbai")
        form.type(R.id.reg_pincode_et, "400001")
        // Choosing a state loads its districts, so the district spinner is awaited before its
        // selection.
        state.setSelection(2)
        val district = form.findViewById<Spinner>(R.id.reg_district_sp)
        idleUntil("Maharashtra's districts") { district.loaded() }
        district.setSelection(1)
        form.findViewById<View>(R.id.reg_continue_btn).performClick()
        // Continue starts the bank step for a result, and that intent is what the bank-details
        // screen is launched with.
        val bankStep = nextForResult(form)

        val screen = launch(AccountCredentialActivity::class.java, bankStep).get()
        pickBank(screen, "hdfc")
        screen.bankDetails("Green Grocers", "50100123456789", "50100123456789", "HDFC0001234")
        attachCheque(screen)
        screen.findViewById<View>(R.id.bh_button_continue).performClick()
        // Submitting shows a thank-you alert; its positive button starts the success screen, whose
        // htmlData extra must include the business name.
        idleUntil("the thank-you alert") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        val success = nextStarted(screen)
        assertEquals(RegistrationSuccessActivity::class.java.name, success.component!!.className)
        assertTrue(success.getStringExtra("htmlData")!!.contains("Green Grocers"))
        // Exactly one registration must be recorded, carrying the referral code and the cheque
        // under documents.accountCancelCheque; the merchant must become boarded, with the typed
        // city stored as its district.
        val registration = accounts.registrations.single()
        assertEquals("RX1001", registration.get("referByCode").asString)
        assertNotNull(registration.getAsJsonObject("documents").get("accountCancelCheque"))
        assertEquals("true", merchant.userInfo["isBoardedMerchant"])
        assertEquals("Mumbai", accounts.profile(merchant).get("district").asString)
    }

    @Test
    fun theBankDetailsAreCheckedInOrder() {
        loginAsMerchant(boarded = false)
        // A default-constructed MerchantRegistration is passed, so the screen opens with no bank
        // chosen.
        val screen = launch(AccountCredentialActivity::class.java, Intent(app, AccountCredentialActivity::class.java)
            .putExtra("account_credential_details", MerchantRegistration())).get()
        val submit = screen.findViewById<View>(R.id.bh_button_continue)
        // Each click must be refused with exactly this text as the latest toast.
        fun refusedWith(message: String) {
            submit.performClick()
            assertEquals(message, ShadowToast.getTextOfLatestToast())
        }
        // The checks are met one at a time: bank, holder name, matching re-entry, a full IFSC
        // rather than four characters, then the cheque copy. Each step fixes only the previous
        // fault, so reordering the screen's checks would fail here.
        refusedWith(screen.getString(R.string.select_bank_name))
        pickBank(screen, "State Bank")
        screen.bankDetails("", "30012345678", "30012345678", "SBIN0001234")
        refusedWith(screen.getString(R.string.account_holder_empty))
        screen.bankDetails("Asha Rao", "30012345678", "30012345679", "SBIN0001234")
        refusedWith(screen.getString(R.string.reverify_account_number_failure))
        screen.bankDetails("Asha Rao", "30012345678", "30012345678", "SBIN")
        refusedWith(screen.getString(R.string.ifsc_not_empty))
        screen.bankDetails("Asha Rao", "30012345678", "30012345678", "SBIN0001234")
        refusedWith("Account cheque or passbook copy required")
        // No registration may reach the server while any check fails.
        assertTrue(accounts.registrations.isEmpty())
    }

    @Test
    fun afterLoginTheBankAccountIsConfirmedAndSetupContinues() {
        // The merchant is seeded straight into the server store as boarded but not verified, with
        // bank fields set, so logging in must route back to bank details.
        val merchant = server.store().addMerchant("9000000010").apply {
            mpin = "1111"
            userInfo["isBoardedMerchant"] = "true"
            userInfo["isAccountVerified"] = "false"
            userInfo["businessCategoryId"] = "1"
            userInfo["accountNumber"] = "50100123456789"
            userInfo["ifscCode"] = "HDFC0001234"
            userInfo["beneBankId"] = "102"
            userInfo["beneBankName"] = "HDFC Bank"
        }
        val login = launch(LoginActivity::class.java).get()
        login.type(R.id.login_mobile_et, merchant.mobile)
        login.type(R.id.login_mpin_et, "1111")
        login.findViewById<View>(R.id.login_btn).performClick()
        // The screen started after login carries login_to_registration, and launching it shows the
        // stored IFSC code.
        val check = nextStarted(login)
        assertTrue(check.getBooleanExtra("login_to_registration", false))
        val screen = launch(AccountCredentialActivity::class.java, check).get()
        assertEquals("HDFC0001234", screen.findViewById<EditText>(R.id.ifsc_code_value).text.toString())
        // Only the holder name and the re-entered number are typed; the test relies on the account
        // number shown from the stored details.
        screen.type(R.id.account_holder_value, "Green Grocers")
        screen.type(R.id.account_number_reverify_value, "50100123456789")
        attachCheque(screen)
        screen.findViewById<View>(R.id.bh_button_continue).performClick()
        val next = nextStarted(screen)
        assertEquals(MicroSiteV2Activity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("isFromBoarding", false))
        // Verification is checked locally, under the lowercase key isaccountverified in
        // BHPreference.userInfo, and on the server's merchant record.
        assertEquals("true", BHPreference.userInfo()!!["isaccountverified"])
        assertEquals("true", merchant.userInfo["isAccountVerified"])
    }
}
