/*
 * Drives the SMS alert number screens and the invoice format screen with Robolectric against the
 * stub server, checking both what the screens show and what the server's per-merchant store holds.
 * Each test logs in as a merchant first. open() seeds the same numbers into the store and into the
 * launch extra, so the list and the server agree before any click. Deactivating, deleting and
 * adding each go through a confirmation dialog or a child activity, and the test waits with
 * idleUntil for the server's reply before it checks rows. The invoice test opens the format screen
 * twice from the dashboard's side bar to show that the saved values come back.
 */
package `in`.co.ralsarix.smsSetting

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import `in`.co.ralsarix.AppTest
import `in`.co.ralsarix.R
import `in`.co.ralsarix.dashboard.ChildSideBar
import `in`.co.ralsarix.dashboard.DashboardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboCursor
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import stubserver.ServicesApi
import java.io.File
import java.net.URL

/** SMS alert numbers and the invoice format (jobs.md 06, J8-J10). */
class SmsSettingTest : AppTest() {

    /**
     * Returns the stub server's live list of number objects for that merchant. Adding to it seeds
     * the server, and reading it after a click shows what the app sent.
     */
    private fun numbers(merchantId: String) = server.store().area(ServicesApi.Services::class.java).of(merchantId).smsNumbers

    /** The numbers on the server, as the side bar hands them to the screen under "smsDetailList". */
    private fun open(merchantId: String, vararg entries: Pair<String, String>): SmsSettingActivity {
        // Each entry is written twice, as JSON into the server store and as an SmsModel in the
        // extra list, both with the active status code, so neither side starts out different.
        val list = ArrayList<SmsModel>()
        for ((name, number) in entries) {
            numbers(merchantId).add(JsonObject().apply {
                addProperty("name", name); addProperty("contactNumber", number); addProperty("status", SmsStatus.ACTIVE.code)
            })
            list.add(SmsModel().apply { this.name = name; contactNumber = number; status = SmsStatus.ACTIVE.code })
        }
        // The screen gets its rows through the "smsDetailList" extra. The store copy is what the
        // server's replies are checked against. get() returns the started activity.
        return launch(SmsSettingActivity::class.java, Intent(app, SmsSettingActivity::class.java).putExtra("smsDetailList", list)).get()
    }

    /**
     * Presses the positive button of the most recently shown alert dialog. It must follow the
     * click that shows the dialog, or it presses an older dialog or fails on a null dialog.
     */
    private fun confirm() = ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()

    @Test
    fun numbersAreDeactivatedAndDeleted() {
        val merchant = loginAsMerchant()
        val screen = open(merchant.merchantId, "Owner" to "9876500001", "Manager" to "9876500002")
        val rows = screen.findViewById<RecyclerView>(R.id.sms_rv)
        // Position 1 is the second seeded entry. findViewHolderForAdapterPosition returns null for
        // a row that is not laid out, hence the !!.
        val manager = rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<SwitchCompat>(R.id.sms_active_sw)
        manager.performClick()
        confirm()
        // There are two waits. The first waits for the stored status at index 1 to turn into the
        // deactive code, and the second for the row's switch to read unchecked. Together they
        // cover both the request and the screen's reaction to it.
        idleUntil("the number to be off") { numbers(merchant.merchantId)[1]["status"].asInt == SmsStatus.DEACTIVE.code }
        idleUntil("the row to show it") { !rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<SwitchCompat>(R.id.sms_active_sw).isChecked }

        // Deleting position 0 removes the first number, so the server list keeps only the second
        // one, which the final assertion checks by its contact number.
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.sms_delete_iv).performClick()
        confirm()
        idleUntil("the number to go") { rows.adapter!!.itemCount == 1 }
        assertEquals(listOf("9876500002"), numbers(merchant.merchantId).map { it["contactNumber"].asString })
    }

    @Test
    fun aNumberIsAddedAndAFifthIsRefused() {
        val merchant = loginAsMerchant()
        // Three seeded numbers leave room for exactly one more. The fourth is added here, and a
        // fifth attempt is refused.
        val screen = open(merchant.merchantId, "A" to "9876500001", "B" to "9876500002", "C" to "9876500003")
        screen.findViewById<View>(R.id.fab).performClick()
        // The fab starts the add screen for result. Robolectric records the intent without running
        // that screen, so the test launches the screen itself from the recorded intent.
        val started = shadowOf(screen).nextStartedActivityForResult
        val add = launch(AddNewSMSNumberActivity::class.java, started.intent).get()
        add.findViewById<EditText>(R.id.name).setText("D")
        add.findViewById<EditText>(R.id.new_mob_no).setText("9876500004")
        add.findViewById<View>(R.id.submit).performClick()
        // The add screen finishes once the number is saved, so isFinishing marks the server's
        // reply and the store then holds four numbers.
        idleUntil("the number to be added") { add.isFinishing }
        assertEquals(4, numbers(merchant.merchantId).size)
        // Hands the add screen's result intent back to the list screen, which then shows four
        // rows.
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(add).resultIntent)
        assertEquals(4, screen.findViewById<RecyclerView>(R.id.sms_rv).adapter!!.itemCount)

        screen.findViewById<View>(R.id.fab).performClick()
        // With four numbers, the fab shows the limit toast and starts nothing, so
        // nextStartedActivityForResult is null.
        assertEquals(app.getString(R.string.maximum_four_number), ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(screen).nextStartedActivityForResult)
    }

    @Test
    fun numberFormChecksNameAndNumberAndTakesAPickedContact() {
        loginAsMerchant()
        val add = launch(AddNewSMSNumberActivity::class.java).get()
        val name = add.findViewById<EditText>(R.id.name)
        val number = add.findViewById<EditText>(R.id.new_mob_no)
        val submit = add.findViewById<View>(R.id.submit)
        // A blank submit sets the name error. Each later submit, after the earlier field is
        // filled, sets the next error: first an empty number, then a number that fails the mobile
        // check (five digits here).
        submit.performClick()
        assertEquals(app.getString(R.string.field_should_not_be_empty), name.error)
        name.setText("Owner")
        submit.performClick()
        assertEquals(app.getString(R.string.empty_field_error_msg), number.error)
        number.setText("98765")
        submit.performClick()
        assertEquals(app.getString(R.string.invalid_mob_number_error), number.error)

        // The same data URI serves both picks. setCursor replaces the cursor each time, so the
        // second pick reads its own row.
        val contact = Uri.parse("content://com.android.contacts/data/7")
        fun pick(phone: String) {
            shadowOf(add.contentResolver).setCursor(contact, RoboCursor().apply {
                setColumnNames(listOf(Phone.NUMBER, Phone.DISPLAY_NAME))
                setResults(arrayOf(arrayOf(phone, "Asha Rao")))
            })
            // The toolbar end button opens the contact picker on Phone.CONTENT_URI. The returned
            // data URI is then queried through the shadowed content resolver, which serves the
            // cursor set above.
            add.findViewById<View>(R.id.bh_toolbar_end).performClick()
            val picker = shadowOf(add).nextStartedActivityForResult
            assertEquals(Phone.CONTENT_URI, picker.intent.data)
            shadowOf(add).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(contact))
        }
        // A picked number written with a +91 prefix and spaces ends up as the ten digits
        // 9876543210, and the contact's display name fills the name field.
        pick("+91 98765 43210")
        assertEquals("Asha Rao", name.text.toString())
        assertEquals("9876543210", number.text.toString())
        // A five-digit picked number is refused with invalid_mobile_number, which is a different
        // message from the typed-number error above.
        pick("12345")
        assertEquals(app.getString(R.string.invalid_mobile_number), number.error)
    }

    @Test
    fun invoiceFormatFromTheSideBarIsSavedAndReloaded() {
        val merchant = loginAsMerchant()
        val dashboard = launch(DashboardActivity::class.java).get()
        fun openFormat(): InvoiceFormatActivity {
            // Calling the side bar handler makes the dashboard start the format screen. The test
            // checks the target class, launches the screen and waits until the phone field is
            // filled from the server.
            dashboard.onSubmenuItemSelected(ChildSideBar.INVOICE_FORMAT, null)
            val started = shadowOf(dashboard).nextStartedActivity
            assertEquals(InvoiceFormatActivity::class.java.name, started.component!!.className)
            val screen = launch(InvoiceFormatActivity::class.java, started).get()
            idleUntil("the invoice format") { screen.findViewById<EditText>(R.id.invoice_phone_et).text.isNotEmpty() }
            return screen
        }
        val screen = openFormat()
        // On the first open, the phone field holds the mobile number the merchant logged in with.
        assertEquals(merchant.mobile, screen.findViewById<EditText>(R.id.invoice_phone_et).text.toString())
        screen.findViewById<EditText>(R.id.invoice_cin_et).setText("U52100KA2020PTC000001")
        screen.findViewById<EditText>(R.id.invoice_tin_et).setText("29ABCDE1234F1Z5")
        screen.findViewById<EditText>(R.id.invoice_website_et).setText("shop.example.in")
        screen.findViewById<EditText>(R.id.invoice_phone_et).setText("9876500009")
        // The permissions are granted before the gallery click so that the click goes straight to
        // the picker, whose recorded intent is answered below.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        screen.findViewById<View>(R.id.signature_invoice_upload_gallery_button).performClick()
        // The signature is a copy of a seed image in the cache dir, returned to the screen as a
        // file URI.
        val sign = File(app.cacheDir, "sign.png").apply { writeBytes(File("stubs/server/seed/placeholder.png").readBytes()) }
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(sign)))
        screen.findViewById<View>(R.id.submit).performClick()
        idleUntil("the reply") { ShadowToast.getTextOfLatestToast() == "Invoice format updated" }
        val stored = server.store().area(ServicesApi.Services::class.java).of(merchant.merchantId).invoice
        // The stored signaturePath is relative to the server root. Taking baseUrl, dropping its
        // "/api/" suffix and appending the path gives a URL whose bytes must equal the picked file
        // byte for byte.
        assertTrue(sign.readBytes().contentEquals(URL(server.baseUrl().removeSuffix("/api/") + stored["signaturePath"].asString).readBytes()))

        // The second open shows the four saved fields and a visible signature view. Its drawable
        // arrives later, hence the separate wait.
        val again = openFormat()
        assertEquals("9876500009", again.findViewById<EditText>(R.id.invoice_phone_et).text.toString())
        assertEquals("U52100KA2020PTC000001", again.findViewById<EditText>(R.id.invoice_cin_et).text.toString())
        assertEquals("29ABCDE1234F1Z5", again.findViewById<EditText>(R.id.invoice_tin_et).text.toString())
        assertEquals("shop.example.in", again.findViewById<EditText>(R.id.invoice_website_et).text.toString())
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.signature_img).visibility)
        idleUntil("the stored signature's picture") { again.findViewById<ImageView>(R.id.signature_img).drawable != null }
    }
}
