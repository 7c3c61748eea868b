/*
 * Drives the bank-account change screen under Robolectric as a logged-in merchant. It starts from
 * the prefilled account extras and goes through validation, the address-proof choice and five
 * document uploads, ending with the request recorded in accounts.bankChanges. The one test must
 * run its steps in order: each submit click is expected to stop at the next missing item, shown as
 * a field error or a toast. Only when every document and a reason are present does the screen
 * finish and a single change request appear.
 */
package `in`.co.ralsarix.boarding

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.EditText
import `in`.co.ralsarix.R
import `in`.co.ralsarix.account.AccountTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** A request to change the bank account, with its documents (shared/jobs.md 04, jobs 10 and 20). */
class ChangeBankTest : AccountTest() {

    @Test
    fun aChangeRequestIsSentWithItsDocumentsAfterTheChecks() {
        val merchant = loginAsMerchant()
        val screen = launch(ChangeBankAccounts::class.java, Intent(app, ChangeBankAccounts::class.java)
            .putExtra("accountNO", "50100123456789").putExtra("ifscNo", "HDFC0001234").putExtra("bankName", "HDFC Bank")
            .putExtra("bankId", "102").putExtra("beneficiaryName", "Green Grocers")).get()
        val submit = screen.findViewById<View>(R.id.bh_button_continue)
        screen.findViewById<CheckBox>(R.id.checkbox_privacy_policy).isChecked = true
        // The privacy box is ticked before any click, and the continue button must already be
        // visible.
        assertEquals(View.VISIBLE, submit.visibility)

        // An eight-digit account number must leave the invalid-field error on that field, while
        // the eleven-digit number typed next is accepted and is the one that reaches the request.
        screen.type(R.id.account_number_value, "12345678")
        submit.performClick()
        assertEquals(screen.getString(R.string.inValid_field), screen.findViewById<EditText>(R.id.account_number_value).error.toString())
        screen.type(R.id.account_number_value, "30012345678")
        screen.type(R.id.account_number_reverify_value, "30012345678")
        screen.type(R.id.ifsc_code_value, "HDFC0009876")
        submit.performClick()
        // With valid numbers and IFSC, the next refusal is the missing address proof, shown as a
        // toast.
        waitForToast(screen.getString(R.string.address_proof_required))

        val proof = screen.findViewById<AutoCompleteTextView>(R.id.address_proof_value)
        proof.performClick()
        // The proof types load after the click, so the adapter is polled until it has an entry
        // before position zero is chosen; that choice must make the second proof upload row
        // visible.
        idleUntil("the address-proof types") { (proof.adapter?.count ?: 0) > 0 }
        proof.onItemClickListener.onItemClick(null, null, 0, 0)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.lv_address_proof_upload_2).visibility)

        grantCameraAndStorage()
        // Each gallery button starts an activity for a result, and the test answers it with its
        // own image, doc0.png to doc4.png, which is why the request ends with five documents.
        listOf(R.id.old_account_upload_gallery_button, R.id.new_account_upload_gallery_button, R.id.pan_card_upload_gallery_button,
            R.id.address_proof_upload_gallery_button, R.id.address_proof_upload_gallery_button_2).forEachIndexed { i, button ->
            screen.findViewById<View>(button).performClick()
            shadowOf(screen).receiveResult(nextForResult(screen), Activity.RESULT_OK, Intent().setData(galleryImage("doc$i.png")))
        }
        screen.type(R.id.reason_for_change_account_value, "Moved my account")
        submit.performClick()
        idleUntil("the screen to close") { screen.isFinishing }
        // single() fails the test if no change request, or more than one, was recorded.
        val request = accounts.bankChanges.single()
        assertEquals(merchant.merchantId, request.get("merchantId").asString)
        assertEquals("30012345678", request.get("bankAccountNumber").asString)
        assertEquals(5, request.getAsJsonObject("documents").size())
        // addressProofId must be the id sent for the proof type picked at position zero.
        assertEquals(6001, request.get("addressProofId").asInt)
    }
}
