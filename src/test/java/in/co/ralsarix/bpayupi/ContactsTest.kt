/*
 * Covers the customer picker, which shows device contacts in abl_rv and the customers the server
 * already holds in the strip abl_rv_ii. openContacts replaces the FakeContacts rows, registers
 * that provider under the contacts authority and grants the permission before launching, so each
 * test controls exactly what the device appears to hold. Picking a row starts the payment screen,
 * or, for a registered bill, ends the picker with a result.
 */
package `in`.co.ralsarix.bpayupi

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.provider.ContactsContract
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.R
import `in`.co.ralsarix.utils.ActivityRequestCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Picking the customer to accept a payment from (shared/jobs.md 03, J1-J3). */
class ContactsTest : PayTest() {

    /**
     * FakeContacts.rows is shared state, so it is cleared before each fill, and the provider is
     * registered before the activity launches.
     */
    private fun openContacts(vararg contacts: Pair<String, String>, regBill: Boolean = false): BPContactsActivity {
        FakeContacts.rows.clear()
        FakeContacts.rows.addAll(contacts)
        Robolectric.setupContentProvider(FakeContacts::class.java, ContactsContract.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        return launch(BPContactsActivity::class.java, Intent(app, BPContactsActivity::class.java).putExtra("is_reg_bill", regBill)).get()
    }

    private fun BPContactsActivity.contacts() = findViewById<RecyclerView>(R.id.abl_rv)
    private fun BPContactsActivity.strip() = findViewById<RecyclerView>(R.id.abl_rv_ii)
    /**
     * The cast assumes both lists use PhoneDetailAdapter and reads its backing list, not the
     * laid-out rows.
     */
    private fun RecyclerView.items() = (adapter as PhoneDetailAdapter).list

    @Test
    fun contactsAndServerCustomersArePickedAndSearched() {
        login()
        customer("9800000009", "Zoya")
        // Four device rows must collapse to two sorted by name: the formatted number and the work
        // entry reduce to the same ten digits once +91 and spaces are dropped. The leading zero of
        // another number is dropped, and the five-digit entry is left out.
        val activity = openContacts("Bala" to "09876500002", "Asha" to "+91 98765 00001", "Office" to "12345",
            "Asha (work)" to "9876500001")
        idleUntil("both lists") { activity.contacts().adapter!!.itemCount == 2 && activity.strip().adapter!!.itemCount == 1 }
        assertEquals(listOf("Asha" to "9876500001", "Bala" to "9876500002"),
            activity.contacts().items().map { it.customerName to it.payerMobileNumber })

        val search = activity.findViewById<SearchView>(R.id.abl_sv)
        // The search matches numbers as well as names and filters both lists; a name query
        // matching only the server customer empties the contacts list.
        search.setQuery("500002", false)
        idleUntil("the number search") { activity.contacts().items().map { it.customerName } == listOf("Bala") }
        search.setQuery("zo", false)
        idleUntil("the name search") { activity.strip().items().map { it.customerName } == listOf("Zoya") && activity.contacts().items().isEmpty() }

        // A strip row opens payment with isRemote true and the customer's number in the detail
        // extra.
        activity.strip().row(0).performClick()
        val next = nextStarted(activity)
        assertEquals(BPAcceptPaymentActivity::class.java.name, next.component!!.className)
        assertEquals("9800000009", (next.getSerializableExtra("detail") as PhoneDetails).payerMobileNumber)
        assertTrue(next.getBooleanExtra("isRemote", false))
    }

    @Test
    fun withoutTheContactsPermissionOnlyServerCustomersShow() {
        login()
        customer("9800000009", "Zoya")
        FakeContacts.rows.clear()
        FakeContacts.rows.add("Asha" to "9876500001")
        Robolectric.setupContentProvider(FakeContacts::class.java, ContactsContract.AUTHORITY)
        val activity = launch(BPContactsActivity::class.java).get()
        // The permission result is delivered by hand with -1, which is PERMISSION_DENIED, so the
        // contacts list stays empty while the strip still loads from the server.
        activity.onRequestPermissionsResult(ActivityRequestCode.ACTION_CONTACTS.code,
            arrayOf(Manifest.permission.READ_CONTACTS), intArrayOf(-1))
        idleUntil("the server's customers") { activity.strip().adapter!!.itemCount == 1 }
        assertEquals(0, activity.contacts().adapter!!.itemCount)
    }

    @Test
    fun theStarMarksAServerCustomerVip() {
        login()
        val zoya = customer("9800000009", "Zoya")
        val activity = openContacts()
        idleUntil("the server's customers") { activity.strip().adapter!!.itemCount == 1 }
        // The star inside a strip row must set both the row's VIP flag and the server's customer
        // record.
        activity.strip().row(0).findViewById<android.view.View>(R.id.ipd_vip_iv).performClick()
        idleUntil("the VIP flag") { activity.strip().items()[0].isVipCustomer }
        assertTrue(zoya.vip)
    }

    @Test
    fun aRestaurantRegistersABillForAContactAtATable() {
        // With mcc set to 2 and regBill, a contact click opens the table dialog, and entering a
        // table then OK finishes the picker with RESULT_OK.
        login(mcc = "2")
        val activity = openContacts("Asha" to "9876500001", regBill = true)
        idleUntil("the contacts") { activity.contacts().adapter!!.itemCount == 1 }
        activity.contacts().row(0).performClick()
        val dialog = ShadowDialog.getLatestDialog() as TableSelectionDialog
        dialog.findViewById<EditText>(R.id.dts_table_et).setText("T4")
        dialog.findViewById<android.view.View>(R.id.dts_ok_btn).performClick()
        idleUntil("the bill") { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
