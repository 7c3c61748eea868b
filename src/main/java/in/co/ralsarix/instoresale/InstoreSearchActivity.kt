/*
 * Lets the user pick a product to add to an open in-store bill and returns the updated bill to the
 * caller. onCreate reads the optional bill and product-list extras, initViews builds the toolbar
 * and list, and loadProducts fills the list from a search when no list was passed. A tapped row
 * flows through syncEmptyOrder to placeOrder, then onAddOrderSuccess fetches active orders, and
 * onGetEmptyOrderList hands back the matching bill and chosen product as the activity result.
 * searchedProductList and selectedIndex are shared between the tap and that final callback.
 */
package `in`.co.ralsarix.instoresale

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.AppPreferences
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.utils.SessionPrefs
import `in`.co.ralsarix.webservice.EErrorType
import `in`.co.ralsarix.webservice.IAddOrderCallback
import `in`.co.ralsarix.webservice.IGetEmptyOrderList
import `in`.co.ralsarix.webservice.MerchantUserInfo
import `in`.co.ralsarix.webservice.fetchActiveOrders
import `in`.co.ralsarix.webservice.placeOrder
import `in`.co.ralsarix.webservice.searchProducts
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class InstoreSearchActivity : BaseActivity(), IAddOrderCallback, IGetEmptyOrderList {
    private var productAdapter: ProductItemAdapter? = null
    private var searchedProductList: ArrayList<ItemProduct> = ArrayList()
    private var instoreBillModel: InstoreBillModel? = null
    /**
     * Stays -1 until a row is tapped; onGetEmptyOrderList reads it to pick the product it returns.
     */
    private var selectedIndex = -1

    private lateinit var toolbar: Toolbar
    lateinit var bh_toolbar_start: ImageButton
    lateinit var title_toolbar_tv: BHTextView
    lateinit var bh_toolbar_end: ImageButton
    lateinit var recyclerView: RecyclerView

    private fun initViews() {
        toolbar = this.findViewById(R.id.dashboard_toolbar)
        setSupportActionBar(toolbar)
        bh_toolbar_start = this.findViewById(R.id.bh_toolbar_start)
        title_toolbar_tv = this.findViewById(R.id.title_toolbar_tv)
        bh_toolbar_end = this.findViewById(R.id.bh_toolbar_end)
        bh_toolbar_end.visibility = View.GONE
        title_toolbar_tv.text = resources.getString(R.string.add_order)
        title_toolbar_tv.setTextColor(Color.WHITE)
        recyclerView = this.findViewById(R.id.recyclerView)
        val noItemsAvailableTV = this.findViewById<TextView>(R.id.noItemsAvailableTV)

        bh_toolbar_start.setOnClickListener { onBackPressed() }

        // The adapter keeps this same ArrayList object, so later addAll calls in loadProducts
        // appear once notifyDataSetChanged runs. A list from "list_data" is assigned in onCreate
        // before this call, so the adapter gets that one.
        setAdapter(searchedProductList)
    }

    private fun setAdapter(list: ArrayList<ItemProduct>) {
        val layoutManager = LinearLayoutManager(this@InstoreSearchActivity, LinearLayoutManager.VERTICAL, false)
        // The adapter calls onItemSelected with the tapped row's position.
        productAdapter = ProductItemAdapter(list, this@InstoreSearchActivity::onItemSelected)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = productAdapter
        recyclerView.visibility = View.VISIBLE
        // The refresh is posted to the main dispatcher rather than run inline.
        GlobalScope.launch(Dispatchers.Main) {
            productAdapter?.notifyDataSetChanged()
        }
    }

    private fun onItemSelected(position: Int) {
        selectedIndex = position
        // The index is stored before syncing because the result callback needs it once the order
        // round trip ends.
        syncEmptyOrder(position)
    }

    // Without a "list_data" extra the merchant's products matching "searchtext" are listed.
    private fun loadProducts() {
        showProgress()
        // addUserInRequest adds the user data to the request and hands it to the lambda; a missing
        // "searchtext" becomes an empty string.
        SessionPrefs.addUserInRequest(SearchTextRequest().apply { searchText = intent.getStringExtra("searchtext") ?: "" }, this) { request ->
            searchProducts(request, this) { resp ->
                hideProgress()
                // Only responseCode "1" counts as success, and results are appended to the list,
                // not swapped in.
                if (resp.responseCode == "1") searchedProductList.addAll(resp.productList) else showError(resp.responseMessage)
                productAdapter?.notifyDataSetChanged()
                // The empty-state text is set after both success and error, so an error with no
                // rows still shows it.
                findViewById<TextView>(R.id.noItemsAvailableTV).visibility = if (searchedProductList.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    // Rebuilds the open bill with the selected product added once and sends it as an order.
    private fun syncEmptyOrder(i: Int){
        // executeAsync passes in the stored preferences; when they are null there is no session,
        // and a LOGIN_AGAIN error is raised on the main thread.
        AppPreferences.AsyncRunner.executeAsync { sP ->
            GlobalScope.launch {
                if (sP != null) {
                    val orderSummary = OrderSummary()
                    orderSummary.merchantId = sP.get("merchantid") ?: ""
                    orderSummary.userId = sP.get("userid") ?:""

                    // With no open bill the order goes out with id "0" and an empty payer number.
                    orderSummary.orderId = instoreBillModel?.orderId ?: "0"
                    orderSummary.payerMobileNumber = instoreBillModel?.payerMobileNumber ?: ""

                    var totalNet = 0.0
                    var totalGross = 0.0

                    // Each existing bill line is copied with net and gross both set to its
                    // totalRetailPrice and zero discount, and the totals are summed as doubles.
                    instoreBillModel?.productList?.forEach {
                        val opi = OrderProduct()
                        opi.qty = it.quantity
                        opi.productId = it.productId
                        opi.sku = it.sku
                        opi.discount = 0f
                        opi.inStock = 0
                        opi.netAmount = it.totalRetailPrice
                        opi.grossAmount = it.totalRetailPrice
                        totalNet += it.totalRetailPrice
                        totalGross += it.totalRetailPrice
                        orderSummary.productList.add(opi)
                    }

                    // If the tapped product is already on the bill, that line grows by one. For
                    // example, a line with qty 2 and net 100 plus a tapped product priced 50
                    // becomes qty 3 and net 150, and both totals rise by 50. When no line matches,
                    // first throws and the catch block adds a new line.
                    try {
                        val opi = orderSummary.productList.first { it.productId == searchedProductList[i].productId }
                        opi.qty = opi.qty + 1
                        opi.netAmount = opi.netAmount + searchedProductList[i].totalRetailPrice
                        opi.grossAmount = opi.grossAmount + searchedProductList[i].totalRetailPrice
                        totalNet += searchedProductList[i].totalRetailPrice
                        totalGross += searchedProductList[i].totalRetailPrice
                        orderSummary.productList[orderSummary.productList.indexOf(opi)] = opi
                    } catch (e: Exception) {
                        e.printStackTrace()
                        val opi = OrderProduct()
                        // A new line takes the product's own quantity, not a fixed 1.
                        opi.qty = searchedProductList[i].quantity
                        opi.productId = searchedProductList[i].productId
                        opi.sku = searchedProductList[i].sku
                        opi.discount = 0f
                        opi.inStock = 0
                        opi.netAmount = searchedProductList[i].totalRetailPrice
                        opi.grossAmount = searchedProductList[i].totalRetailPrice
                        totalNet += searchedProductList[i].totalRetailPrice
                        totalGross += searchedProductList[i].totalRetailPrice
                        orderSummary.productList.add(opi)
                    }

                    // The totals are turned into Float only after all lines have been summed.
                    orderSummary.grossAmount = totalGross.toFloat()
                    orderSummary.netAmount = totalNet.toFloat()

                    // This activity is passed as the IAddOrderCallback, so the reply arrives in
                    // onAddOrderSuccess or onError.
                    placeOrder(orderSummary.merchantId, orderSummary, this@InstoreSearchActivity)
                } else {
                    GlobalScope.launch(Dispatchers.Main) {
                        onError(getString(R.string.no_authentication_error), EErrorType.LOGIN_AGAIN)
                    }
                }
            }
        }
    }

    /**
     * On success the active orders are fetched with this activity as the IGetEmptyOrderList
     * listener, and that reply's handler hides the progress shown here.
     */
    override fun onAddOrderSuccess(resp: AddOrderResponse, tempData: Any) {
        val responseCode = resp.responseCode
        val responseMessage = resp.responseMessage

        if (responseCode == "1") {
            showProgress()
            SessionPrefs.addUserInRequest(MerchantUserInfo(), this, { userInfo ->
                fetchActiveOrders(userInfo, this)
            })
        } else {
            showError(responseMessage)
        }
    }

    override fun onGetEmptyOrderList(resp: InstoreBillModelResponse) {
        hideProgress()
        if (resp.responseCode == "1") {
            val intent = Intent()
            val b = Bundle()
            try {
                // This looks up the order whose id matches the bill passed in. If none matches,
                // first throws before the item is stored, so the result carries neither extra but
                // is still RESULT_OK. If the order is found but selectedIndex is out of range,
                // only the bill is returned.
                val orderDetails = resp.orderList.first { it.orderId == instoreBillModel?.orderId }
                b.putSerializable("Open_bill_number", orderDetails)
                b.putSerializable("item", searchedProductList[selectedIndex])
            } catch (e: Exception) {
                e.printStackTrace()
            }
            intent.putExtras(b)
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            showError(resp.responseMessage)
        }
    }

    /**
     * Shared by the order callback, the fetch callback and the missing-session path in
     * syncEmptyOrder.
     */
    override fun onError(msg: String, typeE: EErrorType) {
        hideProgress()
        showError(msg)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_instore_search)
        // Both extras are optional. Without "Open_bill_number" the order is sent with id "0", and
        // without "list_data" the products matching "searchtext" are searched for.
        if(intent?.extras?.getSerializable("Open_bill_number") != null){
            // The extra is cast to InstoreBillModel, so an extra of another type under this key
            // throws here.
            instoreBillModel = intent?.extras?.getSerializable("Open_bill_number") as InstoreBillModel
            Log.d("productListSize:- ",instoreBillModel?.productList?.size.toString())
        }
        if(intent?.extras?.getSerializable("list_data") != null){
            searchedProductList = intent?.extras?.getSerializable("list_data") as ArrayList<ItemProduct>
        }
        initViews()
        // This runs after initViews so that productAdapter exists when the search reply calls
        // notifyDataSetChanged.
        if (intent?.extras?.getSerializable("list_data") == null) loadProducts()
    }
}
