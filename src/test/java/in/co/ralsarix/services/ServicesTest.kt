/*
 * Drives the services screens against the test server. These are the options menu and what each
 * option starts, the order QR form with its state and district dropdowns and field checks, and the
 * table QR list. The tests also cover the call back and issue dialog, and the history of service
 * requests with its category filter. Requests and tables are kept in the server's services area
 * for the merchant, and the profile in its accounts area. Tests seed these before launch and read
 * them after a submit, waiting with idleUntil on screens that fill from server calls and with idle
 * after taps that change lists.
 */
package `in`.co.ralsarix.services

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import `in`.co.ralsarix.AppTest
import `in`.co.ralsarix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.AccountSetup
import stubserver.ServicesApi
import java.time.LocalDate

/** The services menu, order QR, table QR, call back and issue, service history (jobs.md 06, J1-J5). */
class ServicesTest : AppTest() {

    /**
     * Returns the merchant's live requests list; tests read it after a submit and add to it before
     * opening the history.
     */
    private fun requests(merchantId: String) = server.store().area(ServicesApi.Services::class.java).of(merchantId).requests

    /**
     * Sets the text of a TextView inside this view; used on the activity's decor view and on
     * RecyclerView rows.
     */
    private fun View.text(id: Int, value: String) = findViewById<TextView>(id).setText(value)

    /**
     * Advances the main looper a fixed 100 ms, enough for row changes caused by a tap to bind.
     */
    private fun idle() = shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))

    /** Picks the entry named name of a dropdown, as a tap on it does. */
    private fun pick(view: AutoCompleteTextView, name: String) {
        val adapter = view.adapter
        // Matches on the adapter item's toString, so name must equal the shown text exactly; first
        // throws if no entry matches.
        val i = (0 until adapter.count).first { adapter.getItem(it).toString() == name }
        // The dropdown is closed first, as a real tap leaves it closed.
        view.dismissDropDown()
        // A throwaway ListView over the same adapter is passed as the parent, so a listener that
        // reads the item through the parent's adapter gets the entry at i.
        view.onItemClickListener.onItemClick(ListView(app).apply { this.adapter = adapter }, view, i, i.toLong())
    }

    private fun openOrderQr(): OrderQRBonusPeActivity {
        val screen = launch(OrderQRBonusPeActivity::class.java).get()
        // The business name from the merchant's profile filling in shows the details call has
        // returned.
        idleUntil("the merchant's details") { screen.findViewById<EditText>(R.id.business_name).text.toString() == "Test Store" }
        val state = screen.findViewById<AutoCompleteTextView>(R.id.ac_state)
        // The state field is clicked on each poll until its adapter is set, as the states list
        // arrives asynchronously.
        idleUntil("the states") { state.performClick(); state.adapter != null }
        return screen
    }

    @Test
    fun menuOffersTheServicesOfTheMerchantsKind() {
        // Logging in with "1" here and "2" below is expected to give menus of five and six
        // options.
        loginAsMerchant("1")
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        val menu = launch(ServicesActivity::class.java).get()
        val options = menu.findViewById<RecyclerView>(R.id.services_rv)
        idleUntil("the table QR option to go") { options.adapter!!.itemCount == 5 }
        // Options are found by ServiceType ordinal, so adapter positions must follow the enum's
        // order.
        options.findViewHolderForAdapterPosition(ServiceType.ORDER_QR.ordinal)!!.itemView.performClick()
        assertEquals(OrderQRBonusPeActivity::class.java.name, nextStarted(menu).component!!.className)
        options.findViewHolderForAdapterPosition(ServiceType.CALL_DESK_HELP.ordinal)!!.itemView.performClick()
        val call = nextStarted(menu)
        // With CALL_PHONE granted, the help option starts ACTION_CALL on the help desk number
        // directly rather than a dialer.
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:18001234567", call.dataString)

        // A second login with another mobile switches the session before the next launch.
        loginAsMerchant("2", mobile = "9876500001")
        val restaurant = launch(ServicesActivity::class.java).get()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
        assertEquals(6, restaurant.findViewById<RecyclerView>(R.id.services_rv).adapter!!.itemCount)
    }

    @Test
    fun orderQrAddressIsConfirmedAndKept() {
        val merchant = loginAsMerchant()
        val screen = openOrderQr()
        // A state must be picked before the district list can open.
        pick(screen.findViewById(R.id.ac_state), "Karnataka")
        screen.findViewById<View>(R.id.ac_district).performClick()
        pick(screen.findViewById(R.id.ac_district), "Mysuru")
        screen.window.decorView.apply {
            text(R.id.contact_person_name_et, "Asha Rao")
            text(R.id.Mobile_no_et, "9876500000")
            text(R.id.address1, "12 Temple Road")
            text(R.id.address2, "Near the market")
            text(R.id.pin_et, "570001")
            text(R.id.cityEt, "Mysuru")
        }
        screen.findViewById<View>(R.id.saveBtn).performClick()
        // The screen closes only after the save calls finish, so the store is read after that.
        idleUntil("the screen to close") { screen.isFinishing }
        val profile = server.store().area(AccountSetup.Accounts::class.java).profile(merchant)
        // The chosen district is written to the merchant's profile.
        assertEquals("Mysuru", profile["district"].asString)
        assertEquals("Order QR", requests(merchant.merchantId).single()["category"].asString)
        // The recorded request's issue text begins with the contact name and number from the form.
        assertTrue(requests(merchant.merchantId).single()["issue"].asString.startsWith("Deliver to Asha Rao (9876500000)"))
        // The profile's own mobile number is left as it was by the contact number typed in the
        // form.
        assertEquals("9876543210", profile["mobileNumber"].asString)

        val again = launch(OrderQRBonusPeActivity::class.java).get()
        // Reopening the form shows the saved address, read back from the profile.
        idleUntil("the kept address") { again.findViewById<EditText>(R.id.pin_et).text.toString() == "570001" }
        assertEquals("Karnataka", again.findViewById<EditText>(R.id.ac_state).text.toString())
        assertEquals("12 Temple Road", again.findViewById<EditText>(R.id.address1).text.toString())
    }

    @Test
    fun orderQrChecksEachFieldInTurn() {
        loginAsMerchant()
        val screen = openOrderQr()
        screen.findViewById<View>(R.id.ac_district).performClick()
        // Opening the district before a state only shows a toast.
        assertEquals("Select State First", ShadowToast.getTextOfLatestToast())
        val save = screen.findViewById<View>(R.id.saveBtn)
        save.performClick()
        // A save with every field empty reports on the contact name.
        assertEquals(app.getString(R.string.empty_field_error_msg), screen.findViewById<EditText>(R.id.contact_person_name_et).error)
        screen.window.decorView.apply {
            text(R.id.contact_person_name_et, "Asha Rao")
            text(R.id.Mobile_no_et, "98765")
        }
        save.performClick()
        // A five digit mobile number is refused with its own error.
        assertEquals(app.getString(R.string.invalid_mob_number_error), screen.findViewById<EditText>(R.id.Mobile_no_et).error)
        pick(screen.findViewById(R.id.ac_state), "Karnataka")
        screen.findViewById<View>(R.id.ac_district).performClick()
        pick(screen.findViewById(R.id.ac_district), "Mysuru")
        screen.window.decorView.apply {
            text(R.id.Mobile_no_et, "9876500000")
            text(R.id.address1, "12 Temple Road")
            text(R.id.address2, "Near the market")
            text(R.id.pin_et, "5700")
        }
        save.performClick()
        // A four digit pin gets the Invalid PIN error once the fields before it are filled.
        assertEquals("Invalid PIN", screen.findViewById<EditText>(R.id.pin_et).error)
    }

    @Test
    fun tableQrCodesAreSavedForTheEditedTables() {
        val merchant = loginAsMerchant("2")
        val tables = server.store().area(ServicesApi.Services::class.java).of(merchant.merchantId).tables
        // One table is saved before launch, so the list opens with one row.
        tables.add(JsonObject().apply { addProperty("tableId", "7"); addProperty("tableName", "Patio") })
        val screen = launch(TableQrActivity::class.java).get()
        val list = screen.findViewById<RecyclerView>(R.id.tqr_rv)
        idleUntil("the saved tables") { list.adapter!!.itemCount == 1 }
        // Add appends an empty row at position 1, and idle lets it bind before its holder is read.
        screen.findViewById<View>(R.id.tqr_add_btn).performClick()
        idle()
        list.findViewHolderForAdapterPosition(1)!!.itemView.text(R.id.itqr_table_et, "Window 1")
        screen.findViewById<View>(R.id.tqr_submit_btn).performClick()
        idleUntil("the screen to close") { screen.isFinishing }
        // The saved table is kept and the new name is added after it in the same list.
        assertEquals(listOf("Patio", "Window 1"), tables.map { it["tableName"].asString })
        // The submit also records one request under the Table QR category.
        assertEquals("Table QR", requests(merchant.merchantId).single()["category"].asString)
    }

    @Test
    fun tableQrRefusesNoTablesEmptyAndRepeatedNames() {
        val merchant = loginAsMerchant("2")
        server.store().area(ServicesApi.Services::class.java).of(merchant.merchantId).tables
            .add(JsonObject().apply { addProperty("tableId", "7"); addProperty("tableName", "Patio") })
        val screen = launch(TableQrActivity::class.java).get()
        val list = screen.findViewById<RecyclerView>(R.id.tqr_rv)
        idleUntil("the saved tables") { list.findViewHolderForAdapterPosition(0) != null }
        // Deleting the only row leaves no tables, which submit refuses with a toast.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.itqr_delete_iv).performClick()
        idle()
        val submit = screen.findViewById<View>(R.id.tqr_submit_btn)
        submit.performClick()
        assertEquals("Please add the tables", ShadowToast.getTextOfLatestToast())
        // Three empty rows are added; rows 0 and 1 get the same name and row 2 stays empty.
        repeat(3) { screen.findViewById<View>(R.id.tqr_add_btn).performClick(); idle() }
        list.findViewHolderForAdapterPosition(0)!!.itemView.text(R.id.itqr_table_et, "Patio")
        list.findViewHolderForAdapterPosition(1)!!.itemView.text(R.id.itqr_table_et, "Patio")
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.itqr_table_et).requestFocus()
        submit.performClick()
        fun error(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<EditText>(R.id.itqr_table_et).error?.toString()
        // Errors are set per row: the first of two equal names passes, the repeat is marked
        // duplicate, the empty row gets the empty field message, and the screen stays open.
        idleUntil("the row errors") { error(1) != null }
        assertEquals(null, error(0))
        assertEquals("Duplicate table name", error(1))
        assertEquals(app.getString(R.string.field_should_not_be_empty), error(2))
        assertTrue(!screen.isFinishing)
    }

    @Test
    fun callBackIsRequestedAndShowsInTheHistory() {
        val merchant = loginAsMerchant()
        val menu = launch(ServicesActivity::class.java, Intent(app, ServicesActivity::class.java)
            .putExtra("serviceType", ServiceType.REQUEST_CALL_BACK)).get()
        idleUntil("the call back form") { ShadowDialog.getLatestDialog() is ReportDialog }
        val form = ShadowDialog.getLatestDialog()
        // Tomorrow's date in ISO form is the preferred date, and it appears unchanged in the
        // booked request.
        val day = LocalDate.now().plusDays(1).toString()
        form.findViewById<TextView>(R.id.ro_description_et).text = "Payments are not settled"
        form.findViewById<TextView>(R.id.ds_pref_date_tv).text = day
        form.findViewById<View>(R.id.ro_proceed_btn).performClick()
        idleUntil("the call back to be booked") { ShadowToast.getTextOfLatestToast()?.startsWith("We will call you") == true }
        val booked = requests(merchant.merchantId).single()
        // The booked request joins the chosen date with a fixed 10:00 AM - 12:00 PM slot.
        assertEquals("Call back on $day, 10:00 AM - 12:00 PM", booked["request"].asString)

        val history = launch(ViewServiceActivity::class.java).get()
        val rows = history.findViewById<RecyclerView>(R.id.vs_rv)
        idleUntil("the service requests") { rows.adapter!!.itemCount == 1 }
        rows.getChildAt(0).apply {
            assertEquals("Payments are not settled", findViewById<TextView>(R.id.ivs_issue_tv).text.toString())
            // The new request shows as Pending in the history, with the description as its issue.
            assertEquals("Pending", findViewById<TextView>(R.id.ivs_status_tv).text.toString())
        }
    }

    @Test
    fun reportDialogAsksForTheDescriptionAndDate() {
        loginAsMerchant()
        launch(ServicesActivity::class.java, Intent(app, ServicesActivity::class.java)
            .putExtra("serviceType", ServiceType.REQUEST_CALL_BACK)).get()
        idleUntil("the call back form") { ShadowDialog.getLatestDialog() is ReportDialog }
        val form = ShadowDialog.getLatestDialog()
        form.findViewById<View>(R.id.ro_proceed_btn).performClick()
        val mandatory = app.getString(R.string.mandatory_field)
        // Proceeding with both fields empty sets the mandatory error on each and keeps the dialog
        // showing.
        assertEquals(mandatory, form.findViewById<EditText>(R.id.ro_description_et).error)
        assertEquals(mandatory, form.findViewById<TextView>(R.id.ds_pref_date_tv).error)
        assertTrue(form.isShowing)
    }

    @Test
    fun issuesAreListedAndFilteredByCategory() {
        val merchant = loginAsMerchant()
        val menu = launch(ServicesActivity::class.java).get()
        val options = menu.findViewById<RecyclerView>(R.id.services_rv)
        idleUntil("the menu") { options.adapter!!.itemCount == 5 }
        options.findViewHolderForAdapterPosition(ServiceType.REPORT_AN_ISSUE.ordinal)!!.itemView.performClick()
        val form = ShadowDialog.getLatestDialog()
        // Report an issue opens the same dialog with ro_parent_ll hidden, so only the description
        // is asked for.
        assertEquals(View.GONE, form.findViewById<View>(R.id.ro_parent_ll).visibility)
        form.findViewById<TextView>(R.id.ro_description_et).text = "The QR stand is broken"
        form.findViewById<View>(R.id.ro_proceed_btn).performClick()
        idleUntil("the issue to be recorded") { requests(merchant.merchantId).size == 1 }
        // A closed Order QR request is added straight to the store, giving the history two
        // categories to filter.
        requests(merchant.merchantId).add(JsonObject().apply {
            addProperty("requestId", "SR1"); addProperty("category", "Order QR"); addProperty("request", "Order QR")
            addProperty("issue", "Deliver"); addProperty("date", "2024-05-01T10:00:00"); addProperty("status", "Closed")
        })

        val history = launch(ViewServiceActivity::class.java).get()
        val rows = history.findViewById<RecyclerView>(R.id.vs_rv)
        idleUntil("the service requests") { rows.adapter!!.itemCount == 2 }
        // The toolbar end button shows the filter bar.
        history.findViewById<View>(R.id.bh_toolbar_end).performClick()
        val filters = history.findViewById<LinearLayout>(R.id.vs_filter_ll)
        assertEquals(View.VISIBLE, filters.visibility)
        (0 until filters.childCount).map { filters.getChildAt(it) }
            .first { it.findViewById<TextView?>(R.id.filter_tv)?.text == "Issue" }.findViewById<View>(R.id.filter_tv).performClick()
        idle()
        // The filter leaves only the reported issue, and picking it hides the bar again.
        assertEquals(1, rows.adapter!!.itemCount)
        assertEquals(View.GONE, filters.visibility)
    }

    @Test
    fun historyWithoutASessionSaysSo() {
        launch(ViewServiceActivity::class.java)
        // Without a session the history must show the authentication error toast.
        idleUntil("the message") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.no_authentication_error) }
    }
}
