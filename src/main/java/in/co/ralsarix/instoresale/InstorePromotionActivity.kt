/*
 * Shows the promotions available to the payer of an open in-store bill, lets the cashier pick or
 * scan one, validates it with the server and returns the updated bill to the calling screen. The
 * list is loaded in pages of ten, keyed by the payer's mobile number. Both list and validation
 * replies come back through the listener callbacks this activity implements. A successful
 * validation writes redemption values into the bill and finishes with RESULT_OK. The bill is read
 * from the launching intent in onCreate and then changed in place before it is sent back.
 */
package `in`.co.ralsarix.instoresale

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.AppPreferences
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.promotion.CreatePromoRequest
import `in`.co.ralsarix.promotion.CustomerValidatePromoresponse
import `in`.co.ralsarix.promotion.PagedRequest
import `in`.co.ralsarix.promotion.PromoInfo
import `in`.co.ralsarix.promotion.PromoListResponse
import `in`.co.ralsarix.scan.DmScannerActivity
import `in`.co.ralsarix.webservice.ApiClient
import `in`.co.ralsarix.webservice.EErrorType
import `in`.co.ralsarix.webservice.ISelectPromoListener
import java.io.Serializable

class InstorePromotionActivity : BaseActivity(), ISelectPromoListener, OnValidatePromos {


    private lateinit var dashboard_toolbar: Toolbar
    private lateinit var bh_toolbar_start: ImageButton
    private lateinit var send_promotion_recycler_view: RecyclerView
    private var instoreBillModel: InstoreBillModel? = null
    /**
     * Number of the last page requested; loadMore raises it before each fetch, so the first fetch
     * asks for page 1.
     */
    private var pageCounter = 0

    private lateinit var sendPromotionAdapter: SelectPromoAdapter

    private lateinit var title_toolbar_tv: BHTextView

    private fun loadMore() {
        pageCounter++
        doServerCall(pageCounter)
    }

    private fun setUpAdapter() {

        val promoList: ArrayList<CreatePromoRequest> = ArrayList<CreatePromoRequest>()
        // The adapter gets loadMore as its way to ask for the next page, and this activity as the
        // handler for a chosen promotion.
        sendPromotionAdapter = SelectPromoAdapter(promoList, ::loadMore, this@InstorePromotionActivity )
        send_promotion_recycler_view.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        send_promotion_recycler_view.adapter = sendPromotionAdapter

        // A list passed in by the caller counts as page 1 already loaded, so the next loadMore
        // asks for page 2; without one, page 1 is fetched now.
        if (intent.extras?.getSerializable("promoList") != null) {
            pageCounter = 1
            sendPromotionAdapter.updatePromoList(intent.extras?.getSerializable("promoList") as ArrayList<CreatePromoRequest>)
            findViewById<BHTextView>(R.id.noItemTV).visibility = View.GONE
            send_promotion_recycler_view.visibility = View.VISIBLE
        } else loadMore()


    }


    // Applies the validated promo to the open bill and hands the bill back to the caller.
    private fun checkValidation(appliedPromoProductList: CustomerValidatePromoresponse) {

        // An active response marks each bill line whose productId matches with that item's
        // quantity and adds the quantity to the bill total. For example, matched quantities 2 and
        // 3 on a bill with no prior redeemValue give 0 + 2 + 3 = 5. An inactive response instead
        // sets the total to the response amount.
        if (appliedPromoProductList.isActive) {
            for (item in appliedPromoProductList.items) {
                // productList is asserted non-null here, so a missing bill or product list throws
                // before any line is marked.
                for (findPos in instoreBillModel?.productList!!.indices) {
                    if (item.productId.equals(instoreBillModel?.productList?.get(findPos)?.productId)) {
                        instoreBillModel?.productList?.get(findPos)?.redeemValue = item.quantity.toDouble()
                        instoreBillModel?.redeemValue = (instoreBillModel?.redeemValue ?: 0.0) + (item.quantity.toDouble())
                    }
                }
            }
        } else {
            instoreBillModel?.redeemValue = appliedPromoProductList.amount
        }
        instoreBillModel?.promoApplied = true
        val returnIntent = Intent().apply {
            val bundle = Bundle()
            // The bill goes back under the same key it arrived under in onCreate.
            bundle.putSerializable("Open_bill_number", instoreBillModel)
            putExtras(bundle)
        }

        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    private fun doServerCall(pageNumber: Int) {

        showProgress()

        // Missing merchant or user ids are sent as empty strings rather than stopping the request.
        AppPreferences.getUserInfo { info ->
            val merchantId = info?.get("merchantid") ?: ""
            val userId = info?.get("userid") ?: ""
            val req = PagedRequest()
            req.merchantId = merchantId
            req.userId = userId
            req.pageNumber = pageNumber
            req.pageSize = 10
            req.text = instoreBillModel?.payerMobileNumber
            // This activity is passed as the listener, so the reply lands in onSelectCustomerList
            // or onError.
            ApiClient.fetchPromoList(req, this@InstorePromotionActivity)
        }

    }


    override fun onValidatePromos(createPromoRequest: CreatePromoRequest) {
        showProgress()
        // The promo fields are written to the bill before the server replies, so they stay set
        // even when validation is refused.
        instoreBillModel?.promoCode = createPromoRequest.promoCode
        instoreBillModel?.promoId = createPromoRequest.valueDrivenPromoId
        instoreBillModel?.promoName = createPromoRequest.name

        AppPreferences.getUserInfo { info ->
            val merchantId = info?.get("merchantid") ?: ""
            val userId = info?.get("userid") ?: ""
            val req = PromoInfo()
            req.merchantId = merchantId
            req.userId = userId
            // The payer's mobile number, the bill's net amount, the promo id and the order id are
            // carried in these fields of PromoInfo.
            req.merchantId2 = instoreBillModel?.payerMobileNumber
            req.errorMessage = instoreBillModel?.netAmount
            req.userId2 = createPromoRequest.valueDrivenPromoId
            req.sessionKey = instoreBillModel?.orderId
            ApiClient.validatePromo(req, this@InstorePromotionActivity)
        }


    }

    override fun onValidatePromo(resp: CustomerValidatePromoresponse) {
        hideProgress()
        // Only response code "1" counts as success; any other code shows the server's message and
        // leaves the activity open.
        if (resp.responseCode == "1") {
            checkValidation(resp)
        } else {
            showMessage(resp.responseMessage)
        }
    }

    override fun onSelectCustomerList(resp: PromoListResponse) {
        hideProgress()
        if (resp.responseCode=="1") {
            // Each non-empty page is handed to the adapter through updatePromoList.
            if (resp.promos.isNotEmpty()) {
                findViewById<BHTextView>(R.id.noItemTV).visibility = View.GONE
                send_promotion_recycler_view.visibility = View.VISIBLE
                sendPromotionAdapter.updatePromoList(resp.promos)
            } else {
                findViewById<BHTextView>(R.id.noItemTV).visibility = View.GONE
                send_promotion_recycler_view.visibility = View.VISIBLE
                // An empty page sets the adapter's cb to null.
                sendPromotionAdapter.cb= null
            }

        } else {
            // A failed list request hides the list, shows the empty-state text and shows the
            // server message.
            findViewById<BHTextView>(R.id.noItemTV).visibility = View.VISIBLE
            send_promotion_recycler_view.visibility = View.GONE
            showMessage(resp.responseMessage)
        }
    }

    override fun onError(msg: String, typeE: EErrorType) {
        hideProgress()
        showMessage(msg)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request 202 with RESULT_OK validates the promotion it returns.
        if (resultCode == RESULT_OK && requestCode == 202) {

            // The extra is cast to a non-null CreatePromoRequest, so a missing extra fails the
            // cast.
            onValidatePromos(data?.getSerializableExtra("list_data") as CreatePromoRequest)

        }
        // A scanned code validates the listed promotion that carries it.
        if (resultCode == RESULT_OK && requestCode == 1857) {
            // Only promotions already loaded into the adapter are searched; a scanned code with no
            // match does nothing.
            sendPromotionAdapter.promoList.firstOrNull { it.promoCode == data?.getStringExtra("promoCode") }?.let { onValidatePromos(it) }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_instore_promotion)
        dashboard_toolbar = findViewById<Toolbar>(R.id.dashboard_toolbar)
        setSupportActionBar(dashboard_toolbar)
        bh_toolbar_start = findViewById<ImageButton>(R.id.bh_toolbar_start)
        send_promotion_recycler_view = findViewById<RecyclerView>(R.id.send_promotion_recycler_view)
        bh_toolbar_start.setOnClickListener { onBackPressed() }
        title_toolbar_tv = findViewById<BHTextView>(R.id.title_toolbar_tv)
        title_toolbar_tv.text = resources.getString(R.string.instore_promo)
        title_toolbar_tv.setTextColor(Color.WHITE)

        // The scanner's result comes back to onActivityResult under request code 1857.
        findViewById<Button>(R.id.scan_promo_button).setOnClickListener {
            val intent = Intent(this, DmScannerActivity::class.java)
            intent.putExtra("isBar", false)
            intent.putExtra("instore_tag", "scan_promo")
            startActivityForResult(intent, 1857)

        }
        val openBill: Serializable? = this@InstorePromotionActivity.intent.extras?.getSerializable("Open_bill_number")
        if (openBill != null) {
            // The bill must be read before setUpAdapter, because the first page request uses its
            // payer mobile number.
            instoreBillModel = this@InstorePromotionActivity.intent.extras?.getSerializable("Open_bill_number") as InstoreBillModel
        }

        setUpAdapter()


    }


}
