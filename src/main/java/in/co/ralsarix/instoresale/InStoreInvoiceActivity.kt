/*
 * Reviews an in-store bill received in the launching intent, lists its products and keeps a rupee
 * total, then turns the bill into an order. Removing an item or changing its units recomputes the
 * total through refreshSum. Apply checks the typed discount against the gross sum, and
 * hitAddOrderRequest adds user details before ApiClient.addOrder calls back into this activity. A
 * successful order opens payment, and a payment result that carries an order id ends this screen
 * with it. Promo selection fills in the discount, the promo id and customerInfo, which later goes
 * to payment.
 */
package `in`.co.ralsarix.instoresale

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.AppPreferences
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHButton
import `in`.co.ralsarix.customized.BHEditText
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.payment.PaymentActivity
import `in`.co.ralsarix.promotion.ValuePromoActivity
import `in`.co.ralsarix.scan.DmScannerActivity
import `in`.co.ralsarix.utils.hideKeyboard
import `in`.co.ralsarix.utils.parseSerializable2Hashmap
import `in`.co.ralsarix.webservice.ApiClient
import `in`.co.ralsarix.webservice.EErrorType
import `in`.co.ralsarix.webservice.IAddOrderCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class InStoreInvoiceActivity: BaseActivity(), IAddOrderCallback {

    /**
     * Read lazily from the "bill" extra; the cast throws if that extra is missing or has another
     * type. Every total on this screen comes from this object's product list.
     */
    private val bill: InstoreBillModel by lazy { intent.getSerializableExtra("bill") as InstoreBillModel }
    /**
     * The adapter reports a position and an EActionType for each item action back through
     * billItemListener.
     */
    private val adapter: InstoreInvoiceAdapter by lazy { InstoreInvoiceAdapter(bill.productList,::billItemListener) }
    /**
     * Stays empty unless a VP_REQ result replaces it, and is sent to PaymentActivity as
     * "custinfo".
     */
    private var customerInfo: HashMap<String, String> = HashMap()
    private fun initUI(){
       findViewById<BHTextView>(R.id.title_toolbar_tv).text=getString(R.string.order_review)
       findViewById<RecyclerView>(R.id.instore_rv).apply {
           layoutManager= LinearLayoutManager(this@InStoreInvoiceActivity)
           adapter=this@InStoreInvoiceActivity.adapter
           isNestedScrollingEnabled=false
       }
       findViewById<ImageButton>(R.id.bh_toolbar_start).apply {
           setOnClickListener { onBackPressed() }
       }
       findViewById<BHButton>(R.id.instore_collect_btn).apply {
           setOnClickListener {
               // Shows the discount panel; tapping isi_view hides it again.
               this@InStoreInvoiceActivity.findViewById<LinearLayout>(R.id.isi_f2).visibility=View.VISIBLE
           }
       }
        findViewById<View>(R.id.isi_view).apply {
            setOnClickListener {  this@InStoreInvoiceActivity.findViewById<LinearLayout>(R.id.isi_f2).visibility=View.GONE }
        }
        findViewById<BHEditText>(R.id.isin_discount_et).apply {
            onFocusChangeListener =object : View.OnFocusChangeListener{
                override fun onFocusChange(view: View?, hasFocus: Boolean) {
                   if (hasFocus) {
                       // Clears the error set when a discount is larger than the gross amount, so
                       // it does not linger while the user edits.
                       error=null
                   }
                }
            }
        }
        findViewById<BHButton>(R.id.isin_apply_btn).apply {
            setOnClickListener {
                hideKeyboard()
                showProgress()
                GlobalScope.launch {
                    // An empty field counts as a zero discount; text that is not a number makes
                    // toFloat throw here.
                    val discount = this@InStoreInvoiceActivity.findViewById<BHEditText>(R.id.isin_discount_et).text.toString().run {
                        if (length>0){
                            toFloat()
                        }
                        else
                            0f
                    }
                    val orderSummary = AddOrderRequest()
                    orderSummary.orderDiscount=discount
                    // For example, a gross of 500 with a discount of 50 gives a net of 450 and the
                    // request is sent. A discount of 600 gives -100, which shows the error and
                    // sends nothing. On the sending path the progress stays up until
                    // onAddOrderSuccess or onError hides it.
                    bill.sumProductValues { it->
                        orderSummary.grossAmount=it
                        orderSummary.netAmount = (orderSummary.grossAmount - discount)
                        if (orderSummary.netAmount < 0) {
                            // The sum arrives inside a background coroutine, so view changes are
                            // moved to the main dispatcher.
                            launch(Dispatchers.Main) {
                                hideProgress()
                                this@InStoreInvoiceActivity.findViewById<BHEditText>(R.id.isin_discount_et).apply {
                                    error = "Discount is more than gross amount"
                                }
                            }
                        } else {
                            launch(Dispatchers.Main) {
                                this@InStoreInvoiceActivity.findViewById<LinearLayout>(R.id.isi_f2).visibility = View.GONE
                            }
                            hitAddOrderRequest(orderSummary)
                        }
                    }
                }
            }
        }

        findViewById<BHTextView>(R.id.isin_promo_tv).setOnClickListener {
            openScanner()
        }
        findViewById<BHButton>(R.id.isin_scan_btn).setOnClickListener {
            openScanner()
        }
        findViewById<BHButton>(R.id.isin_select_btn).apply {
            setOnClickListener {
                // The current gross sum goes to ValuePromoActivity as "ga"; 260 equals VP_REQ, so
                // its result is handled in onActivityResult.
                bill.sumProductValues {
                    GlobalScope.launch(Dispatchers.Main) {
                        Intent(this@InStoreInvoiceActivity,ValuePromoActivity::class.java).apply {
                            putExtra("ga",it)
                            this@InStoreInvoiceActivity.startActivityForResult(this,260)
                        }
                    }
                }
            }
        }
   }

    private fun openScanner(){
        Intent(this,DmScannerActivity::class.java).apply {
            // 251 equals DI_REQ, so the scanned "qr" value lands in the promo field.
            putExtra("isBar",false)
            startActivityForResult(this,251)
        }
    }

    private fun refreshSum(){
        // The sum is formatted to two decimals, so 1234.5 shows as the rupee string, a space and
        // "1234.50". The text is set on the main dispatcher.
        GlobalScope.launch {
           bill.sumProductValues {
               "%.02f".format(it).run {
                   GlobalScope.launch(Dispatchers.Main) {
                       findViewById<BHTextView>(R.id.instore_total_tv).apply {
                           text=getString(R.string.rupees)
                           append(" ")
                           append(this@run)
                       }

                   }
               }
           }
        }
    }

    /**
     * REMOVE drops the item from the bill's list in a background coroutine, then updates the
     * adapter and the total on the main dispatcher. UPDATE_UNIT only recomputes the total, and
     * other action types are ignored.
     */
    private fun billItemListener(position:Int,type: EActionType){
        when(type){
            EActionType.REMOVE->{
                GlobalScope.launch {
                    bill.productList.removeAt(position)
                    GlobalScope.launch(Dispatchers.Main) {
                       adapter.removeItem(position)
                       refreshSum()
                    }
                }
            }
            EActionType.UPDATE_UNIT->{
                refreshSum()
            }
            else->{}
        }

    }

    private fun hitAddOrderRequest(orderSummary: AddOrderRequest){
        // A null user map leads to onError with LOGIN_AGAIN, which hides the progress. A missing
        // order id, merchant id or user id becomes an empty string.
        AppPreferences.instance.getUserInfoAsync { userInfoMap: HashMap<String, String>? ->
            if (userInfoMap != null) {
                orderSummary.orderId=bill.orderId?:""
                orderSummary.merchantId = userInfoMap["merchantid"] ?: ""
                orderSummary.userId = userInfoMap["userid"] ?: ""
                ApiClient.addOrder(orderSummary.merchantId, orderSummary,this)
            }
            else{
                GlobalScope.launch {
                    onError(getString(R.string.no_authentication_error), EErrorType.LOGIN_AGAIN)
                }
            }
        }
    }

    companion object{
        /**
         * Request codes for the scanner (251), promo selection (260) and payment (255), matched in
         * onActivityResult.
         */
        const val DI_REQ=251
        const val VP_REQ=260
        const val PM_REQ=255
    }

    override fun onAddOrderSuccess(resp: AddOrderResponse, tempData: Any) {
        hideProgress()
        // A responseCode of "1" counts as success and the bill goes on to payment, which hands the
        // order id back under PM_REQ; any other code shows the response's message.
        if (resp.responseCode!="1"){
            showError(resp.responseMessage)
        } else {
            // The request given to addOrder is cast back from tempData. Payment gets the net
            // amount as "amount" and the discount under both "discount" and "da".
            val order = tempData as AddOrderRequest
            Intent(this, PaymentActivity::class.java).apply {
                putExtra("orderrequest", true)
                putExtra("orderid", order.orderId)
                putExtra("amount", order.netAmount)
                putExtra("discount", order.orderDiscount)
                putExtra("ga", order.grossAmount)
                putExtra("da", order.orderDiscount)
                putExtra("custinfo", customerInfo)
                startActivityForResult(this, PM_REQ)
            }
        }
    }

    override fun onError(msg: String, typeE: EErrorType) {
        hideProgress()
        showError(msg)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that are not RESULT_OK are ignored for every request code.
        if (resultCode==Activity.RESULT_OK){
            when(requestCode){
                DI_REQ->{
                    data?.run {
                        findViewById<BHTextView>(R.id.isin_promo_tv).text=getStringExtra("qr")?:""
                    }
                }
                VP_REQ->{
                    data?.run {
                        // A returned discount of 25.0 becomes "25.00" in the discount field, so
                        // the next Apply uses it. A promo id of 0 means none and leaves the promo
                        // field unchanged.
                        val dis = getFloatExtra("da",0f)
                        val promo = getIntExtra("pid",0)
                        "%.2f".format(dis).run {
                            findViewById<BHEditText>(R.id.isin_discount_et).setText(this)

                        }
                        if (promo!=0){
                            findViewById<BHTextView>(R.id.isin_promo_tv).apply {
                                text=promo.toString()
                            }
                        }
                        // Replaces any earlier customer details with the ones from the promo
                        // screen.
                        customerInfo = parseSerializable2Hashmap( getSerializableExtra("custinfo"))
                    }
                }
                PM_REQ->{
                    data?.run {
                        val orderId=getStringExtra("orderid")?:""
                        // Only a non-empty order id closes this screen with RESULT_OK; otherwise
                        // it stays open.
                        if (orderId.length>0){
                            Intent().apply {
                                this.putExtra("orderid",orderId)
                                setResult(Activity.RESULT_OK, this)
                                finish()
                            }
                        }
                    }
                }

            }


        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_in_store_invoice)
        // initUI runs before refreshSum because the total is written into a view from the layout
        // just set.
        initUI()
        refreshSum()

    }
}
