/*
 * Exercises the accept-payment screen under Robolectric for one payer. It covers entering a new
 * payee, building the total from the amount and the ledger option, and the UPI, wallet, card and
 * cash sections, each ending in a transaction or SMS recorded by the payments store. openPayment
 * launches BPAcceptPaymentActivity with the detail and flag extras and waits for a fragment, which
 * each test needs before touching views. The wallet and card sections depend on switches passed to
 * login as settings. Customer state is read back by calling meena() again after each action.
 */
package `in`.co.ralsarix.bpayupi

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import `in`.co.ralsarix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Accepting a payment from one customer (shared/jobs.md 03, J4-J14). */
class AcceptPaymentTest : PayTest() {

    /**
     * A null detail leaves no payer chosen, so the new-payee form shows before the payment
     * fragment.
     */
    private fun openPayment(detail: PhoneDetails?, isRemote: Boolean = false, regBill: Boolean = false): BPAcceptPaymentActivity {
        val intent = Intent(app, BPAcceptPaymentActivity::class.java).putExtra("isRemote", isRemote).putExtra("is_reg_bill", regBill)
        if (detail != null) intent.putExtra("detail", detail)
        val activity = launch(BPAcceptPaymentActivity::class.java, intent).get()
        // The fragments attach after launch, so view lookups before this wait could miss the
        // screen's content.
        idleUntil("the payment screen") { activity.supportFragmentManager.fragments.isNotEmpty() }
        return activity
    }

    private fun BPAcceptPaymentActivity.click(id: Int) = findViewById<View>(id).performClick()

    private fun BPAcceptPaymentActivity.enterAmount(amount: String) = findViewById<EditText>(R.id.abp_amount_et).setText(amount)

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * due defaults to zero; tests also call this after acting, to read the customer's paid and
     * requested amounts.
     */
    private fun meena(due: Float = 0f) = customer("9811111111", "Meena", due)

    /** A camera picture for a section, through the app's FileProvider. */
    private fun BPAcceptPaymentActivity.takeInvoicePhoto(cameraButton: Int): File {
        // Camera and storage are granted first so that the click goes straight to the capture
        // intent.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        click(cameraButton)
        val started = shadowOf(this).nextStartedActivityForResult
        // Robolectric records a for-result start in both queues, so the same intent is drained
        // from the started queue too, leaving later nextStarted checks to see only what follows.
        shadowOf(this).nextStartedActivity
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.action)
        // The output uri must use the app's FileProvider authority; its path after /images/ names
        // a file in externalCacheDir, which the test fills with a 40 by 30 JPEG before reporting
        // success.
        val output = started.intent.getParcelableExtra<android.net.Uri>("output")!!
        assertEquals("in.co.ralsarix.provider", output.authority)
        val photo = File(externalCacheDir, output.path!!.removePrefix("/images/"))
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The result carries an empty intent because the picture is already written to the output
        // uri.
        shadowOf(this).receiveResult(started.intent, Activity.RESULT_OK, Intent())
        return photo
    }

    @Test
    fun aNewPayeeIsCheckedThenTakesThePayment() {
        login()
        val activity = openPayment(null)
        val name = activity.findViewById<EditText>(R.id.fap_name_et)
        val mobile = activity.findViewById<EditText>(R.id.fap_mobile_et)
        val next = activity.findViewById<Button>(R.id.fap_continue_btn)
        // A five-digit number keeps continue disabled; clicking anyway sets required errors on
        // both fields, including the non-empty mobile field.
        mobile.setText("98000")
        assertFalse(next.isEnabled)
        next.performClick()
        assertEquals(activity.getString(R.string.name_required), name.error)
        assertEquals(activity.getString(R.string.mobile_required), mobile.error)

        name.setText("Ravi")
        mobile.setText("9800000001")
        assertTrue(next.isEnabled)
        next.performClick()
        idleUntil("the payment fragment") { activity.supportFragmentManager.fragments.last() is BPAcceptPaymentFragment }
        assertEquals("Ravi", activity.text(R.id.abp_title_tv))
        assertEquals("9800000001", activity.text(R.id.abp_number_tv))
    }

    @Test
    fun aNewPayeeOfARegisteredBillGetsAnEmptyOrder() {
        login()
        // For a registered bill, the new payee is not taken to payment: the screen finishes with
        // RESULT_OK and a reg_bill extra.
        val activity = openPayment(null, regBill = true)
        activity.findViewById<EditText>(R.id.fap_name_et).setText("Ravi")
        activity.findViewById<EditText>(R.id.fap_mobile_et).setText("9800000001")
        activity.click(R.id.fap_continue_btn)
        idleUntil("the bill") { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertNotNull(shadowOf(activity).resultIntent.getSerializableExtra("reg_bill"))
    }

    @Test
    fun theAmountAndTheLedgerOptionsMakeTheTotal() {
        login()
        val activity = openPayment(meena(due = 200f).asDetail())
        // Worked total: an amount of 300 plus the ticked ledger box, with 200 due, gives 500 in
        // both the label and paymentRequest.amount, and includeOt becomes 1.
        activity.enterAmount("300")
        assertEquals("₹ 300.00", activity.text(R.id.abp_tot_amt_tv))
        activity.click(R.id.abp_kh_cb)
        assertEquals("₹ 500.00", activity.text(R.id.abp_tot_amt_tv))
        assertEquals(500f, activity.paymentRequest.amount)
        assertEquals(1, activity.paymentRequest.includeOt)

        activity.click(R.id.abp_kh_cb)
        activity.enterAmount("")
        // Clearing the toast record means the next assertion can only see a toast from this click;
        // with no amount, the UPI section must stay collapsed.
        ShadowToast.reset()
        activity.click(R.id.upiHeaderLL)
        assertEquals("Enter the Amount", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.upi_sec_parent_ll).visibility)
    }

    @Test
    fun aTenDigitAmountIsGroupedWithoutACrash() {
        login()
        val activity = openPayment(meena().asDetail())
        // Ten nines must be grouped with commas as they are typed, so the field begins with 9,99
        // and the screen does not throw.
        activity.enterAmount("9999999999")
        assertTrue(activity.text(R.id.abp_amount_et).startsWith("9,99"))
    }

    @Test
    fun aUpiQrIsDrawnFromTheStandInsRequest() {
        login()
        val activity = openPayment(meena().asDetail())
        activity.enterAmount("300")
        activity.click(R.id.upiHeaderLL)
        activity.click(R.id.upi_scan_ll)
        idleUntil("the QR") { ShadowDialog.getLatestDialog() is ReasonModal }
        val request = payments.txns.single()
        assertEquals(26003, request.status)
        assertTrue(request.payload, request.payload.startsWith("upi://pay?pa=") && request.payload.contains("am=300.00"))
        assertEquals(request.referenceId, activity.paymentRequest.referenceId)
        assertEquals(-300f, meena().requestedAmount)
    }

    @Test
    fun aUpiLinkGoesBySmsThenTheLedgerOpens() {
        login()
        val activity = openPayment(meena().asDetail())
        activity.enterAmount("250")
        activity.click(R.id.upiHeaderLL)
        // One click sends the link, toasts the number and opens the ledger, and the transaction
        // amount is 250.
        activity.click(R.id.upi_smspay_ll)
        val next = nextStarted(activity)
        assertEquals(BPCustomerAccountActivity::class.java.name, next.component!!.className)
        assertEquals("Payment link sent to 9811111111", ShadowToast.getTextOfLatestToast())
        assertEquals("9811111111", payments.sms.single().to)
        assertEquals(250f, payments.txns.single().amount)
    }

    @Test
    fun walletAndCardSectionsOpenOnlyWhenTheirServicesAreOn() {
        login()
        val activity = openPayment(meena().asDetail())
        activity.enterAmount("300")
        // With default settings, both sections refuse with their enable toast and stay collapsed.
        activity.click(R.id.paytmHeaderLL)
        waitForToast(activity.getString(R.string.please_enable_paytm))
        activity.click(R.id.netHeaderLL)
        waitForToast(activity.getString(R.string.please_enable_credit_card_service))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.paytm_card_sec_parent_ll).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.card_sec_parent_ll).visibility)
    }

    @Test
    fun aWalletQrComesAsTheStandInsImage() {
        // Setting the wallet switch to 2 opens the section, and its QR option records a WALLET
        // transaction whose reference id the screen keeps.
        login(settings = mapOf("is_paytm_enabled" to "2"))
        val activity = openPayment(meena().asDetail())
        activity.enterAmount("300")
        activity.click(R.id.paytmHeaderLL)
        activity.click(R.id.paytm_net_bank_qr_ll)
        idleUntil("the QR") { ShadowDialog.getLatestDialog() is ReasonModal }
        assertEquals("WALLET", payments.txns.single().mode)
        assertEquals(payments.txns.single().referenceId, activity.paymentRequest.referenceId)
    }

    @Test
    fun aCardLinkGoesBySms() {
        // With the card switch at 2, the SMS option records a CARD transaction and sends a text
        // that mentions card.
        login(settings = mapOf("is_credit_enabled" to "2"))
        val activity = openPayment(meena().asDetail())
        activity.enterAmount("300")
        activity.click(R.id.netHeaderLL)
        activity.click(R.id.net_bank_sms_ll)
        waitForToast("Payment link sent to 9811111111")
        assertEquals("CARD", payments.txns.single().mode)
        assertTrue(payments.sms.single().text.contains("by card"))
    }

    @Test
    fun cashIsRecordedOnTheCustomersLedger() {
        login()
        val activity = openPayment(meena(due = 100f).asDetail())
        activity.enterAmount("300")
        // Cash of 300 against a due of 100 is recorded. The ledger opened afterwards must count
        // one payment of 300 with 100 pending, the customer's paid amount and count become 300 and
        // 1, and the requested amount becomes -100.
        activity.click(R.id.cashHeaderLL)
        activity.click(R.id.fap_track_payment_btn)
        val ledger = launch(BPCustomerAccountActivity::class.java, nextStarted(activity)).get()
        idleUntil("the ledger's totals") { ledger.text(R.id.abcd_trans_count_tv) == "1" }
        assertEquals("₹ 300.00" to "₹ 100.00", ledger.text(R.id.abcd_trans_total_tv) to ledger.text(R.id.abcd_trans_pending_tv))
        val cash = payments.txns.last()
        assertEquals("CASH" to 26007, cash.mode to cash.status)
        assertEquals(cash.referenceId, activity.paymentRequest.referenceId)
        assertEquals(300f to 1, meena().paidAmount to meena().paidTransactionCount)
        assertEquals(-100f, meena().requestedAmount)
    }

    @Test
    fun anInvoicePhotoIsAttachedToTheOpenSectionOnly() {
        login()
        val activity = openPayment(meena().asDetail())
        activity.enterAmount("300")
        activity.click(R.id.upiHeaderLL)
        val sendInvoice = activity.findViewById<CheckBox>(R.id.upi_send_invoice_cb)
        // Ticking send-invoice with no image is refused by an alert and the box stays unticked;
        // after a photo is taken, its file name shows and the tick holds.
        sendInvoice.performClick()
        assertEquals(activity.getString(R.string.pls_att_inv), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        assertFalse(sendInvoice.isChecked)

        val photo = activity.takeInvoicePhoto(R.id.upi_invoice_camera_ib)
        assertEquals(photo.name, activity.text(R.id.upi_invoice_imgname_tv))
        sendInvoice.performClick()
        assertTrue(sendInvoice.isChecked)
    }

    @Test
    fun anInvoiceIsSavedAgainstTheUpiRequestFromItsOwnBox() {
        login()
        val activity = openPayment(meena().asDetail())
        activity.enterAmount("300")
        activity.click(R.id.upiHeaderLL)
        activity.click(R.id.upi_scan_ll)
        idleUntil("the QR") { ShadowDialog.getLatestDialog() is ReasonModal }
        // The QR dialog is dismissed before the invoice steps run on the activity.
        ShadowDialog.getLatestDialog().dismiss()
        activity.takeInvoicePhoto(R.id.upi_invoice_camera_ib)
        activity.click(R.id.upi_send_invoice_cb)
        activity.click(R.id.fap_track_payment_btn)
        assertEquals(BPCustomerAccountActivity::class.java.name, nextStarted(activity).component!!.className)
        // The invoice must be linked to the same single UPI transaction under a /files/ path, and
        // an invoice SMS must be sent.
        assertTrue(payments.txns.single().invoiceLink.startsWith("/files/"))
        assertEquals("invoice", payments.sms.single().kind)
    }

    @Test
    fun theStarOnThePaymentScreenMarksTheCustomerVip() {
        login()
        // With isRemote set, the star marks the customer VIP, and back then returns RESULT_OK; a
        // detail with an empty number is refused by a toast instead.
        val activity = openPayment(meena().asDetail(), isRemote = true)
        val star = activity.findViewById<View>(R.id.abp_vip_iv)
        star.performClick()
        idleUntil("the VIP star") { shadowOf(star.background).createdFromResId == R.drawable.ic_vip_star }
        assertTrue(meena().vip)
        activity.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)

        val noNumber = openPayment(PhoneDetails("Nobody", ""), isRemote = true)
        noNumber.click(R.id.abp_vip_iv)
        assertEquals("Contact number error!!!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun doneActsOnTheOpenSection() {
        login(settings = mapOf("is_paytm_enabled" to "2"))
        val activity = openPayment(meena().asDetail())
        // Done with no section open shows the select-method alert; once an amount is entered and
        // the wallet section is open, the same button opens the ledger.
        activity.click(R.id.fap_track_payment_btn)
        assertEquals(activity.getString(R.string.select_payment_method), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        activity.enterAmount("300")
        activity.click(R.id.paytmHeaderLL)
        activity.click(R.id.fap_track_payment_btn)
        assertEquals(BPCustomerAccountActivity::class.java.name, nextStarted(activity).component!!.className)
    }
}
