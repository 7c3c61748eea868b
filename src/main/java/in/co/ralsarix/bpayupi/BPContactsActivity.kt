/*
 * Shows two customer lists with one shared search box: the phone's contacts in a vertical list and
 * the server's customer list in a horizontal one. On startup the server list is requested through
 * refresh(), and contacts are read only once READ_CONTACTS is granted. phoneList and remoteList
 * hold the full data, while each adapter's list holds the subset that matches the current query.
 * Tapping an entry either toggles its VIP flag on the server or moves on to payment. In
 * bill-registration mode, tapping instead creates an empty order. Results come back through the
 * callback interfaces this activity implements.
 */
package `in`.co.ralsarix.bpayupi

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.ContactsContract
import androidx.appcompat.widget.SearchView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.DialogHelper
import `in`.co.ralsarix.R
import `in`.co.ralsarix.hideKeyboard
import `in`.co.ralsarix.instoresale.CreateEmptyOrderModelResponse
import `in`.co.ralsarix.instoresale.CustomerDetails
import `in`.co.ralsarix.utils.ActivityRequestCode
import `in`.co.ralsarix.utils.UserProvider
import `in`.co.ralsarix.webservice.EErrorType
import `in`.co.ralsarix.webservice.BaseResponse
import `in`.co.ralsarix.webservice.ICreateEmptyOrder
import `in`.co.ralsarix.webservice.ICustomerListCallback
import `in`.co.ralsarix.webservice.IGeneralResponseV2
import `in`.co.ralsarix.webservice.MerchantCategory
import `in`.co.ralsarix.webservice.MerchantUserInfo
import `in`.co.ralsarix.webservice.RequestInfo
import `in`.co.ralsarix.webservice.createEmptyOrder
import `in`.co.ralsarix.webservice.getCustomerList
import `in`.co.ralsarix.webservice.markVip
import kotlinx.android.synthetic.main.activity_bpcontacts.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BPContactsActivity : BaseActivity(), ICustomerListCallback, IGeneralResponseV2, ICreateEmptyOrder {

    /**
     * Full, unfiltered sources for the two adapters. They are cleared and refilled only inside
     * main-thread launches, and searches filter from them without changing them.
     */
    private val phoneList = ArrayList<PhoneDetails>()
    private val remoteList = ArrayList<PhoneDetails>()
    /**
     * Created on first access in initUI, over phoneList, and bound to abl_rv.
     */
    private val mAdapter: PhoneDetailAdapter by lazy {
        PhoneDetailAdapter(phoneList, ::onContactClicked, this)
    }
    /**
     * Adapter over remoteList, with type1 set to false before it is first used. It is bound to the
     * horizontal abl_rv_ii.
     */
    private val mAdapterii: PhoneDetailAdapter by lazy {
        PhoneDetailAdapter(remoteList, ::onContactClicked, this).also {
            it.type1 = false
        }
    }
    /**
     * Comes from the launching intent and defaults to false. It decides whether tapping a contact
     * creates an empty order or opens the payment screen, and which request code the FAB uses.
     */
    private val isRegBill: Boolean by lazy {
        intent?.getBooleanExtra("is_reg_bill", false) ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bpcontacts)
        initUI()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Contacts are read only when the first result is a grant. A denial leaves phoneList
        // empty, and the server list still loads.
        if (requestCode == ActivityRequestCode.ACTION_CONTACTS.getCode()) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) readContact()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only ACTION_ACCEPT_PAYMENT results are handled here. An is_to_home flag closes this
        // screen, and any other OK result reloads the server list.
        if (resultCode == Activity.RESULT_OK &&
            requestCode == ActivityRequestCode.ACTION_ACCEPT_PAYMENT.getCode()) {
            if (data != null && data.getBooleanExtra("is_to_home", false)) {
                finish()
            } else {
                refresh()
            }
        }
    }

    /**
     * Returns true when the permission is already held or the SDK is below M. When it returns
     * false, the request has already been sent, so reading waits for onRequestPermissionsResult.
     */
    private fun checkContactPermission(): Boolean {
        val hasPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_CONTACTS),
                    ActivityRequestCode.ACTION_CONTACTS.getCode()
                )
                false
            } else true
        } else true
        return hasPermission
    }

    private fun initUI() {
        title_toolbar_tv.text = getString(R.string.customers_list)
        bh_toolbar_start.setOnClickListener { finish() }

        // The server list is requested before the permission check, so it loads whether or not
        // contacts can be read.
        refresh()

        abl_sv.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                // A query that parses as a Long filters on mobile number, and anything else
                // filters on name. For example, "987" matches numbers containing 987, while "Ra"
                // matches names containing "ra" in any case. The same rule is repeated in
                // filterByQuery.
                GlobalScope.launch(Dispatchers.Main) {

                    with (mAdapter) {
                        if (newText.isNotEmpty()) {
                            list = try {
                                newText.toLong()
                                phoneList.filter { it.payerMobileNumber.contains(
                                    newText,
                                    ignoreCase = true
                                ) }
                            } catch (ex: Exception) {
                                phoneList.filter { it.customerName.contains(
                                    newText,
                                    ignoreCase = true
                                ) }
                            }
                        } else list = phoneList
                    }

                    with (mAdapterii) {
                        if (newText.isNotEmpty()) {
                            list = try {
                                newText.toLong()
                                remoteList.filter { it.payerMobileNumber.contains(
                                    newText,
                                    ignoreCase = true
                                ) }
                            } catch (ex: Exception) {
                                remoteList.filter { it.customerName.contains(
                                    newText,
                                    ignoreCase = true
                                ) }
                            }
                        } else list = remoteList
                    }

                    // Both lists are swapped and their adapters notified on Main.
                    launch(Dispatchers.Main) {
                        mAdapter.notifyDataSetChanged()
                        mAdapterii.notifyDataSetChanged()
                    }

                }
                // Returning true reports that the text change was handled.
                return true
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                hideKeyboard(this@BPContactsActivity)
                return true
            }
        })
        // Tapping anywhere on the search view expands it, not only its icon.
        abl_sv.setOnClickListener { abl_sv.isIconified = false }

        // Opens the payment screen with no contact selected, passing the same bill-registration
        // flag.
        abl_fab.setOnClickListener {
            val pintent = Intent(this, BPAcceptPaymentActivity::class.java)
            pintent.putExtra("is_reg_bill", isRegBill)
            startActivityForResult(
                pintent, if (isRegBill) ActivityRequestCode.REGISTER_BILL.getCode()
                else ActivityRequestCode.ACTION_ACCEPT_PAYMENT.getCode()
            )
        }

        with(abl_rv) {
            layoutManager = LinearLayoutManager(this@BPContactsActivity)
            adapter = mAdapter
        }

        with (abl_rv_ii) {
            // Server customers scroll sideways, above or beside the contact list.
            layoutManager = LinearLayoutManager(
                this@BPContactsActivity, RecyclerView.HORIZONTAL,
                false)
            adapter = mAdapterii
        }

        abl_srl.setOnRefreshListener { refresh() }
        // Reads contacts straight away only if permission is already held.
        if (checkContactPermission()) readContact()
    }

    private fun readContact() {

        // Runs on GlobalScope's default dispatcher so the query stays off the main thread. The job
        // is not tied to the activity's lifecycle.
        GlobalScope.launch {
            try {
                val found = ArrayList<PhoneDetails>()
                val mobileSet = mutableSetOf<String>()
                // A null projection returns every column, and the cursor itself can be null, which
                // the loop condition allows for.
                val phones = contentResolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null, null, null, null
                )
                while (phones != null && phones.moveToNext()) {

                    val name = phones.getString(
                            phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
                            ) ?: ""
                    val phoneNumIp = phones.getString(
                            phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                            ) ?: ""
                    // Only spaces are stripped, so the length checks below see every other
                    // character.
                    val number = phoneNumIp.replace(" ", "")

                    // Keep the last 10 digits; 13-character numbers only with a +91 prefix
                    val firstval: String
                    // Worked examples: "+91 98765 43210" becomes "+919876543210", which has 13
                    // characters and a +91 prefix, so the result is "9876543210". "09876543210"
                    // has 11 characters, so the result is "9876543210". A 12-character number is
                    // skipped.
                    when (number.length) {
                        10, 11 -> {
                            firstval = if (number.length == 11)
                                number.takeLast(10)
                            else number
                        }
                        13 -> {
                            if (number.substring(0, 3) != "+91")
                                continue
                            firstval = number.takeLast(10)
                        }
                        else -> {
                            continue
                        }
                    }

                    // Numbers whose kept part starts with 0 are dropped. mobileSet ensures each
                    // number appears once, keeping the name from the first cursor row that had it.
                    if (firstval[0] != '0' && !mobileSet.contains(firstval)) {
                        found.add(PhoneDetails(name, firstval))
                        mobileSet.add(firstval)
                    }
                }
                phones?.close()
                // Entries are sorted by display name.
                if (found.size > 1)
                    found.sortBy { it.customerName }
                // The list is replaced and the adapter notified on the main thread, because this
                // block runs on a background dispatcher.
                GlobalScope.launch(Dispatchers.Main) {
                    phoneList.clear()
                    phoneList.addAll(found)
                    // Reapplies whatever is in the search box, so a query typed before the
                    // contacts finished loading still filters them.
                    mAdapter.list = filterByQuery(phoneList, abl_sv.query.toString())
                    mAdapter.notifyDataSetChanged()
                }
            } catch (ex: Exception) { }
        }
    }

    /**
     * The request object is filled in by UserProvider, and its callback then sends it. The answer
     * arrives in onCustomerListSuccess or onError, which also stop the pull-to-refresh spinner.
     */
    private fun refresh() {
        UserProvider.addUserInRequest(MerchantUserInfo(), this, cb = {
            getCustomerList(this, this@BPContactsActivity)
        })
    }

    /**
     * An empty query returns src itself rather than a filtered copy.
     */
    private fun filterByQuery(src: List<PhoneDetails>, query: String): List<PhoneDetails> =
        if (query.isEmpty()) src else try {
            query.toLong()
            src.filter { it.payerMobileNumber.contains(query, ignoreCase = true) }
        } catch (ex: Exception) {
            src.filter { it.customerName.contains(query, ignoreCase = true) }
        }

    /**
     * Finds the first entry whose mobile number equals the request's number and writes the new VIP
     * flag into it in place. It then posts that entry's index to onSuccess on the main thread. If
     * no entry matches, onSuccess is never called.
     */
    private fun refreshVipList(list: List<PhoneDetails>, req: BPMarkVipRequest,
                               onSuccess: (Int) -> Unit) {
        GlobalScope.launch {
            for (it in list.indices) {
                if (list[it].payerMobileNumber == req.payerMobileNumber) {
                    list[it].isVipCustomer = req.isVipCustomer
                    GlobalScope.launch(Dispatchers.Main) {
                        onSuccess(it)
                    }
                    break
                }
            }
        }
    }

    /**
     * For ACTION_MARK_VIP, args[0] is the contact. For ACTION_ACCEPT_PAYMENT, args[0] is the
     * Boolean passed as isRemote and args[1] is the contact. Any other request code does nothing.
     */
    private fun onContactClicked(args: Array<Any>, requestCode: Int) {
        if (requestCode == ActivityRequestCode.ACTION_MARK_VIP.getCode()) {
            showProgress()
            with(args[0] as PhoneDetails) {
                // Sends the opposite of the current flag. The local entry only changes after the
                // server reports success, in onApiResult through refreshVipList.
                UserProvider.addUserInRequest(BPMarkVipRequest(), this@BPContactsActivity,
                    cb = {
                        payerMobileNumber = this@with.payerMobileNumber
                        isVipCustomer = !this@with.isVipCustomer
                        markVip(this, this@BPContactsActivity)
                    }
                )
            }
        }
        else if (requestCode == ActivityRequestCode.ACTION_ACCEPT_PAYMENT.getCode()) {
            val bundleVal = args[1] as PhoneDetails
            if (isRegBill) {
                // Builds the customer details with the given table id and creates an empty order.
                // The answer arrives in onCreateSuccess or onError.
                var orderTableCallback: (String) -> Unit = { tableId: String ->
                    showProgress()
                    UserProvider.addUserInRequest(CustomerDetails(), this,
                        cb = {
                            mobileNumber = bundleVal.payerMobileNumber
                            customerName = bundleVal.customerName
                            setDeviceId(UserProvider.deviceId)
                            isVip = bundleVal.isVipCustomer
                            this.tableId = tableId
                            createEmptyOrder(this, this@BPContactsActivity)
                        }
                    )
                }
                // Restaurant merchants choose a table first, and other merchants send an empty
                // table id.
                if (UserProvider.mcc == MerchantCategory.RESTAURANT.getStrCode()) {
                    TableSelectionDialog(this, { tableId -> orderTableCallback(tableId) }).show()
                } else {
                    orderTableCallback("")
                }
            } else {
                // The request code here is ACTION_ACCEPT_PAYMENT, so onActivityResult handles what
                // the payment screen returns.
                val intent = Intent(this, BPAcceptPaymentActivity::class.java)
                intent.putExtra("detail", bundleVal)
                intent.putExtra("isRemote", args[0] as Boolean)
                startActivityForResult(intent, requestCode)
            }
        }
    }


    override fun onCustomerListSuccess(resp: BPCustomerListResponse) {
        // A response code of "1" counts as success.
        if (resp.responseCode == "1") {
            // The outer launch only hops back to Main, because the list swap, adapter update and
            // spinner change all touch views.
            GlobalScope.launch {
                GlobalScope.launch(Dispatchers.Main) {
                    remoteList.clear()
                    remoteList.addAll(resp.custList)
                    mAdapterii.list = filterByQuery(remoteList, abl_sv.query.toString())
                    mAdapterii.notifyDataSetChanged()
                    abl_srl.isRefreshing = false
                }
            }
        } else {
            // On failure the remote list is left unchanged and the server's message is shown.
            abl_srl.isRefreshing = false
            showMessage(resp.responseMessage)
        }
    }

    /**
     * A successful order sets RESULT_OK and closes this screen. A failure shows the message in an
     * alert and keeps the user here.
     */
    override fun onCreateSuccess(resp: CreateEmptyOrderModelResponse) {
        hideProgress()
        if (resp.responseCode == "1") {
            setResult(RESULT_OK)
            finish()
        } else {
            DialogHelper.AlertDialogHelper.show(this, color = ContextCompat.getColor(this, R.color.white),
                messageText = resp.responseMessage,
                layout = 0
            ) {}
        }
    }

    /**
     * Shared by the customer list, VIP and order requests. It clears both progress indicators, and
     * LOGIN_AGAIN also redirects to login.
     */
    override fun onError(msg: String, typeE: EErrorType) {
        hideProgress()
        abl_srl.isRefreshing = false
        showMessage(msg)
        if (typeE == EErrorType.LOGIN_AGAIN) redirectToLogin()
    }

    /**
     * The server message is shown whether or not the call succeeded. Only a successful VIP update
     * triggers further work, and its params[0] is read as the BPMarkVipRequest.
     */
    override fun onApiResult(data: BaseResponse, requestInfo: RequestInfo) {
        hideProgress()
        showMessage(data.responseMessage)
        if (data.responseCode == "1") when (requestInfo.url) {
            "Merchant/UpdateCustomerAsVIP" -> {
                refreshVipList(remoteList, requestInfo.params[0] as BPMarkVipRequest,
                    onSuccess = { i ->
                        val pos = mAdapterii.list.indexOfFirst { it === remoteList[i] }
                        if (pos >= 0) mAdapterii.notifyItemChanged(pos)
                    })
            }
        }
    }
}
