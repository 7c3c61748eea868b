/*
 * Collects a supplier from the form, checks it and sends it through ApiClient.addSupplier. The add
 * button runs submit, which stops at validate's first failure, builds a SuppliersModules from the
 * trimmed texts and shows progress. Either onSupplierDetail or reportError then hides it. On
 * success the activity ends with the supplier from the reply, not the one it sent.
 */
package `in`.co.ralsarix.supplier

import android.content.Intent
import android.os.Bundle
import android.widget.ImageButton
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHButton
import `in`.co.ralsarix.customized.BHTextInputEditText
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.webservice.ApiClient
import `in`.co.ralsarix.webservice.SessionStatus
import `in`.co.ralsarix.webservice.SupplierDetailListener

/**
 * Adds a supplier: its name (kept as gstNumber, which the lists show), PAN, contact and bank
 * details. The saved supplier goes back to the caller under "suppliersModules" with RESULT_OK.
 */
class AddSupplierActivity : BaseActivity(), SupplierDetailListener {

    private fun field(id: Int) = findViewById<BHTextInputEditText>(id)

    /**
     * Trimmed, so a field holding only spaces counts as empty.
     */
    private fun text(id: Int) = field(id).text.toString().trim()

    /** The name, PAN and contact number are needed; the first one missing gets the error. */
    private fun validate(): Boolean {
        // The order name, PAN, contact decides which field gets the error; only one error is set
        // per attempt.
        for (id in arrayOf(R.id.supplierNameET, R.id.supplierPanET, R.id.supplierContactET)) {
            if (text(id).isEmpty()) {
                field(id).error = getString(R.string.empty_field_error_msg)
                return false
            }
        }
        // Checked only once the number is non-empty and counts characters only: "98765" fails, and
        // any ten or more characters pass.
        if (text(R.id.supplierContactET).length < 10) {
            field(R.id.supplierContactET).error = getString(R.string.invalid_mob_number_error)
            return false
        }
        return true
    }

    private fun submit() {
        if (!validate()) return
        val supplier = SuppliersModules().apply {
            gstNumber = text(R.id.supplierNameET)
            panNumber = text(R.id.supplierPanET)
            contactNumber = text(R.id.supplierContactET)
            // These fields are optional and go as empty strings when left blank.
            contactPerson = text(R.id.supplierPersonET)
            emailId = text(R.id.supplierEmailET)
            bankName = text(R.id.supplierBankET)
            branchName = text(R.id.supplierBranchET)
            accountNumber = text(R.id.supplierAccountET)
            ifscCode = text(R.id.supplierIfscET)
        }
        showProgress()
        ApiClient.addSupplier(supplier, this)
    }

    override fun onSupplierDetail(suppliersModules: SuppliersModules) {
        hideProgress()
        // The response code is compared as the text "1".
        if (suppliersModules.responseCode == "1") {
            setResult(RESULT_OK, Intent().putExtra("suppliersModules", suppliersModules))
            finish()
        } else {
            showMessage(suppliersModules.responseMessage)
        }
    }

    override fun reportError(msg: String, errorType: SessionStatus) {
        hideProgress()
        // LOGIN_AGAIN logs the user out instead of showing the message.
        if (errorType == SessionStatus.LOGIN_AGAIN) logout() else showMessage(msg)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_supplier)
        findViewById<BHTextView>(R.id.title_toolbar_tv).text = getString(R.string.svc_add_supplier)
        findViewById<ImageButton>(R.id.bh_toolbar_start).setOnClickListener { finish() }
        findViewById<BHButton>(R.id.addSupplierBT).setOnClickListener { submit() }
    }
}
