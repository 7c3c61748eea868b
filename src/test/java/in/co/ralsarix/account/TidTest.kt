package `in`.co.ralsarix.account

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import `in`.co.ralsarix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubserver.AccountSetup

/** Terminals (TIDs): list, create, update, confirm with OTP, switch off and on (shared/jobs.md 04, jobs 2-5). */
class TidTest : AccountTest() {

    /**
     * A null nick leaves the nickname box untouched, which the update form needs because there the
     * box is disabled.
     */
    private fun CreateUpdateTidActivity.submit(nick: String?, contact: String, email: String) {
        nick?.let { type(R.id.csm_nic_name_et, it) }
        type(R.id.csm_contact_et, contact)
        type(R.id.csm_email_et, email)
        findViewById<View>(R.id.csm_submit_btn).performClick()
    }

    /** The OTP screen opened by the form: the OTP the stand-in sent to contact confirms it. */
    private fun confirmWithOtp(form: Activity, contact: String) {
        // The form must start the OTP screen for a result with a 120-second expiry. After the
        // right code the OTP screen finishes with RESULT_OK. That result is passed back to the
        // form so it can finish in turn.
        val otpIntent = nextForResult(form)
        assertEquals(120L, otpIntent.getSerializableExtra("otpExpireTime"))
        val otp = launch(OtpValidationActivity::class.java, otpIntent).get()
        typeOtp(otp, server.store().lastOtp(contact))
        otp.findViewById<View>(R.id.csm_submit_btn).performClick()
        idleUntil("the OTP screen to close") { otp.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(otp).resultCode)
        shadowOf(form).receiveResult(otpIntent, Activity.RESULT_OK, null)
    }

    /**
     * Lays the list out at 1080 by 1920 so its rows are bound, then returns the adapter's item
     * count, or 0 before an adapter is set.
     */
    private fun RecyclerView.rows(): Int {
        measure(0, 0)
        layout(0, 0, 1080, 1920)
        return adapter?.itemCount ?: 0
    }

    @Test
    fun aTidIsCreatedWithItsOtpThenListedSwitchedOffAndOn() {
        val merchant = loginAsMerchant()
        val list = launch(ManageTidActivity::class.java).get()
        list.findViewById<View>(R.id.createNewTIDBHBT).performClick()
        val createIntent = nextForResult(list)
        val form = launch(CreateUpdateTidActivity::class.java, createIntent).get()
        // With the populate box ticked, the created terminal's isCopyProduct is expected to be 1
        // on the server.
        form.findViewById<CheckBox>(R.id.csm_populate_tid_cb).isChecked = true
        form.submit("Counter 2", "9111111111", "counter2@shop.in")
        confirmWithOtp(form, "9111111111")
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        // A create must end with isUpdated false. The default of true makes a missing extra fail
        // this check.
        assertFalse(shadowOf(form).resultIntent.getBooleanExtra("isUpdated", true))
        shadowOf(list).receiveResult(createIntent, Activity.RESULT_OK, shadowOf(form).resultIntent)
        waitForToast("Thank you for creating new TID.TID will be added to your list after verification from Lumora")
        // single() also fails the test unless the create added exactly one terminal.
        val tid = accounts.terminals(merchant).single()
        assertEquals(1, tid.get("isCopyProduct").asInt)

        // A fresh list screen loads the terminal from the server. Its switch is on row 0 because
        // it is the only terminal.
        val reopened = launch(ManageTidActivity::class.java).get()
        val rv = reopened.findViewById<RecyclerView>(R.id.manageChildRV)
        idleUntil("the TID in the list") { rv.rows() == 1 }
        val switch = rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tid_active_switch)
        switch.performClick()
        idleUntil("the TID switched off") { tid.get("statusId").asInt == AccountSetup.TID_INACTIVE }
        waitForToast("TID deactivated")
        // The holder is fetched again after this wait instead of reusing switch, so the second
        // click lands on whatever view is bound at row 0 now.
        idleUntil("the list redrawn") { rv.rows() == 1 && rv.findViewHolderForAdapterPosition(0) != null }
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tid_active_switch).performClick()
        idleUntil("the TID switched on") { tid.get("statusId").asInt == AccountSetup.TID_ACTIVE }
    }

    @Test
    fun aTidsContactIsUpdatedWithAnOtpToTheNewNumber() {
        val merchant = loginAsMerchant()
        // The terminal is seeded straight into the server's list. Its subMerchantID, the merchant
        // id plus "01", matches the SubMerchantInfo passed to the form.
        val tid = JsonObject().apply {
            addProperty("subMerchantID", merchant.merchantId + "01"); addProperty("nickName", "Counter 1")
            addProperty("mobileNumber", "9222222222"); addProperty("email", "c1@shop.in")
            addProperty("statusId", AccountSetup.TID_ACTIVE); addProperty("status", "Active")
        }
        accounts.terminals(merchant).add(tid)
        val info = SubMerchantInfo().apply { subMerchantId = merchant.merchantId + "01"; nickName = "Counter 1"; mobileNumber = "9222222222" }
        val form = launch(CreateUpdateTidActivity::class.java, Intent(app, CreateUpdateTidActivity::class.java)
            .putExtra("iscreate", false).putExtra("tid", info)).get()
        // In update mode (iscreate false) the nickname box is disabled. The new contact number is
        // where the OTP is sent and what the server must store.
        assertFalse(form.findViewById<View>(R.id.csm_nic_name_et).isEnabled)
        form.submit(null, "9333333333", "c1@shop.in")
        confirmWithOtp(form, "9333333333")
        assertEquals("9333333333", tid.get("mobileNumber").asString)
        assertEquals(true, shadowOf(form).resultIntent.getBooleanExtra("isUpdated", false))
    }

    @Test
    fun aShortContactABadEmailAndAnEmptyOtpBoxAreRefused() {
        loginAsMerchant()
        val form = launch(CreateUpdateTidActivity::class.java).get()
        // A five-digit contact and an email without '@' each get their own error from one submit.
        // No OTP screen is started.
        form.submit("Counter 3", "91111", "not-an-email")
        assertEquals(form.getString(R.string.invalid_size_10_chars), form.findViewById<EditText>(R.id.csm_contact_et).error.toString())
        assertEquals(form.getString(R.string.invalid_email_id), form.findViewById<EditText>(R.id.csm_email_et).error.toString())
        assertNull(shadowOf(form).nextStartedActivityForResult)

        val request = RegisterSubMerchantRequest().apply { mobileNumber = "9444444444"; nickName = "Counter 4"; email = "c4@shop.in" }
        // The OTP screen can also be opened directly with a request and an expiry. Two digits
        // leave boxes 3 and 4 empty. The mandatory-field error is expected on the fourth box, and
        // the screen stays open.
        val otp = launch(OtpValidationActivity::class.java, Intent(app, OtpValidationActivity::class.java)
            .putExtra("req", request).putExtra("otpExpireTime", 120L)).get()
        typeOtp(otp, "12")
        otp.findViewById<View>(R.id.csm_submit_btn).performClick()
        idleUntil("the mandatory-field error") {
            otp.findViewById<EditText>(R.id.mpin_otp_et4).error?.toString() == otp.getString(R.string.mandatory_field)
        }
        assertFalse(otp.isFinishing)
    }
}
