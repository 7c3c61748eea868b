/*
 * Shows a form for the business address used when ordering a QR, prefills it from the merchant's
 * account data, and submits it. onCreate shows a loader and starts two separate async preference
 * loads. One fetches the state list, which arrives in onModelUpdated(LocationListResponse); the
 * other fetches merchant info, which arrives in onAccountStatus and fills the fields plus cityId
 * and districtId. On save, validateFields builds a fresh BusinessAddress, the preferences are
 * loaded again to attach user and merchant ids, and the submit result in
 * onModelUpdated(BaseResponse) closes the screen on success.
 */
package `in`.co.ralsarix.services

import android.os.Bundle
import android.widget.ImageButton
import `in`.co.ralsarix.AppPreferences
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.R
import `in`.co.ralsarix.ViewIds
import `in`.co.ralsarix.account.MerchantInfoWrapper
import `in`.co.ralsarix.customized.BHAutoCopleteTextView
import `in`.co.ralsarix.customized.BHButton
import `in`.co.ralsarix.customized.BHTextInputEditText
import `in`.co.ralsarix.customized.BHTextInputLayout
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.webservice.AccountStatusListener
import `in`.co.ralsarix.webservice.ApiClient
import `in`.co.ralsarix.webservice.BaseResponse
import `in`.co.ralsarix.webservice.ErrorListener
import `in`.co.ralsarix.webservice.MerchantUserInfo
import `in`.co.ralsarix.webservice.ModelUpdateListener
import `in`.co.ralsarix.webservice.PlainListener
import `in`.co.ralsarix.webservice.ServiceListListener2
import `in`.co.ralsarix.webservice.SessionStatus

class OrderQRBonusPeActivity : BaseActivity(),
    ServiceListListener2, ModelUpdateListener, PlainListener, AccountStatusListener {

    private var stateArrayAdapter: StateArrayAdapter? = null
    /**
     * Stays null until the state list response succeeds; showStateDropdown refuses to open while
     * it is null.
     */
    private var stateList: List<StateInfo>? = null
    /**
     * Holds the selected state's stateId, taken from a dropdown pick or from the prefill, and is
     * copied into address.stateId during validation.
     */
    var cityId: Int? = null
    private var districtId: Int? = null
    /**
     * Districts of the last state picked from the dropdown; the prefill does not set it, so the
     * district field only opens after a state is picked.
     */
    private var districtList: List<District>? = null
    /**
     * Lazy, so the string resource is read only on first use, after the activity has a context.
     */
    private val errorMsg by lazy {
        getString(R.string.empty_field_error_msg)
    }
    /**
     * Replaced with a new object on every validateFields call and stays null until the first save
     * attempt.
     */
    private var addressRequest: BusinessAddress? = null
    private var districtDropdownAdapter: StateListAdapter? = null

    /**
     * Missing preference values become empty strings, and the state list comes back through
     * onModelUpdated(LocationListResponse).
     */
    private fun requestUserDetails(){
        AppPreferences.AsyncRunner.loadPrefs({ prefs ->
            val userid = prefs?.get("userid") ?: ""
            val mercahntId = prefs?.get("merchantid") ?: ""
            val mPrefs = MerchantUserInfo()
            mPrefs.userId = userid
            mPrefs.merchantId = mercahntId
            ApiClient.fetchStateList(mPrefs, this)
        })
    }

    private fun initUi() {
        // Business name is shown read-only; its value comes only from the merchant info prefill,
        // yet it is still validated.
        findViewById<BHTextInputEditText>(ViewIds.business_name).apply {
            isFocusable = false
            isEnabled = false
        }
        // Validation fills addressRequest first; the ids are attached inside the async preference
        // callback, so submission happens there and not directly in the click handler.
        findViewById<BHButton>(ViewIds.saveBtn).setOnClickListener{
            if (validateFields()){
                AppPreferences.AsyncRunner.loadPrefs({ prefs ->
                    val userid = prefs?.get("userid") ?: ""
                    val mercahntId = prefs?.get("merchantid") ?: ""
                    addressRequest?.let {
                        it.userId = userid
                        it.merchantId = mercahntId
                        // The loader is hidden again by onModelUpdated(BaseResponse) or by
                        // reportError.
                        showLoader()
                        ApiClient.submitAddress(it, this)
                    }
                })
            }
        }

        val acState = findViewById<BHAutoCopleteTextView>(ViewIds.ac_state)
        // The soft keyboard is suppressed so these fields act as pickers rather than text inputs.
        acState.showSoftInputOnFocus = false
        val acDistrict = findViewById<BHAutoCopleteTextView>(ViewIds.ac_district)
        acDistrict.showSoftInputOnFocus = false
        acState.setOnClickListener {
            showStateDropdown()
        }
        findViewById<BHTextInputLayout>(R.id.state_header).setOnClickListener {
            showStateDropdown()
        }
        // Picking a state clears the district text because the old district belongs to the
        // previous state; validation checks that text, so a district must be picked again.
        acState.setOnItemClickListener { adapterView, _, i, _ ->
            acState.error = null
            val stateInfo = adapterView.adapter.getItem(i) as StateInfo
            acState.setText(stateInfo.stateName)
            acDistrict.text.clear()
            cityId = stateInfo.stateId
            districtList = stateInfo.districtList
        }
        // A new adapter is built from the current districtList on every tap, so it always reflects
        // the latest state picked.
        acDistrict.setOnClickListener {
            if (districtList != null){
                districtDropdownAdapter = StateListAdapter(this, districtList!!)
                acDistrict.setAdapter(districtDropdownAdapter)
                acDistrict.showDropDown()
            }else{
                showToast("Select State First")
            }
        }
        acDistrict.setOnItemClickListener { adapterView, _, i, _ ->
            acDistrict.error = null
            val stateInfo = adapterView.adapter.getItem(i) as District
            acDistrict.setText(stateInfo.districtName)
            districtId = stateInfo.districtId
        }

    }

    /**
     * Rebuilds the adapter from stateList each time the dropdown is opened.
     */
    private fun showStateDropdown() {
        if (stateList == null) {
            showToast("Something went wrong please reopen screen again")
            return
        }
        stateArrayAdapter = StateArrayAdapter(this@OrderQRBonusPeActivity,
            stateList!!
        )
        val acState = findViewById<BHAutoCopleteTextView>(ViewIds.ac_state)
        acState.setAdapter(stateArrayAdapter)
        acState.showDropDown()
    }

    /**
     * Checks the fields in screen order and stops at the first failure, sets the error on that
     * field and returns false. Each let block runs because addressRequest was just assigned a new
     * object.
     */
    private fun validateFields(): Boolean {
        addressRequest = BusinessAddress()
        addressRequest?.let { address ->
            val buisiness = findViewById<BHTextInputEditText>(ViewIds.business_name)
            if (buisiness?.text?.length ?: 0 > 0){
                address.businessName = buisiness?.text.toString().trim()
            }else{
                buisiness.error = errorMsg
                return false
            }
        }
        addressRequest?.let { address ->
            val contactName = findViewById<BHTextInputEditText>(ViewIds.contact_person_name_et)
            if (contactName?.text?.length ?: 0 > 0){
                address.contactPersonName = contactName?.text.toString().trim()
            }else{
                contactName.error = errorMsg
                return false
            }
        }
        addressRequest?.let { address ->
            val phoneNumber = findViewById<BHTextInputEditText>(ViewIds.Mobile_no_et)
            if (phoneNumber?.text?.length ?: 0 > 0){
                // A number needs at least 10 characters: for example, "98765" has length 5 and
                // gets the invalid number error. It is stored without trimming.
                if ((phoneNumber?.text?.toString()?.length ?: 0) < 10){
                    phoneNumber.error = getString(R.string.invalid_mob_number_error)
                    return false
                }else{
                    address.mobileNo = phoneNumber?.text.toString()
                }
            }else{
                phoneNumber.error = errorMsg
                return false
            }
        }
        addressRequest?.let { address ->
            val addr = findViewById<BHTextInputEditText>(ViewIds.address1)
            if (addr?.text?.length ?: 0 > 0){
                address.address1 = addr?.text.toString().trim()
            }else{
                addr.error = errorMsg
                return false
            }
        }
        addressRequest?.let { address ->
            val addr = findViewById<BHTextInputEditText>(ViewIds.address2)
            if (addr?.text?.length ?: 0 > 0){
                address.address2 = addr?.text.toString().trim()
            }else{
                addr.error = errorMsg
                return false
            }
        }
        // Only the visible text is checked here; the id comes from cityId, whether it was set by a
        // pick or by the prefill.
        addressRequest?.let { address ->
            val locState = findViewById<BHAutoCopleteTextView>(ViewIds.ac_state)
            if (locState?.text?.length ?: 0 > 0){
                address.stateId = cityId
            }else{
                locState.error = errorMsg
                return false
            }
        }
        addressRequest?.let { address ->
            val locDistrict = findViewById<BHAutoCopleteTextView>(ViewIds.ac_district)
            if (locDistrict?.text?.length ?: 0 > 0){
                address.districtId = districtId
            }else{
                locDistrict.error = errorMsg
                return false
            }
        }
        addressRequest?.let { address ->
            val zip = findViewById<BHTextInputEditText>(ViewIds.pin_et)
            if (zip?.text?.length ?: 0 > 0){
                // A PIN shorter than 6 characters fails: for example, "4000" has length 4 and
                // shows "Invalid PIN".
                if ((zip?.text?.toString()?.length ?: 0) < 6){
                    zip.error = "Invalid PIN"
                    return false
                }else{
                    address.pinCode = zip?.text.toString()
                }
            }else{
                zip.error = errorMsg
                return false
            }
        }
        addressRequest?.let { address ->
            val locCity = findViewById<BHTextInputEditText>(ViewIds.cityEt)
            if (locCity?.text?.length ?: 0 > 0){
                address.city = locCity.text.toString()
            }else{
                locCity.error = errorMsg
                return false
            }
        }
        // Reached only after all nine checks pass, with every field of addressRequest set.
        return true
    }

    /**
     * A response code of "1" counts as success. The loader is hidden only on that path.
     */
    override fun onAccountStatus(data: MerchantInfoWrapper) {
        val isSuccess = data.responseCode == "1"
        if (isSuccess) {
            hideLoader()
            val merchantInfo = data.merchantInfo
            findViewById<BHTextInputEditText>(ViewIds.business_name).setText(merchantInfo?.dba ?: "")
            findViewById<BHTextInputEditText>(ViewIds.contact_person_name_et).setText(merchantInfo?.primaryContactName ?: "")
            findViewById<BHTextInputEditText>(ViewIds.Mobile_no_et).setText(merchantInfo?.mobileNumber ?: "")
            findViewById<BHTextInputEditText>(ViewIds.address1).setText(merchantInfo?.address ?: "")
            findViewById<BHTextInputEditText>(ViewIds.address2).setText(merchantInfo?.address2 ?: "")
            findViewById<BHTextInputEditText>(ViewIds.cityEt).setText(merchantInfo?.city ?: "")
            findViewById<BHAutoCopleteTextView>(ViewIds.ac_state).setText(merchantInfo?.state ?: "")
            findViewById<BHAutoCopleteTextView>(ViewIds.ac_district).setText(merchantInfo?.district ?: "")
            // The ids are restored together with the text, so a prefilled state and district can
            // be submitted without picking them again.
            cityId = merchantInfo?.stateId
            districtId = merchantInfo?.districtId
            // A pincode of "0" is shown as an empty field, so validation requires the user to type
            // a PIN.
            if (merchantInfo?.pincode == "0"){
                findViewById<BHTextInputEditText>(ViewIds.pin_et).setText("")
            }else{
                findViewById<BHTextInputEditText>(ViewIds.pin_et).setText(merchantInfo?.pincode ?: "")
            }
        }
        else {
            ErrorListener.reportError(this, data.responseMessage)
        }
    }

    /**
     * Result of submitAddress: on success the server message is shown and the screen closes.
     */
    override fun onModelUpdated(data: BaseResponse) {
        hideLoader()
        val isSuccess = data.responseCode == "1"
        val responseMsg = data.responseMessage
        if (isSuccess) {
            showToast(responseMsg)
            finish()
        }else{
            ErrorListener.reportError(this, responseMsg)
        }
    }

    /**
     * Overload for the state list; a failed response leaves stateList null, so the state dropdown
     * keeps showing its toast.
     */
    override fun onModelUpdated(response: LocationListResponse) {
        hideLoader()
        val isSuccess = response.responseCode == "1"
        if (isSuccess) {
            stateList = response.locationList
        }else{
            ErrorListener.reportError(this, response.responseMessage)
        }
    }

    /**
     * LOGIN_AGAIN logs the user out; any other status only shows the message.
     */
    override fun reportError(msg: String, typeE: SessionStatus) {
        hideLoader()
        when(typeE){
            SessionStatus.LOGIN_AGAIN ->{
                logout()
            }
            else ->{
                showToast(msg)
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_qrbonus_pe)
        findViewById<BHTextView>(ViewIds.title_toolbar_tv).text = getString(R.string.order_qr)
        // One loader covers both fetches started below.
        showLoader()
        requestUserDetails()
        findViewById<ImageButton>(ViewIds.bh_toolbar_start).setOnClickListener {
            onBackPressed()
        }
        initUi()
        // Unlike requestUserDetails, a null preference map skips the merchant info fetch entirely
        // instead of using empty ids.
        AppPreferences.AsyncRunner.loadPrefs({ it?.let { prefs ->
            val userid = prefs["userid"] ?: ""
            val mercahntId = prefs["merchantid"] ?: ""
            val mPrefs = MerchantUserInfo()
            mPrefs.userId = userid
            mPrefs.merchantId = mercahntId
            ApiClient.fetchMerchantInfo(mPrefs, this)
        } })
    }
}
