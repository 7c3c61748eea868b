package `in`.co.ralsarix.account

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.SwitchCompat
import `in`.co.ralsarix.BHPreference
import `in`.co.ralsarix.R
import `in`.co.ralsarix.webservice.MerchantField
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.Store

/**
 * The business details: the profile screen with GSTIN and settlement switch, the contact/address
 * form and the old address form (shared/jobs.md 04, jobs 6, 7, 11-13).
 */
class BusinessDetailsTest : AccountTest() {

    /**
     * Logs in a merchant with the loginAsMerchant defaults and fills its server profile with the
     * fields the details screen and the edit form read. Its stateId 27 and districtID 2702 are the
     * ids later expected in the edit form's extras and spinners.
     */
    private fun registeredMerchant(): Store.Merchant {
        val merchant = loginAsMerchant()
        accounts.profile(merchant).apply {
            addProperty("legalName", "Test Store Pvt Ltd"); addProperty("dba", "Test Store")
            addProperty("eMail", "owner@teststore.in"); addProperty("address", "12 MG Road"); addProperty("city", "Pune")
            addProperty("pincode", "411001"); addProperty("stateId", 27); addProperty("districtID", 2702)
            addProperty("beneBankId", "102"); addProperty("beneBankName", "HDFC Bank")
            addProperty("accountNumber", "50100123456789"); addProperty("ifscCode", "HDFC0001234")
        }
        return merchant
    }

    @Test
    fun theDetailsShowAndASavedGstinShowsAgainOnReopening() {
        val merchant = registeredMerchant()
        val screen = launch(BoardingDetailActivity::class.java).get()
        // The second wait reads BHPreference.userInfo(), so it passes only once the screen has
        // written the profile's account number into the session. The key there is "accountnumber",
        // while the profile calls it accountNumber.
        idleUntil("the details") { screen.findViewById<TextView>(R.id.bd_legal_name_tv).text.toString() == "Test Store Pvt Ltd" }
        idleUntil("the account in the session") { BHPreference.userInfo()?.get("accountnumber") == "50100123456789" }
        screen.findViewById<View>(R.id.bd_edit_details_btn).performClick()
        // The edit button starts the contact/address form for a result. Its extras carry the
        // profile's email and district id under the MerchantField codes.
        val edit = nextForResult(screen)
        assertEquals("owner@teststore.in", edit.getStringExtra(MerchantField.EMAIL.code))
        assertEquals(2702, edit.getIntExtra(MerchantField.DISTRICT.code, 0))

        // The GSTIN dialog refuses the 14-character value: it sets an error on the field and
        // leaves the dialog open. The 15-character value closes the dialog and is shown on the
        // screen and stored in the profile's gst field.
        screen.findViewById<View>(R.id.bd_gst_edit_btn).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val gst = dialog.findViewById<EditText>(R.id.gstin_dialog_et)
        gst.setText("27ABCDE1234F1Z")
        dialog.findViewById<View>(R.id.gstin_dialog_submit_btn).performClick()
        assertEquals("Invalid GSTIN", gst.error.toString())
        gst.setText("27ABCDE1234F1Z5")
        dialog.findViewById<View>(R.id.gstin_dialog_submit_btn).performClick()
        idleUntil("the dialog to close") { !dialog.isShowing }
        assertEquals("27ABCDE1234F1Z5", screen.gstBHTV.text.toString())
        assertEquals("27ABCDE1234F1Z5", accounts.profile(merchant).get("gst").asString)
        // A second launch must show the GSTIN loaded back from the server, so the check covers the
        // save and not only the redraw.
        val reopened = launch(BoardingDetailActivity::class.java).get()
        idleUntil("the saved GSTIN") { reopened.gstBHTV.text.toString() == "27ABCDE1234F1Z5" }
    }

    @Test
    fun theSettlementSwitchTurnsInstantSettlementOnAndOff() {
        val merchant = registeredMerchant()
        val screen = launch(BoardingDetailActivity::class.java).get()
        val switch = screen.findViewById<SwitchCompat>(R.id.settlementType_switch)
        // For a profile with no isInstantSettlement set, the switch is expected to start checked.
        // After a click the server flag is checked first, then the screen's instantSettlement
        // field together with the switch, which is now unchecked. The second click must set the
        // server flag back to false.
        idleUntil("the details") { screen.gstBHTV.isShown && switch.isChecked }
        switch.performClick()
        idleUntil("instant settlement on") { accounts.profile(merchant).get("isInstantSettlement").asBoolean }
        idleUntil("the screen's state") { screen.instantSettlement && !switch.isChecked }
        switch.performClick()
        idleUntil("instant settlement off") { !accounts.profile(merchant).get("isInstantSettlement").asBoolean }
    }

    @Test
    fun theContactAndAddressAreSavedWithTheStateAndDistrict() {
        val merchant = registeredMerchant()
        // These extras are the ones the details screen's edit button sets, as checked in the first
        // test.
        val screen = launch(MerchantDetailsUpdateActivity::class.java, Intent(app, MerchantDetailsUpdateActivity::class.java)
            .putExtra(MerchantField.EMAIL.code, "owner@teststore.in").putExtra(MerchantField.PINCODE.code, "411001")
            .putExtra(MerchantField.STATEID.code, 27).putExtra(MerchantField.DISTRICT.code, 2702)).get()
        val state = screen.findViewById<AppCompatSpinner>(R.id.ac_state)
        val district = screen.findViewById<AppCompatSpinner>(R.id.ac_district)
        // State 27 and district 2702 must select position 2 in their spinners before the form is
        // changed. The wait also covers the replies that fill the spinner lists.
        idleUntil("Maharashtra and Pune") { state.selectedItemPosition == 2 && district.selectedItemPosition == 2 }
        screen.type(R.id.email_value, "accounts@teststore.in")
        screen.type(R.id.additional_number_value, "9876501234")
        screen.findViewById<View>(R.id.bh_button_update_merchant_detail).performClick()
        idleUntil("the screen to close") { screen.isFinishing }
        // The server profile must hold the typed email and alternate number, and its district
        // field must hold the name "Pune" for district id 2702.
        val profile = accounts.profile(merchant)
        assertEquals("accounts@teststore.in", profile.get("eMail").asString)
        assertEquals("9876501234", profile.get("alterMobileNumber").asString)
        assertEquals("Pune", profile.get("district").asString)
    }

    @Test
    fun aShortPincodeOrAlternateNumberIsRefused() {
        loginAsMerchant()
        val screen = launch(MerchantDetailsUpdateActivity::class.java).get()
        screen.type(R.id.pincode_value, "4110")
        screen.findViewById<View>(R.id.bh_button_update_merchant_detail).performClick()
        assertEquals(screen.getString(R.string.postal_code_six_digits), screen.findViewById<EditText>(R.id.pincode_value).error.toString())
        waitForToast(screen.getString(R.string.invalid_postal_code))
        screen.type(R.id.pincode_value, "411001")
        screen.type(R.id.additional_number_value, "98765")
        screen.findViewById<View>(R.id.bh_button_update_merchant_detail).performClick()
        assertEquals(screen.getString(R.string.mobile_number_ten_digits), screen.findViewById<EditText>(R.id.additional_number_value).error.toString())
        waitForToast(screen.getString(R.string.mobile_number_ten_digits))
        assertFalse(screen.isFinishing)
    }

    @Test
    fun theAddressFormAsksForTheNameAndASixDigitPinCode() {
        // The form is launched without a login. An empty form is refused on the merchant name. A
        // form filled in apart from a five-digit pin code is then refused on the pin code, and the
        // screen does not finish.
        val screen = launch(ManageAddressActivity::class.java).get()
        screen.findViewById<View>(R.id.saveBT).performClick()
        waitForToast("Please enter merchant name")
        mapOf(R.id.nameTIET to "Test Store", R.id.emailTIET to "a@b.in", R.id.phoneNumberTIET to "9876543210",
            R.id.dateOfBirthTIET to "01 Jan 1990", R.id.address1 to "12 MG Road", R.id.cityTIET to "Pune",
            R.id.stateTIET to "Item 2", R.id.pinCodeTIET to "41100").forEach { (id, text) -> screen.type(id, text) }
        screen.findViewById<View>(R.id.saveBT).performClick()
        waitForToast("Please enter valid pin code")
        assertTrue(!screen.isFinishing)
    }
}
