/*
 * Tests the payment screens against the stub payment server: the collect form's checks, the
 * payment options loaded into PaymentActivity, the payee form that sends an in-store payment, and
 * a POS terminal reached through a bound service. openOptions starts from a customer detail, while
 * openOrder starts from a bill's amount and order id. Both wait for the mode list before
 * chooseMode taps a row by its name, and current returns the fragment shown in the payment
 * container. Recorded transactions and SMS are read from payments.
 */
package `in`.co.ralsarix.payment

import android.app.Activity
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bonushub.wizerpos.IPosServerInterface
import `in`.co.ralsarix.R
import `in`.co.ralsarix.bpayupi.PayTest
import `in`.co.ralsarix.dashboard.DashboardActivity
import `in`.co.ralsarix.scan.DmScannerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** The collect form, the payment options, the payee form and the POS terminal (shared/jobs.md 03, J24-J28). */
class PaymentFlowTest : PayTest() {

    /**
     * Builds the customer detail used as the "custDetail" extra, by default 450 to 9822222222, age
     * 30, gender F.
     */
    private fun collect(amount: String = "450", mobile: String = "9822222222") = CollectPaymentRequest().apply {
        this.amount = amount
        mobileNo = mobile
        age = "30"
        gender = "F"
    }

    /**
     * Waits until the mode list has rows, since the modes come from a server reply.
     */
    private fun openOptions(detail: CollectPaymentRequest = collect()): PaymentActivity {
        val activity = launch(PaymentActivity::class.java, Intent(app, PaymentActivity::class.java).putExtra("custDetail", detail)).get()
        idleUntil("the payment modes") { activity.modes().adapter?.itemCount ?: 0 > 0 }
        return activity
    }

    /** The order flow: a bill's amount, without a customer yet. */
    private fun openOrder(): PaymentActivity {
        // The order flow passes the amount and discount as floats, the order id "ORD7" and an
        // empty customer map.
        val intent = Intent(app, PaymentActivity::class.java).putExtra("orderrequest", true).putExtra("amount", 450f)
            .putExtra("discount", 0f).putExtra("orderid", "ORD7").putExtra("custinfo", hashMapOf<String, String>())
        val activity = launch(PaymentActivity::class.java, intent).get()
        idleUntil("the payment modes") { activity.modes().adapter?.itemCount ?: 0 > 0 }
        return activity
    }

    private fun Activity.modes() = findViewById<RecyclerView>(R.id.payment_frag_rv)

    /**
     * Picks the first row whose name text matches; first throws if no mode has that name.
     */
    private fun PaymentActivity.chooseMode(name: String) {
        val list = modes()
        val position = (0 until list.adapter!!.itemCount).first { list.row(it).findViewById<TextView>(R.id.ipo_name_tv).text == name }
        list.row(position).performClick()
    }

    /**
     * The fragment now shown in the payment container, or null when none is shown.
     */
    private fun PaymentActivity.current() = supportFragmentManager.findFragmentById(R.id.payment_fragment_container)

    @Test
    fun theCollectFormChecksThenGoesOnToThePaymentOptions() {
        login()
        val activity = launch(CollectPaymentActivity::class.java).get()
        val amount = activity.findViewById<EditText>(R.id.payment_send_amount_tv)
        val mobile = activity.findViewById<EditText>(R.id.mobile_et)
        // With both fields empty, one click sets both error messages and starts no activity.
        activity.findViewById<View>(R.id.fps_send_sms_btn).performClick()
        assertEquals(activity.getString(R.string.invalid_amount), amount.error)
        assertEquals(activity.getString(R.string.invalid_mobile_number), mobile.error)
        assertNull(shadowOf(activity).nextStartedActivity)

        amount.setText("450")
        mobile.setText("9822222222")
        // Choosing female makes the gender "F".
        activity.findViewById<View>(R.id.fps_female_rb).performClick()
        activity.findViewById<View>(R.id.fps_send_sms_btn).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(PaymentActivity::class.java.name, next.component!!.className)
        val detail = next.getSerializableExtra("custDetail") as CustomerDetail
        // The detail carries age "10" although this form has no age typed.
        assertEquals(listOf("450", "9822222222", "10", "F"), listOf(detail.amount, detail.mobileNo, detail.age, detail.gender))
    }

    @Test
    fun theOptionsComeFromTheStandInAndUpiShowsItsQr() {
        login()
        // With an amount of "0", choosing UPI QR leaves an enter_amount error on the amount field.
        val zero = openOptions(collect(amount = "0"))
        zero.chooseMode("UPI QR")
        assertEquals(zero.getString(R.string.enter_amount), zero.findViewById<TextView>(R.id.payment_frag_amount_et).error)

        val activity = openOptions()
        val names = (0 until activity.modes().adapter!!.itemCount).map {
            activity.modes().row(it).findViewById<TextView>(R.id.ipo_name_tv).text.toString()
        }
        // Exactly these five modes in this order; no terminal mode appears because no POS service
        // resolves.
        assertEquals(listOf("UPI QR", "UPI payment link", "Wallet", "Credit or debit card", "Net banking"), names)
        activity.chooseMode("UPI QR")
        idleUntil("the QR screen") { activity.current() is PaytmWalletPay }
        // The QR fragment gets the UPI string as its "paytm_qr_image" argument, and that string
        // must contain am=450.
        val qr = activity.current()!!.requireArguments().getString("paytm_qr_image")!!
        assertTrue(qr, qr.startsWith("upi://pay?") && qr.contains("am=450"))

        // The first back goes from the QR screen to the options; the second asks for confirmation,
        // and its positive button goes to the dashboard.
        activity.onBackPressed()
        idleUntil("the options") { activity.current() is PaymentOptionFragment }
        activity.onBackPressed()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(DashboardActivity::class.java.name, nextStarted(activity).component!!.className)
    }

    @Test
    fun thePayeeFormIsCheckedThenSendsTheInStorePayment() {
        login()
        val activity = openOptions()
        activity.chooseMode("Credit or debit card")
        // Waits until the fragment's view exists too, because the fields are looked up through the
        // activity.
        idleUntil("the payee form") { activity.current() is PaymentSendFragment && activity.current()!!.view != null }
        val mobile = activity.findViewById<EditText>(R.id.fps_mobile_et)
        val age = activity.findViewById<EditText>(R.id.fps_age_et)
        // The form is prefilled from the customer detail, including the female radio.
        assertEquals("9822222222" to "30", mobile.text.toString() to age.text.toString())
        assertTrue(activity.findViewById<RadioButton>(R.id.fps_female_rb).isChecked)

        mobile.setText("98222")
        age.setText("")
        activity.findViewById<View>(R.id.fps_send_sms_btn).performClick()
        // A five-digit mobile and an empty age fail the check, and nothing is sent.
        assertEquals("Invalid Mobile Number" to "Mandatory Field", mobile.error to age.error)
        assertTrue(payments.txns.isEmpty())

        mobile.setText("9822222222")
        age.setText("30")
        activity.findViewById<View>(R.id.fps_send_sms_btn).performClick()
        // On success the toast names the mobile, and one CARD transaction of 450 with status 26003
        // plus one SMS to that number are recorded.
        waitForToast("Payment link sent to 9822222222")
        val payment = payments.txns.single()
        assertEquals(Triple("CARD", 450f, 26003), Triple(payment.mode, payment.amount, payment.status))
        assertEquals("9822222222", payments.sms.single().to)
    }

    @Test
    fun aBillsPaymentHandsItsOrderIdBack() {
        login()
        val activity = openOrder()
        activity.chooseMode("Credit or debit card")
        idleUntil("the payee form") { activity.current() is PaymentSendFragment && activity.current()!!.view != null }
        activity.findViewById<EditText>(R.id.fps_mobile_et).setText("9822222222")
        activity.findViewById<EditText>(R.id.fps_age_et).setText("30")
        activity.findViewById<View>(R.id.fps_send_sms_btn).performClick()
        // In the order flow a successful payment finishes the screen instead of staying on it.
        idleUntil("the payment to end") { activity.isFinishing }
        // The result is OK and hands back the bill's order id.
        assertEquals(Activity.RESULT_OK to "ORD7", shadowOf(activity).resultCode to shadowOf(activity).resultIntent.getStringExtra("orderid"))
    }

    @Test
    fun aScannedCustomerQrFillsThePayeeForm() {
        login()
        val activity = openOrder()
        activity.chooseMode("Credit or debit card")
        idleUntil("the payee form") { activity.current() is PaymentSendFragment && activity.current()!!.view != null }
        // The toolbar's end button starts DmScannerActivity for result, with request code 400 and
        // isBar false.
        activity.findViewById<View>(R.id.bh_toolbar_end).performClick()
        val scan = shadowOf(activity).nextStartedActivityForResult
        assertEquals(DmScannerActivity::class.java.name to 400, scan.intent.component!!.className to scan.requestCode)
        assertFalse(scan.intent.getBooleanExtra("isBar", true))

        // A scan that is not the customer JSON leaves the mobile empty.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra("qr", "not a customer"))
        assertEquals("", activity.findViewById<EditText>(R.id.fps_mobile_et).text.toString())
        // JSON with mobilenumber, dob and gender fills the mobile and checks the female radio.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK,
            Intent().putExtra("qr", """{"mobilenumber":"9833333333","dob":"01/01/1990","gender":"F"}"""))
        assertEquals("9833333333", activity.findViewById<EditText>(R.id.fps_mobile_et).text.toString())
        assertTrue(activity.findViewById<RadioButton>(R.id.fps_female_rb).isChecked)
    }

    @Test
    fun aPosTerminalIsOfferedOnlyWhenPresentAndTakesTheCardPayment() {
        login()
        val without = openOptions()
        // Without a resolving POS service, the terminal mode is absent from the list.
        assertFalse((0 until without.modes().adapter!!.itemCount).any {
            without.modes().row(it).findViewById<TextView>(R.id.ipo_name_tv).text == "EMV or Tap card"
        })

        val performed = mutableListOf<Pair<Int, Float>>()
        // The stub terminal records each action code and the "amount" float it receives.
        val terminal = object : IPosServerInterface.Stub() {
            override fun performAction(action: Int, data: Bundle) {
                performed += action to data.getFloat("amount")
            }
        }
        val service = ComponentName("com.bonushub.wizerpos", "com.bonushub.wizerpos.utils.PosServerService")
        val posIntent = Intent("com.bonushub.posAction").setPackage("com.bonushub.wizerpos")
        // Makes the terminal action intent resolve to the service component, and binding to that
        // component yields the stub.
        shadowOf(app.packageManager).addResolveInfoForIntent(posIntent, ResolveInfo().apply {
            serviceInfo = ServiceInfo().apply {
                packageName = service.packageName
                name = service.className
            }
        })
        shadowOf(app).setComponentNameAndServiceForBindService(service, terminal)
        // The options are opened only after the service is registered, so this time the terminal
        // mode is offered.
        val activity = openOptions()
        activity.chooseMode("EMV or Tap card")
        // Choosing the terminal mode makes exactly one call, action 100 with the amount 450.
        assertEquals(listOf(100 to 450f), performed)
    }
}
