/*
 * Lets the user edit a merchant's contact and address details and submits them to the server.
 * onCreate fills the form from Intent extras, takes the starting stateId and distId, and starts a
 * fetch of states and districts. When that fetch returns, the states go into mStateDataList and
 * the saved state is selected. Selecting a state refills distlist and selects the saved district.
 * stateId and distId hold the current choices, and the update button validates the form before
 * sending it with ApiClient.updateMerchantDetails.
 */
package `in`.co.ralsarix.account

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.content.ContextCompat
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.DialogHelper
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHTextInputEditText
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.services.District as Districtlist
import `in`.co.ralsarix.services.LocationListResponse as LocationStateResponse
import `in`.co.ralsarix.services.StateInfo as Locationlist
import `in`.co.ralsarix.utils.UserProvider
import `in`.co.ralsarix.webservice.ApiClient
import `in`.co.ralsarix.webservice.EErrorType
import `in`.co.ralsarix.webservice.ErrorListener
import `in`.co.ralsarix.webservice.GeneralResponse
import `in`.co.ralsarix.webservice.ILocationStateCallBack
import `in`.co.ralsarix.webservice.IMerchantDetailUpdateCall
import `in`.co.ralsarix.webservice.MerchantField
import `in`.co.ralsarix.webservice.MerchantUserInfo
import kotlinx.android.synthetic.main.activity_merchant_details_update.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MerchantDetailsUpdateActivity : BaseActivity(), IMerchantDetailUpdateCall, ILocationStateCallBack {

    /**
     * Current state and district ids. They start from the Intent extras and follow the spinner
     * selections; 0 is sent to the server as null.
     */
    var stateId: Int = 0
    var distId: Int = 0

    /**
     * Shows progress before the request, so both onLocationStateSucces and onError must hide it.
     */
    private fun getStates() {
        showProgress()
        UserProvider.addUserInRequest(MerchantUserInfo(), this){ ApiClient.fetchStates(it, this@MerchantDetailsUpdateActivity) }
    }

    /**
     * The same handler serves the state fetch and the update call. LOGIN_AGAIN sends the user to
     * login; any other type shows a dialog whose retry calls getStates.
     */
    override fun onError(msg: String, typeE: EErrorType) {
        hideProgress()
        showMessage(msg)
        when (typeE) {
            EErrorType.LOGIN_AGAIN -> redirectToLogin()
            else -> DialogHelper.AlertDialogHelper.show(this, ContextCompat.getColor(this, R.color.white), msg, getString(R.string.retry)) {
                getStates()
            }
        }
    }

    /**
     * A responseCode of "1" counts as success: the screen closes with RESULT_OK. Any other code
     * shows the server message and keeps the screen open.
     */
    override fun onMerchantDetailUpdateSuccess(resp: GeneralResponse) {
        if (resp.responseCode == "1") {
            hideProgress()
            showMessage(resp.responseMessage)
            setResult(RESULT_OK, Intent())
            finish()
        } else {
            hideProgress()
            ErrorListener.showError(this, resp.responseMessage)
        }
    }

    /**
     * Backs stateListAdapter; index 0 is always the "select" placeholder added in
     * onLocationStateSucces.
     */
    private val mStateDataList: MutableList<Locationlist> = ArrayList()
    /**
     * The same list instance is given to distListAdapter, so it must be changed in place
     * (clear/addAll), not reassigned.
     */
    private var distlist: MutableList<Districtlist> = ArrayList()

    /**
     * The data is kept only when responseCode is "1" and locationList is present; otherwise the
     * server message is shown.
     */
    override fun onLocationStateSucces(response: LocationStateResponse) {
        if (response.responseCode == "1" && response.locationList != null) {
            GlobalScope.launch(Dispatchers.Main) {
                mStateDataList.clear()
                // The placeholder state carries a one-item district list, so choosing it leaves
                // the district spinner with just "select".
                val default = Locationlist().apply {
                    stateName = getString(R.string.select)
                    districtList = mutableListOf(Districtlist().apply { districtName = getString(R.string.select) })
                }
                mStateDataList.add(default)
                // Fetched states follow the placeholder, so their spinner positions are shifted by
                // one.
                for (item in response.locationList!!) {
                    // Prepend a "select" placeholder to every non-empty district list
                    item.districtList?.also {
                        if (it.isNotEmpty()) {
                            (it as MutableList<Districtlist>).add(0, Districtlist().apply { districtName = getString(R.string.select) })
                        }
                    }
                    mStateDataList.add(item)
                }
                // Finds the position of the saved stateId. Example: if the third fetched state
                // matches, the index is 3, because the placeholder holds 0. If nothing matches,
                // the spinner keeps its current position.
                var indexOfSpinner = -1
                for ((index, d) in mStateDataList.withIndex()) {
                    if (d.stateId == stateId) {
                        indexOfSpinner = index
                        break
                    }
                }
                // The list is rebuilt on the main thread, and the adapter and spinner are
                // touched here on the main thread.
                GlobalScope.launch(Dispatchers.Main) {
                    // setSelection changes the state spinner, which runs the state listener that
                    // fills the districts and selects distId.
                    stateListAdapter.notifyDataSetChanged()
                    if (indexOfSpinner != -1) (ac_state as AppCompatSpinner).setSelection(indexOfSpinner)
                    hideProgress()
                }
            }
        } else {
            hideProgress()
            ErrorListener.showError(this, response.responseMessage)
        }
    }

    /**
     * Lazy, so it is built on first use in onCreate. getCount and getItem read mStateDataList
     * directly, so later edits show up after notifyDataSetChanged.
     */
    private val stateListAdapter: ArrayAdapter<Locationlist> by lazy {
        object : ArrayAdapter<Locationlist>(this, R.layout.item_unit_list2, mStateDataList) {
            override fun getCount(): Int {
                return mStateDataList.size
            }
            override fun getItem(position: Int): Locationlist {
                return mStateDataList[position]
            }
            override fun getView(
                position: Int,
                convertView: View?,
                parent: ViewGroup
            ): View {
                // Reuses a recycled row when one is passed in. The layout's root must be a
                // TextView, because of the cast below.
                val unitDetailRowView = convertView
                    ?: layoutInflater.inflate(
                        R.layout.item_unit_list2,
                        parent,
                        false
                    )
                (unitDetailRowView as TextView).text =
                    mStateDataList[position].stateName
                // Only the closed spinner row is customized here; dropdown rows come from
                // ArrayAdapter's own getDropDownView.
                return unitDetailRowView
            }
        }
    }
    /**
     * Same pattern as stateListAdapter, but it reads distlist and shows districtName.
     */
    private val distListAdapter: ArrayAdapter<Districtlist> by lazy {
        object : ArrayAdapter<Districtlist>(this, R.layout.item_unit_list2, distlist) {
            override fun getCount(): Int {
                return distlist.size
            }
            override fun getItem(position: Int): Districtlist {
                return distlist[position]
            }
            override fun getView(
                position: Int,
                convertView: View?,
                parent: ViewGroup
            ): View {
                val unitDetailRowView = convertView
                    ?: layoutInflater.inflate(
                        R.layout.item_unit_list2,
                        parent,
                        false
                    )
                (unitDetailRowView as TextView).text =
                    distlist[position].districtName
                return unitDetailRowView
            }
        }
    }


    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
    /**
     * These lazy lookups need setContentView to have run, which onCreate does before any of them
     * is used.
     */
    private val toolbarStartButton: ImageButton by lazy { findViewById<ImageButton>(R.id.bh_toolbar_start) }
    private val toolbarText: BHTextView by lazy { findViewById<BHTextView>(R.id.title_toolbar_tv) }
    private val updateDetailButton: Button by lazy { findViewById<Button>(R.id.bh_button_update_merchant_detail) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_merchant_details_update)
        setToolbar(findViewById(R.id.dashboard_toolbar))
        // The fetch starts before stateId and distId are read. The saved-state lookup uses stateId
        // as it stands when the result is handled.
        getStates()
        // A missing extra gives 0, which means no saved selection.
        distId = intent.getIntExtra(MerchantField.DISTRICT.code, 0)
        stateId = intent.getIntExtra(MerchantField.STATEID.code, 0)

        (ac_state as AppCompatSpinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(arg0: AdapterView<*>, view: View?, position: Int, id: Long) {
                // Reads the item from the adapter, so position 0 gives the placeholder state.
                val stateInfo = arg0.adapter.getItem(position) as Locationlist
                stateId = stateInfo.stateId
                // The list is cleared and the adapter notified first, so a state with a null
                // districtList leaves the district spinner empty.
                distlist.apply {
                    clear()
                    distListAdapter.notifyDataSetChanged()
                    stateInfo.districtList?.let {
                        this.addAll(it)
                        distListAdapter.notifyDataSetChanged()
                        // Selects the district that matches distId. If none matches, no selection
                        // is made here.
                        for ((i, element) in this.withIndex()) {
                            if (element.districtId == distId) {
                                (ac_district as AppCompatSpinner).setSelection(i)
                                break
                            }
                        }

                    }
                }
            }

            override fun onNothingSelected(view: AdapterView<*>?) {

            }
        }

        (ac_district as AppCompatSpinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            // Records the chosen district's id for the next update request.
            override fun onItemSelected(arg0: AdapterView<*>, view: View?, position: Int, id: Long) {
                val stateInfo = arg0.adapter.getItem(position) as Districtlist
                distId = stateInfo.districtId
            }

            override fun onNothingSelected(view: AdapterView<*>?) {

            }
        }

        (ac_state as AppCompatSpinner).adapter = stateListAdapter
        (ac_district as AppCompatSpinner).adapter = distListAdapter

        toolbarStartButton.setOnClickListener { onBackPressed() }

        // Validation runs on the main thread. The request is only sent when every check passes.
        updateDetailButton.setOnClickListener {
            val n = AddressDetails()
            var validate = true
            val pincode = pincode_value.text.toString().trim()
            // An empty pincode is allowed. A non-empty one must be exactly 6 characters, so
            // "56001" fails.
            if (pincode.isNotEmpty() && pincode.length != 6) {
                pincode_value.error = getString(R.string.postal_code_six_digits)
                validate = false
            }
            val alter = additional_number_value.text.toString().trim()
            // An empty alternate number is allowed. A non-empty one must be exactly 10 characters.
            if (alter.isNotEmpty() && alter.length != 10) {
                additional_number_value.error = getString(R.string.mobile_number_ten_digits)
                validate = false
            }

            if (validate) {
                showProgress()
                // The fields are filled inside the callback, which also supplies the user and
                // merchant ids for the request.
                UserProvider.addUserInRequest(n, this) {
                    val u = it
                    n.apply {
                        userId = u.userId
                        merchantId = u.merchantId
                        alterMobileNumber = additional_number_value.text.toString().trim()
                        eMail = email_value.text.toString().trim()
                        primaryContactName = primary_contact_name_value.text.toString().trim()
                        this.pincode = pincode
                        address = addressOne_value.text.toString().trim()
                        address2 = addressTwo_value.text.toString().trim()
                        // A stateId of 0 is sent as null, while 12 is sent as "12". The same rule
                        // applies to distId.
                        stateId = if (this@MerchantDetailsUpdateActivity.stateId != 0) this@MerchantDetailsUpdateActivity.stateId.toString() else null
                        city = city_name_value.text.toString().trim()
                        districtId = if (distId != 0) distId.toString() else null
                    }
                    ApiClient.updateMerchantDetails(n, this@MerchantDetailsUpdateActivity)
                }
            } else {
                // When both checks fail, both fields show errors, but the message names only the
                // pincode problem.
                showMessage(getString(if (pincode.isNotEmpty() && pincode.length != 6) R.string.invalid_postal_code else R.string.mobile_number_ten_digits))
            }
        }

        toolbarText.text = getString(R.string.merchant_detail)
        // A missing extra gives null, and setText(null) leaves the field empty.
        this.intent?.also { data ->

            findViewById<BHTextInputEditText>(R.id.legal_name_value).setText(data.getStringExtra(MerchantField.MERCHANT_LEGAL_NAME.code))
            findViewById<BHTextInputEditText>(R.id.business_name_value).setText(data.getStringExtra(MerchantField.BUSINESS_NAME.code))
            findViewById<BHTextInputEditText>(R.id.registered_number_value).setText(data.getStringExtra(MerchantField.REGISTERED_MOBILE_NUMBER.code))
            findViewById<BHTextInputEditText>(R.id.additional_number_value).setText(data.getStringExtra(MerchantField.ADDITIONALNUMBER.code))
            findViewById<BHTextInputEditText>(R.id.email_value).setText(data.getStringExtra(MerchantField.EMAIL.code))
            findViewById<BHTextInputEditText>(R.id.primary_contact_name_value).setText(data.getStringExtra(MerchantField.PRIMARY_CONTACT_NAME.code))
            findViewById<BHTextInputEditText>(R.id.addressOne_value).setText(data.getStringExtra(MerchantField.REGISTEREDADDRESS.code))
            findViewById<BHTextInputEditText>(R.id.addressTwo_value).setText(data.getStringExtra(MerchantField.ADDRESS2.code))
            findViewById<BHTextInputEditText>(R.id.city_name_value).setText(data.getStringExtra(MerchantField.CITY.code))
            // A stored pincode of "0" is shown as an empty field, so saving without editing sends
            // an empty pincode, which passes validation.
            findViewById<BHTextInputEditText>(R.id.pincode_value).setText(if (data.getStringExtra(MerchantField.PINCODE.code) == "0") "" else data.getStringExtra(MerchantField.PINCODE.code))
        }
    }
}
