/*
 * Checks the invoice sending screen for one seeded online order. The send button validates the
 * mobile and mail fields, and posts an invoice to the stub server only once both pass.
 */
package `in`.co.ralsarix.transactions

import android.content.Intent
import android.view.View
import android.widget.EditText
import `in`.co.ralsarix.R
import `in`.co.ralsarix.instoresale.InstoreTest
import org.junit.Assert.assertEquals
import org.junit.Test

/** Sending an order's invoice (shared/jobs.md 05, J34). */
class SendInvoiceTest : InstoreTest() {

    @Test
    fun theInvoiceIsSentOnceMobileAndMailAreValid() {
        val m = loginAsMerchant()
        // Seeds order 7001 with one item line. The screen receives the order id as a string extra.
        st.addOnlineOrder(m.merchantId, 7001, 29014, "Ravi", "9800000005", arrayOf("Milk", 2, 30.0))
        val screen = launch(SendInvoiceActivity::class.java, Intent(app, SendInvoiceActivity::class.java).putExtra("orderId", "7001")).get()
        val mobile = screen.findViewById<EditText>(R.id.phone_number_et)
        val mail = screen.findViewById<EditText>(R.id.email_et)
        val send = screen.findViewById<View>(R.id.sendInvoice_btn)

        // With both fields empty, each field gets its own error. A five-digit mobile with a valid
        // mail gets the length error, and nothing reaches the server.
        send.performClick()
        assertEquals("Invalid mobile number" to "Invalid mail Id", mobile.error.toString() to mail.error.toString())
        mobile.setText("98765")
        mail.setText("ravi@example.com")
        send.performClick()
        assertEquals("It should be 10 digit", mobile.error.toString())
        assertEquals(0, st.invoices.size)

        mobile.setText("9800000005")
        send.performClick()
        // The screen finishes after the send succeeds. The single stored invoice holds the order
        // id, mobile and mail as given.
        idleUntil("the invoice sent") { screen.isFinishing }
        assertEquals(listOf("7001", "9800000005", "ravi@example.com"),
            listOf("orderId", "mobileNumber", "emailId").map { st.invoices.single()[it].asString })
    }
}
