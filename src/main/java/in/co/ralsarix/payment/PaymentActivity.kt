/*
 * Runs the screen that collects a payment, either for a bill passed in by the caller
 * (isOrderRequest) or as a direct collection from a CustomerDetail. It hosts a chain of fragments:
 * PaymentOptionFragment first, then PaymentSendFragment or PaytmWalletPay. Fragments report each
 * user choice through actionPayment. The activity fills the one shared InstorePaymentRequest with
 * those choices, loads user info asynchronously, calls ApiClient, and gets the outcome back
 * through the IPaymentModeCallback and IInstorePayment callbacks. When disableIBUS() returns true,
 * it binds to an external POS service while in front and forwards card amounts to it; scanned QR
 * data replaces scanInfo, which fragments read through getInfoHelper.
 */
package `in`.co.ralsarix.payment

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import android.view.View
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import com.bonushub.wizerpos.IPosServerInterface
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import `in`.co.ralsarix.AppPreferences
import `in`.co.ralsarix.BHMerchantApp
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.dashboard.DashboardActivity
import `in`.co.ralsarix.instoresale.InstorePaymentRequest
import `in`.co.ralsarix.instoresale.InstorePaymentResponse
import `in`.co.ralsarix.scan.DmScannerActivity
import `in`.co.ralsarix.utils.disableIBUS
import `in`.co.ralsarix.utils.parseSerializable2Hashmap
import `in`.co.ralsarix.webservice.ApiClient
import `in`.co.ralsarix.webservice.AuthErrorHandler
import `in`.co.ralsarix.webservice.EErrorType
import `in`.co.ralsarix.webservice.IInstorePayment
import `in`.co.ralsarix.webservice.IPaymentModeCallback
import `in`.co.ralsarix.webservice.MerchantUserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PaymentActivity : BaseActivity(), IPaymentActionListener , IPaymentModeCallback, IInstorePayment {
    companion object {
        /**
         * Used as the request code when starting DmScannerActivity, and matched again in
         * onActivityResult.
         */
        private var SCAN_REQUEST_CODE = 400
        fun getRequestCode() = SCAN_REQUEST_CODE
    }
    /**
     * Picks the flow for the whole activity: true means a bill from intent extras, false means a
     * direct collection from custDetail.
     */
    private val isOrderRequest  by lazy { intent.getBooleanExtra("orderrequest", false) }
    private var amount = 0.0f
    private var discount = 0.0f
    /**
     * The cast throws when the "orderid" extra is absent, so every read below is wrapped in try or
     * runCatching.
     */
    private val orderId : String by lazy { intent.getSerializableExtra("orderid") as String }
    private var posServer: IPosServerInterface? = null
    private var posConnected = false
    private var currentFragmentListener : IPaymentActionListener? = null
    /**
     * Built once and then filled in step by step by actionPayment; collectPayment is 1 for direct
     * collection and 0 for a bill.
     */
    private val instorePaymentRequest: InstorePaymentRequest by lazy { InstorePaymentRequest().apply {
        collectPayment = if(!isOrderRequest) 1 else 0
    }  }

    private var custDetail: CustomerDetail? = null
    /**
     * Set in both branches of onCreate before any fragment exists, so getInfoHelper never reads it
     * uninitialised.
     */
    private lateinit var scanInfo:HashMap<String,String>
    private var customerUniqueId : String = ""

    /**
     * Decides whether the POS service is bound and whether the card option is offered.
     */
    private val isPosInstalled by lazy {disableIBUS()}
    /**
     * The flags set here let onResume skip rebinding while connected and let openPos check for a
     * live server.
     */
    private val posConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            val server = IPosServerInterface.Stub.asInterface(service)
            // If the binder gives no interface, both flags stay as they were.
            if (server != null) {
                posServer = server
                posConnected = true
                Log.e(this@PaymentActivity::class.java.simpleName,
                    "######### POS Connected #########")
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            posConnected = false
            posServer = null
            Log.e(this@PaymentActivity::class.java.simpleName, "=========POS DisConnected=============")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment)
        // The bill flow takes amount, discount and scan info from extras; the direct flow takes
        // amount and customer id from CustomerDetail and starts with empty scanInfo.
        if (isOrderRequest) {
            amount = intent.getFloatExtra("amount", 0.0f)
            discount = intent.getFloatExtra("discount", 0.0f)
            val billNumber = intent.getStringExtra("Open_bill_number")
            customerUniqueId = intent.getStringExtra("customer_unique_id")?:""
            scanInfo = parseSerializable2Hashmap(intent.getSerializableExtra("custinfo"))
        } else {
            scanInfo = hashMapOf()
            custDetail = intent.getSerializableExtra("custDetail") as CustomerDetail
            customerUniqueId = custDetail?.mobileNo?:""
            amount = custDetail?.amount?.toFloat()?: 0.0f
        }
        initUI()
        val option = PaymentOptionFragment()
        val bundle = getBundle(amount = amount)
        option.arguments = bundle
        // The option screen is the first back-stack entry; onBackPressed asks for confirmation
        // before leaving it.
        replaceFragment(option)
    }
    /**
     * The progress shown here is hidden by onInstorePaymentSuccess or onError.
     */
    private fun hitInstorePaymentApi() {
        showProgress()
        AppPreferences.instance.getUserInfoAsync { uinfo ->
            if (uinfo != null) {
                //fill merchantid
                instorePaymentRequest.merchantId = uinfo["merchantid"] ?: ""
                //fill userId
                instorePaymentRequest.userId = uinfo["userid"] ?: ""
                // If the order id extra is missing, the exception is printed and the request goes
                // out without an order id.
                if (isOrderRequest) {
                    try{
                        instorePaymentRequest.orderId = orderId
                    }catch (ex:Exception){ex.printStackTrace()}
                }
                // amount may already have been replaced by UPDATE_PAYMENT_TYPE or
                // UPDATE_PAYEE_INFO, so the latest value is sent.
                instorePaymentRequest.amount = amount
                ApiClient.sendInstorePayment(instorePaymentRequest, this)
            } else GlobalScope.launch(Dispatchers.Main) {
                AuthErrorHandler.showError(
                    this@PaymentActivity,
                    getString(R.string.no_authentication_error)
                )
            }
        }

    }
    /**
     * Entry point for fragments; the type of data depends on the action, and a wrong type fails at
     * the cast.
     */
    override fun actionPayment(ePayment: EPaymentAction, data: Any) {
        when(ePayment){
            EPaymentAction.PAYMENT_MODE_REQUEST ->{
                showProgress()
                AppPreferences.instance.getUserInfoAsync { uifo ->
                    if (uifo != null) {
                        val userInfo = MerchantUserInfo()
                        ///fill merchantid
                        userInfo.merchantId = uifo["merchantid"]?:""
                        //fill userId
                        userInfo.userId = uifo["userid"]?:""
                        // The response comes back to onPaymentModeSuccess or onError on this
                        // activity.
                        ApiClient.getPaymentModes(userInfo,this)
                    }else GlobalScope.launch(Dispatchers.Main) {
                        onError(getString(R.string.no_authentication_error),EErrorType.LOGIN_AGAIN)
                    }
                }
            }
            // Mode ids outside the listed values leave the screen unchanged.
            EPaymentAction.UPDATE_PAYMENT_TYPE ->{
                if (isOrderRequest){
                    // In the bill flow data is a bare Int; only 22003 and 22022 move on to
                    // PaymentSendFragment.
                    if(data == 22003 || data ==22022 ){
                        instorePaymentRequest.paymentModeId = data as Int
                        val fragment = PaymentSendFragment()
                        val bundle = Bundle()
                        // This bundle carries only the customer id and the amount, not the
                        // getBundle fields.
                        bundle.putString("customer_unique_id", customerUniqueId)
                        bundle.putString("amount", amount.toString())
                        fragment.arguments = bundle
                        replaceFragment(fragment)
                    }
                }else{
                    // In the direct flow data is [modeId, amount]. Example: arrayOf(22009, 150.0f)
                    // stores mode 22009, sets amount to 150.0 and opens PaymentSendFragment with
                    // "150.0".
                    val dArrays = data as Array<*>
                    val modeId = dArrays[0] as Int
                    if(modeId == 22009 || modeId==22003 || modeId ==22022 ){
                        instorePaymentRequest.paymentModeId = modeId
                        amount = dArrays[1] as Float
                        val fragment = PaymentSendFragment()
                        val bundle = getBundle(amount = amount)
                        fragment.arguments = bundle
                        replaceFragment(fragment)
                    }
                }
            }
            EPaymentAction.UPDATE_PAYEE_INFO -> {
                //1. populate instorePaymentRequest
                var arrays = data as Array<*>
                // Mode 22023 sends [modeId, _, amount] and uses customerUniqueId as payer. Any
                // other shape is [mobile, age, gender], and the mode id stays as set by
                // UPDATE_PAYMENT_TYPE.
                if (arrays[0] == 22023){
                    instorePaymentRequest.paymentModeId = arrays[0] as Int
                    instorePaymentRequest.payerMobileNumber = customerUniqueId
                    amount = arrays[2] as Float
                }else {
                    instorePaymentRequest.payerMobileNumber = arrays[0] as String
                    instorePaymentRequest.payerAge = arrays[1] as Int
                    instorePaymentRequest.gender = arrays[2] as String
                }
                //2. hit request
                hitInstorePaymentApi()
            }
            EPaymentAction.OPEN_POS ->{
                openPos(data as Float)
            }
            // Data is [amount, qr url]; the wallet screen is shown straight away with isUPI set,
            // without calling the API.
            EPaymentAction.PAYMENT_MODE_UPI ->{
                val (amt,url) = data as Array<*>
                val fragment = PaytmWalletPay()
                val bundle = Bundle()
                bundle.putString("amount","${amt as Float}")
                bundle.putString("paytm_qr_image", "${url as String}")
                bundle.putBoolean("isUPI", true)
                fragment.arguments = bundle
                replaceFragment(fragment)
            }
            else ->{}
        }

    }

    override fun onPaymentModeSuccess(resp: PaymentModeResponse) {
        hideProgress()
        // Only response code "1" counts as success.
        if (resp.responseCode == "1" )
        {
            val paymentModes = ArrayList<PaymentMode>()
            paymentModes.addAll(resp.paymentModeList)
            // Adds the card entry with id 22100 to the server's list only when the POS flag is
            // true.
            if (isPosInstalled){
                val parentPanel = ParentPaymentMode()
                parentPanel.id = 22100
                parentPanel.name = "EMV or Tap card"
                paymentModes.add(parentPanel)
            }
            // Goes to the fragment last passed to replaceFragment that implements
            // IPaymentActionListener.
            currentFragmentListener?.actionPayment(EPaymentAction.PAYMENT_MODE_RESPONSE,paymentModes)
        }else{
            showErrorMessage(resp.responseMessage)
        }
    }

    /**
     * The in-store payment is made: its QR (the wallet's) to pay by, else the server's word on it.
     * A bill's payment hands its order id back, so the bill leaves the register.
     */
    override fun onInstorePaymentSuccess(resp: InstorePaymentResponse) {
        hideProgress()
        // The result is set before the screen is chosen, so the order id reaches the caller on
        // either path; runCatching turns a missing id into a null extra.
        if (resp.responseCode == "1" && isOrderRequest) setResult(RESULT_OK, Intent().putExtra("orderid", runCatching { orderId }.getOrNull()))
        if (resp.responseCode == "1" && !resp.qrImage.isNullOrEmpty()) {
            replaceFragment(PaytmWalletPay().apply {
                arguments = Bundle().apply {
                    putString("amount", "$amount")
                    putString("paytm_qr_image", resp.qrImage)
                }
            })
        } else {
            showMessage(resp.responseMessage)
            // Only a successful bill without a QR closes the activity; a direct collection stays
            // on screen.
            if (resp.responseCode == "1" && isOrderRequest) finish()
        }
    }

    /**
     * The error type is not used here; every error gets the same message dialog.
     */
    override fun onError(msg: String, typeE: EErrorType) {
        hideProgress()
        showErrorMessage(msg)
    }

    private fun initUI() {
        val title = findViewById<BHTextView>(R.id.title_toolbar_tv)
        title.text = getString(R.string.collect_payment)

        val startButton = findViewById<ImageButton>(R.id.bh_toolbar_start)
        startButton.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                onBackPressed()
            }
        })
        // The end button opens the scanner in QR mode (isBar false); its result arrives in
        // onActivityResult.
        val endButton = findViewById<ImageButton>(R.id.bh_toolbar_end)
        endButton.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                val intent = Intent(this@PaymentActivity,DmScannerActivity::class.java)
                intent.putExtra("isBar",false)
                this@PaymentActivity.startActivityForResult(intent, getRequestCode())
            }
        })
    }
    private fun intentToDashboard() {
        val intent = Intent(this, DashboardActivity::class.java)
        // CLEAR_TOP removes the activities above an existing DashboardActivity, this one included.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    /**
     * In the bill flow custDetail is null, so age and gender are null, while ga and da are copied
     * from the intent. Example: a direct flow with amount 250.0 gives "amount"="250.0" and
     * "icp"=true.
     */
    private fun getBundle(amount: Float): Bundle {
        return Bundle().apply {
            putString("amount",amount.toString())
            putString("age",custDetail?.age)
            putString("gender",custDetail?.gender)
            putString("discount",discount.toString())
            putString("customer_unique_id", customerUniqueId)
            putBoolean("icp", !isOrderRequest)
            if(isOrderRequest){
                putFloat("ga",intent.getFloatExtra("ga",0.0f))
                putFloat("da",intent.getFloatExtra("da",0.0f))
            }
        }
    }
    private fun openPos(amount: Float) {
        // Returns without any message when the flag is false or the service is not bound yet.
        if (!isPosInstalled || posServer == null) return
        val bundle = Bundle()
        bundle.putFloat("amount",amount)
        posServer?.performAction(100, bundle)
    }
    /**
     * Every screen is pushed on the back stack, so popBackStack in onBackPressed goes back one
     * step. The commit id returned here is not used by callers.
     */
    private fun replaceFragment(fragment: Fragment):Int {
        val fragTransaction = supportFragmentManager.beginTransaction()
        if (fragment is IPaymentActionListener)currentFragmentListener = fragment
        fragTransaction.replace(R.id.payment_fragment_container, fragment)
        fragTransaction.addToBackStack("")
        return fragTransaction.commit()
    }

    /**
     * Empty in the direct flow until a scan succeeds.
     */
    override fun getInfoHelper(): HashMap<String, String> = scanInfo

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Ignores results from other requests, cancelled scans and missing data.
        if (resultCode != RESULT_OK || requestCode != getRequestCode() || data == null)
            return

        try {
            val result = data.getStringExtra("qr") ?: ""
            val type = object : TypeToken<HashMap<String, String>>() {}.type
            // A parse failure is swallowed, which keeps the previous scanInfo and leaves the
            // fragment without an update.
            scanInfo = Gson().fromJson(result, type)
            currentFragmentListener?.actionPayment(EPaymentAction.UPDATE_SCAN_INFO)
        } catch (ignored: Exception) {

        }
    }
    /**
     * super is never called, so back on any other fragment, or with none shown, does nothing.
     */
    override fun onBackPressed() {

        //check status of current fragment
        val currentFragment = supportFragmentManager.findFragmentById(R.id.payment_fragment_container)
        if (currentFragment is PaymentOptionFragment) {
            val alert = BHMerchantApp.appContext.getString(R.string.alert)
            val mesg = BHMerchantApp.appContext.getString(R.string.confirm_cancel_payment)
            val yes = BHMerchantApp.appContext.getString(R.string.yes)
            val no = BHMerchantApp.appContext.getString(R.string.no)
            showConfirmDialog(alert,mesg, yes, no){
                intentToDashboard()
            }
        }
        else if(currentFragment is PaymentSendFragment || currentFragment is PaytmWalletPay){
            supportFragmentManager.popBackStack()
        }
    }

    /**
     * Paired with onResume, so the POS binding is held only while this screen is in front.
     */
    override fun onPause() {
        super.onPause()
        try {
            // The connection is unbound whenever a POS is present. Android throws
            // IllegalArgumentException for a connection it does not know, and that case clears the flag so the next resume
            // binds again.
            if (isPosInstalled) {
                // Unbinds on the application context, the same context onResume binds with.
                BHMerchantApp.appContext.unbindService(posConnection)
                posConnected = false
                posServer = null
            }
        } catch (e: IllegalArgumentException) {
            posConnected = false
        }
    }

    override fun onResume() {
        super.onResume()
        // posConnected only becomes true later in onServiceConnected, so openPos does nothing
        // until that callback has run.
        if (isPosInstalled && !posConnected) {
            val intent = Intent("com.bonushub.wizerpos.utils.PosServerService")
            intent.action = "com.bonushub.posAction"
            // The explicit package makes this an explicit intent, which Android requires for
            // bindService.
            intent.setPackage("com.bonushub.wizerpos")
            BHMerchantApp.appContext.bindService(intent, posConnection, BIND_AUTO_CREATE)
        }
    }
}
