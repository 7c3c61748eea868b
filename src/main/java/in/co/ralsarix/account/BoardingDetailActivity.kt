/*
 * Shows the merchant's business details from the server. onCreate wires the buttons and calls
 * loadDetails, which sends a MerchantUserInfo request; the reply comes to onManageAddressListener,
 * or to onError on failure. A successful reply fills the screen and caches the details, which the
 * update and bank screens take as extras. The GSTIN dialog, the settlement switch and a reload
 * after a successful details update keep the screen current.
 */
package `in`.co.ralsarix.account

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import `in`.co.ralsarix.AppPreferences
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.R
import `in`.co.ralsarix.ViewIds
import `in`.co.ralsarix.boarding.ChangeBankAccounts
import `in`.co.ralsarix.dashboard.DashboardActivity
import `in`.co.ralsarix.utils.UserProvider
import `in`.co.ralsarix.webservice.EErrorType
import `in`.co.ralsarix.webservice.ManageAddressModelResponseListener
import `in`.co.ralsarix.webservice.MerchantField
import `in`.co.ralsarix.webservice.MerchantUserInfo
import `in`.co.ralsarix.webservice.callApi

/**
 * The merchant's business details as the server holds them: contact, address, PAN, GSTIN (edited
 * in a dialog), bank account and the settlement switch. Opened from the side bar, and as the last
 * step of onboarding ("isFromBoarding"), where Done goes on to the dashboard.
 */
class BoardingDetailActivity : BaseActivity(), ManageAddressModelResponseListener {

    /**
     * The GSTIN dialog's input field, replaced each time the dialog opens.
     */
    var gstEditText: EditText? = null
    /**
     * Lazy, because the view exists only after setContentView.
     */
    val gstBHTV: TextView by lazy { findViewById<TextView>(R.id.gst_value_tv) }
    /**
     * The most recently opened GSTIN dialog.
     */
    var gstDialog: Dialog? = null
    val errorListener = GstinUpdateCallback(this)
    /**
     * Mirrors the server's flag from the last load; the switch shows its negation.
     */
    var instantSettlement: Boolean = false

    /**
     * Null until the first successful load; until then the edit and bank buttons do nothing.
     */
    private var details: MerchantDetails2? = null
    private val isFromBoarding by lazy { intent.getBooleanExtra("isFromBoarding", false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_boarding_detail)
        setToolbar(findViewById(R.id.dashboard_toolbar))
        findViewById<TextView>(R.id.title_toolbar_tv).text = getString(R.string.business_details)
        findViewById<ImageButton>(R.id.bh_toolbar_start).setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.bd_gst_edit_btn).setOnClickListener { showGstinDialog() }
        findViewById<View>(R.id.bd_edit_details_btn).setOnClickListener { openDetailsUpdate() }
        findViewById<View>(R.id.bd_change_bank_btn).setOnClickListener { openBankChange() }
        // A click (not a programmatic change) asks for the other settlement type; the switch is
        // on for next-day settlement, off for instant settlement.
        val switch = findViewById<SwitchCompat>(ViewIds.settlementType_switch)
        switch.setOnClickListener {
            // The switch has already toggled when the click arrives, so turning it on passes 0 and
            // turning it off passes 1; the session map is read first and handed to the handler
            // with that value.
            AppPreferences.getUserInfo(SettlementLookupHandler(this, if (switch.isChecked) 0 else 1))
        }
        findViewById<View>(R.id.bd_done_btn).apply {
            // The Done button appears only during onboarding.
            visibility = if (isFromBoarding) View.VISIBLE else View.GONE
            setOnClickListener {
                startActivity(Intent(this@BoardingDetailActivity, DashboardActivity::class.java).apply {
                    // Clearing the task removes the onboarding screens, so Back from the dashboard
                    // can't return to them.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                })
                finish()
            }
        }
        loadDetails()
    }

    private fun loadDetails() {
        showProgress()
        // The request is sent only from the callback, with this activity as listener, so the reply
        // arrives in onManageAddressListener or onError, and either one hides the progress.
        UserProvider.addUserInRequest(MerchantUserInfo(), this) { it.callApi(this@BoardingDetailActivity) }
    }

    override fun onManageAddressListener(data: ManageAddressModelResponse) {
        hideProgress()
        val info = data.merchantInfo
        // A response code other than "1" or a missing merchantInfo counts as failure: the cached
        // details keep their last value, and the message is shown (empty if the server sent none).
        if (data.responseCode != "1" || info == null) {
            showMessage(data.responseMessage ?: "")
            return
        }
        details = info
        // The bank account goes into the session too (accountnumber, ifsccode).
        AppPreferences.getUserInfo(AccountDetailsFiller(info))
        findViewById<TextView>(R.id.bd_legal_name_tv).text = info.displayLegalName
        findViewById<TextView>(R.id.bd_business_name_tv).text = info.dba
        findViewById<TextView>(R.id.bd_mobile_tv).text = info.mobileNumber
        findViewById<TextView>(R.id.bd_email_tv).text = info.email
        findViewById<TextView>(R.id.bd_contact_name_tv).text = info.primaryContactName
        // Null or empty parts are skipped: address "12 Main Rd", address2 null and city "Pune"
        // give "12 Main Rd, Pune".
        findViewById<TextView>(R.id.bd_address_tv).text =
            listOf(info.address, info.address2, info.city, info.district, info.state, info.pincode)
                .filter { !it.isNullOrEmpty() }.joinToString(", ")
        findViewById<TextView>(R.id.bd_pan_tv).text = info.pan
        gstBHTV.text = info.gst ?: ""
        findViewById<TextView>(R.id.bd_bank_tv).text = info.beneBankName
        findViewById<TextView>(R.id.bd_account_tv).text = info.accountNumber
        findViewById<TextView>(R.id.bd_ifsc_tv).text = info.ifscCode
        instantSettlement = info.instantSettlement == true
        // Setting isChecked in code doesn't fire the click listener, so filling the screen sends
        // no settlement request.
        findViewById<SwitchCompat>(ViewIds.settlementType_switch).isChecked = !instantSettlement
    }

    override fun onError(msg: String, typeE: EErrorType) {
        hideProgress()
        // LOGIN_AGAIN ends the session through logout; any other error is only shown.
        if (typeE == EErrorType.LOGIN_AGAIN) loginAgain() else showMessage(msg)
    }

    /**
     * Changes only the shown value and the cached copy; the next loadDetails replaces both with
     * the server's.
     */
    fun updateGstin(gstin: String) {
        gstBHTV.text = gstin
        details?.gst = gstin
    }

    private fun showGstinDialog() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_gstin)
        gstEditText = dialog.findViewById<EditText>(R.id.gstin_dialog_et).apply { setText(gstBHTV.text) }
        dialog.findViewById<Button>(R.id.gstin_dialog_submit_btn)
            .setOnClickListener(GstinSubmitClickListener(dialog, this, gstBHTV.text.toString()))
        dialog.findViewById<Button>(R.id.gstin_dialog_cancel_btn).setOnClickListener(DismissDialogClickListener(dialog))
        gstDialog = dialog
        dialog.show()
    }

    private fun openDetailsUpdate() {
        val info = details ?: return
        startActivityForResult(Intent(this, MerchantDetailsUpdateActivity::class.java).apply {
            putExtra(MerchantField.MERCHANT_LEGAL_NAME.code, info.displayLegalName)
            putExtra(MerchantField.BUSINESS_NAME.code, info.dba)
            putExtra(MerchantField.REGISTERED_MOBILE_NUMBER.code, info.mobileNumber)
            putExtra(MerchantField.ADDITIONALNUMBER.code, info.alternateMobileNumber)
            putExtra(MerchantField.EMAIL.code, info.email)
            putExtra(MerchantField.PRIMARY_CONTACT_NAME.code, info.primaryContactName)
            putExtra(MerchantField.REGISTEREDADDRESS.code, info.address)
            putExtra(MerchantField.ADDRESS2.code, info.address2)
            putExtra(MerchantField.CITY.code, info.city)
            putExtra(MerchantField.PINCODE.code, info.pincode)
            // A missing state or district goes as 0.
            putExtra(MerchantField.STATEID.code, info.stateId ?: 0)
            putExtra(MerchantField.DISTRICT.code, info.districtId ?: 0)
        }, DETAILS_UPDATE)
    }

    private fun openBankChange() {
        val info = details ?: return
        startActivityForResult(Intent(this, ChangeBankAccounts::class.java).apply {
            putExtra("accountNO", info.accountNumber)
            putExtra("ifscNo", info.ifscCode)
            putExtra("bankName", info.beneBankName)
            putExtra("bankId", info.beneBankId)
            putExtra("beneficiaryName", info.accountHolderName)
        }, BANK_CHANGE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful details update reloads; any other result leaves the screen as it is.
        if (requestCode == DETAILS_UPDATE && resultCode == RESULT_OK) loadDetails()
    }

    companion object {
        private const val DETAILS_UPDATE = 710
        private const val BANK_CHANGE = 711
    }
}
