/*
 * Shows a merchant's orders grouped by order status. On creation it requests the order-status
 * value types, keeps only those whose code matches the user's mccid, and shows them in a
 * two-column category grid with the first entry marked active. Selecting a category requests
 * orders for that status using the stored merchant and user ids, and the response fills the list
 * that the order adapter renders. Tapping an order opens its detail screen with the order, the
 * filtered status list and the index of the order's status in that list.
 */
package `in`.co.ralsarix.orders

import android.content.Intent
import android.os.Bundle
import android.widget.ImageButton
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.AppPreferences
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHButton
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.instoresale.InStoreSaleActivity
import `in`.co.ralsarix.webservice.ApiClient
import `in`.co.ralsarix.webservice.ConfigKey
import `in`.co.ralsarix.webservice.EErrorType
import `in`.co.ralsarix.webservice.IOrderByStatusCallback
import `in`.co.ralsarix.webservice.IValueTypeCallback
import `in`.co.ralsarix.webservice.ValueItem
import `in`.co.ralsarix.webservice.ValueTypeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class OrderActivity : BaseActivity(), IValueTypeCallback, IOrderByStatusCallback {

    /**
     * Page number sent with every order request; it starts at 1 and this class never changes it.
     */
    private var pageNo: Int = 1
    /**
     * Null until a successful value-type response arrives; once user info is read it holds only
     * the mccid-filtered entries.
     */
    private var mValueTypeList: List<ValueItem>? = null
    private var mOrderList: MutableList<OrderItem> = mutableListOf()
    /**
     * Lazy, so the adapter is built around the same mOrderList instance that later clears and
     * additions change in place.
     */
    private val mOrderAdapter by lazy { OrderItemAdapter(mOrderList, ::onOrderItemClicked) }
    private val mCategoryAdapter = OrderCategoryAdapter(mutableListOf(), ::onOrderTypeSelected)

    /**
     * Set by the first category selection and never reset, so every later order response replaces
     * the list instead of appending to it.
     */
    private var is2Clear = false

    private fun hitGetValueApi() {
        showProgress()
        ApiClient.getValueList(ConfigKey.ORDER_STATUS.code, this)
    }

    private fun initUI() {
        findViewById<BHTextView>(R.id.title_toolbar_tv).text = getString(R.string.orders)
        findViewById<ImageButton>(R.id.bh_toolbar_start).setOnClickListener { finish() }

        findViewById<RecyclerView>(R.id.order_item_rv).apply {
            this.layoutManager = LinearLayoutManager(this@OrderActivity)
            this.adapter = mOrderAdapter
        }

        findViewById<RecyclerView>(R.id.order_rb_rv).apply {
            this.adapter = mCategoryAdapter
            this.layoutManager = GridLayoutManager(this@OrderActivity, 2)
        }
    }

    /**
     * Searches the value list by name. For example, with the filtered list [Pending, Shipped,
     * Delivered] and valueType "Shipped", valPosition is 1; with no match it stays 0.
     */
    private fun onOrderItemClicked(position: Int) {
        val item = mOrderList[position]
        val size = (mValueTypeList as List<ValueItem>).size
        // position of the order's value type within the value list, 0 if none matches
        var valPosition = 0
        for (i in 0 until size) {
            if (item.valueType == mValueTypeList?.get(i)?.name) {
                valPosition = i
                break
            }
        }
        val intent = Intent(this, OrderDetailActivity::class.java)
        intent.putExtra("data", item)
        // The list is copied into an ArrayList, so valPosition indexes into the same filtered
        // entries that the detail screen receives.
        intent.putExtra("valtype", ArrayList(mValueTypeList ?: mutableListOf<ValueItem>()))
        intent.putExtra("valPosition", valPosition)
        startActivity(intent)
    }

    private fun onOrderTypeSelected(position: Int) {
        is2Clear = true
        if (mValueTypeList != null) {
            showProgress()
            AppPreferences.getUserInfoAsync { uinfo: HashMap<String, String>? ->
                if (uinfo != null) {
                    val mId = uinfo["merchantid"] ?: ""
                    val uId = uinfo["userid"] ?: ""
                    val req = OrderListRequest()
                    req.setMerchantId(mId)
                    req.setUserId(uId)
                    // The tapped grid position selects a category item, and that item's id is sent
                    // as the order-status filter.
                    req.setOrderStatus(mCategoryAdapter.list[position].id)
                    req.setPageNumber(pageNo)
                    ApiClient.getOrders(req, this)
                } else {
                    // A missing user info map is reported through onError with LOGIN_AGAIN,
                    // launched on the main dispatcher because it shows a message.
                    GlobalScope.launch(Dispatchers.Main) {
                        onError(getString(R.string.no_authentication_error), EErrorType.LOGIN_AGAIN)
                    }
                }
            }
        }
    }

    override fun onValueTypeSuccess(resp: ValueTypeResponse) {
        hideProgress()
        // A status other than "1" is ignored once the progress indicator is hidden.
        if (resp.status == "1") {
            mValueTypeList = resp.values
            if (mValueTypeList != null) {
                AppPreferences.getUserInfoAsync { uinfo: HashMap<String, String>? ->
                    if (uinfo != null) {
                        val mccId = uinfo["mccid"] ?: ""
                        // keep only the value types of the merchant's category
                        val tempList: MutableList<ValueItem> = ArrayList()
                        for (it in mValueTypeList as List<ValueItem>) {
                            if (it.code == mccId) tempList.add(it)
                        }
                        mCategoryAdapter.list = tempList
                        // Replaced by the filtered list so that item clicks resolve positions
                        // against the same entries shown in the grid.
                        mValueTypeList = mCategoryAdapter.list
                        GlobalScope.launch(Dispatchers.Main) {
                            mCategoryAdapter.notifyDataSetChanged()
                            if (!mCategoryAdapter.list.isEmpty()) {
                                // The first category is marked active and passed to onCheck; an
                                // empty filtered list leaves nothing selected.
                                mCategoryAdapter.list[0].isActive = true
                                mCategoryAdapter.onCheck(0)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onOrderByStatusSuccess(resp: OrderResponse) {
        hideProgress()
        if (resp.status == "1") {
            if (is2Clear) mOrderList.clear()
            mOrderList.addAll(resp.orders)
            mOrderAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Handles both API failures and the missing-user-info case; only the message is shown, and
     * typeE is not used here.
     */
    override fun onError(msg: String, typeE: EErrorType) {
        hideProgress()
        showMessage(msg)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order)
        initUI()
        findViewById<BHButton>(R.id.order_oo_create_btn).setOnClickListener { startActivity(Intent(this, InStoreSaleActivity::class.java)) }
        // Called after initUI so the grid and adapters exist before the value-type response
        // updates them.
        hitGetValueApi()
    }

}
