/*
 * An Android screen that lists a merchant's products twenty at a time, with local search,
 * server-side sorting and filtering, and per-row stock status toggles. initUI wires the views and
 * sends the first page request, and hitListApi sends mRequest stamped with pageNo.
 * onProductListSuccess folds each product's first sub-product into the product and appends the
 * page to productList, while the adapter's loadMore callback asks for the next page. A status
 * toggle goes from changeState through activeRequests to the server, and back through
 * onChangedStatus or onErrorWithApi into clearQueue. Sort, refresh, filter and add/update results
 * all reset pageNo to 1, clear the list and refetch.
 */
package `in`.co.ralsarix.microsite

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.ImageButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.R
import `in`.co.ralsarix.ViewIds
import `in`.co.ralsarix.customized.BHEditText
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.filter.FilterActivity
import `in`.co.ralsarix.filter.ItemSearch
import `in`.co.ralsarix.instoresale.ProductListRequest
import `in`.co.ralsarix.login.LoginActivity
import `in`.co.ralsarix.utils.ActivityRequestCode
import `in`.co.ralsarix.utils.UserProvider
import `in`.co.ralsarix.utils.logger
import `in`.co.ralsarix.utils.snackBarPopUp
import `in`.co.ralsarix.webservice.EErrorType
import `in`.co.ralsarix.webservice.GeneralResponse
import `in`.co.ralsarix.webservice.IChangeStatusListener
import `in`.co.ralsarix.webservice.IProductListCallBack
import `in`.co.ralsarix.webservice.IValueTypeCallback
import `in`.co.ralsarix.webservice.SortOrder
import `in`.co.ralsarix.webservice.StockStatus
import `in`.co.ralsarix.webservice.ValueTypeResponse
import `in`.co.ralsarix.webservice.sendRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.Serializable
import java.util.ArrayList

class ProductListActivity : BaseActivity(),
    IProductListCallBack, IChangeStatusListener, IValueTypeCallback {

    /**
     * Sent on every list call, handed to FilterActivity, and replaced by the request it returns;
     * the sort radio group writes sortBy into it.
     */
    private var mRequest: ProductListRequest = ProductListRequest()
    /**
     * Category and brand selections from the last filter run, passed back to FilterActivity on the
     * next visit and replaced from its result.
     */
    private var mPrevCatReq: ArrayList<ItemSearch> = arrayListOf()
    private var mBrandReq: ArrayList<ItemSearch> = arrayListOf()

    /**
     * Lazy, so the view lookup runs only after setContentView in onCreate.
     */
    private val mBottomSheet: BottomSheetBehavior<RelativeLayout> by lazy {
        BottomSheetBehavior.from(
            findViewById<RelativeLayout>(R.id.ips_sort_ll)
        )
    }

    /**
     * Passed to the adapter once, at construction; nothing in this class reassigns it.
     */
    private var createPromotionTag: String = ""
    /**
     * Page numbers start at 1; only loadMore increments this, and every reload path sets it back
     * to 1.
     */
    private var pageNo = 1
    /**
     * All products loaded so far across pages; applyFilter may point the adapter at a filtered
     * copy instead.
     */
    private val productList: MutableList<ProductItemModel> by lazy { arrayListOf<ProductItemModel>() }
    /**
     * hitListApi reattaches loadMore on page 1, because onProductListSuccess sets it to null once
     * paging ends.
     */
    private val mAdapter: ProductListAdapter by lazy {
        ProductListAdapter(productList, createPromotionTag).apply {
            loadMore = this@ProductListActivity::loadMore
            changeState = this@ProductListActivity::changeState
            onEdit = this@ProductListActivity::onEditItem
        }
    }

    private fun initUI() {
        findViewById<ImageButton>(ViewIds.bh_toolbar_start).setOnClickListener { onBackPressed() }
        findViewById<BHTextView>(ViewIds.title_toolbar_tv).apply { text = getText(R.string.products) }
        // Picking "price low to high" stores SortOrder.LOW_TO_HIGH.code, collapses the sheet,
        // empties the list and refetches page 1; an unmatched id leaves sortBy at 0.
        findViewById<RadioGroup>(ViewIds.ips_sort_rg).setOnCheckedChangeListener { _, id ->

            var sortBy = 0
            when (id) {
                R.id.ips_alpha_rb -> sortBy = SortOrder.ALPHABETICAL.code
                R.id.ips_pricelh_rb -> sortBy = SortOrder.LOW_TO_HIGH.code
                R.id.ips_pricehl_rb -> sortBy = SortOrder.HIGH_TO_LOW.code
                R.id.ips_recent_rb -> sortBy = SortOrder.RECENTLY_ADDED.code
                R.id.ips_oos_rb -> sortBy = SortOrder.OUT_OF_STOCK.code
            }
            riseFallBottomSheet(false)
            mRequest.sortBy = sortBy
            pageNo = 1
            productList.clear()
            mAdapter.notifyDataSetChanged()
            hitListApi("", true)
        }

        // The first page is requested here, before the RecyclerView gets its adapter.
        hitListApi("", true)

        findViewById<RecyclerView>(ViewIds.fpl_rv).apply {
            layoutManager =
                LinearLayoutManager(
                    this@ProductListActivity,
                    RecyclerView.VERTICAL,
                    false
                )
            adapter = mAdapter
        }

        findViewById<ImageButton>(ViewIds.fpl_filter_btn).setOnClickListener {
            // The previous selections go under "request", "catreq" and "brandreq" inside the
            // "prereq" bundle, but the result is read back under "req", "cat" and "brand" in
            // onActivityResult.
            startActivityForResult(
                Intent(this, FilterActivity::class.java).putExtra("prereq",
                    Bundle().apply{
                        putSerializable("request", mRequest)
                        putSerializable("catreq", mPrevCatReq)
                        putSerializable("brandreq", mBrandReq)
                    }
                ),
                ActivityRequestCode.FILTER.code
            )
        }

        // Every keystroke filters only the products already loaded, and no request is sent.
        findViewById<BHEditText>(ViewIds.fpl_search_tv).addTextChangedListener(
            CallbackTextWatcher {
                applyFilter(it.toString())
            }
        )

        findViewById<FloatingActionButton>(ViewIds.fpl_add_fab).setOnClickListener {
            startActivityForResult(
                Intent(this, AddUpdateProductActivity::class.java),
                ActivityRequestCode.ADD_PRODUCT.code
            )
        }

        // The swipe spinner is hidden at once, because hitListApi shows its own progress dialog.
        findViewById<SwipeRefreshLayout>(ViewIds.flp_srl).setOnRefreshListener {
            findViewById<SwipeRefreshLayout>(ViewIds.flp_srl).isRefreshing = false
            refreshList()
        }

        findViewById<ImageButton>(ViewIds.fpl_sort_btn).setOnClickListener { riseFallBottomSheet(true) }

        // Starts the sort sheet collapsed if the layout opened it expanded.
        riseFallBottomSheet(false)
    }

    /**
     * Called by the adapter when the list nears its end; no progress dialog is shown, so the list
     * stays usable while the next page loads.
     */
    private fun loadMore() {
        pageNo++
        hitListApi("", false)
    }

    /**
     * Sends the request before notifying the adapter; the response is appended later in
     * onProductListSuccess.
     */
    private fun refreshList() {
        pageNo = 1
        productList.clear()
        hitListApi("", true)
        mAdapter.notifyDataSetChanged()
    }

    /*
    FIRST Value indicate :
        1-> means product.
        0 -> means Sub Product
    SECOND Value indicate :
        if 1st value is product => @index=1, 3rd id = 0, 4th id = status
        else (sub product) => @index=1, 3rd id = Subproduct index, 4th id = status
    */
    private fun clearQueue(req: Any, iserror: Boolean) {
        // On success the requested status stateId[3] is written into the row; on error the other
        // status is written instead, e.g. a request for ACTIVE that fails leaves OUT_STOCK.
        GlobalScope.launch(Dispatchers.Main) {
            if (req is ProductStatus) {
                val stateId = req.ids
                val item = if (iserror) {
                    if (stateId[3] == StockStatus.ACTIVE.code)
                        StockStatus.OUT_STOCK.code
                    else
                        StockStatus.ACTIVE.code
                } else {
                    stateId[3]
                }
                var requestKey: String?
                if (stateId[0] == 1) {
                    mAdapter.productList[stateId[1]].stockStatus = item
                    requestKey =
                        mAdapter.productList[stateId[1]].productId
                } else {
                    mAdapter.productList[stateId[1]].subProducts[stateId[2]]
                        .status = item
                    requestKey = mAdapter.productList[stateId[1]].subProducts[stateId[2]]
                        .merchantProductId
                }

                // Freeing the key lets changeState send another toggle for the same product or
                // sub-product.
                if (activeRequests.contains(requestKey)) {
                    activeRequests.remove(requestKey)
                }

                // Only the parent row is redrawn, even when a sub-product changed.
                launch(Dispatchers.Main) {
                    mAdapter.notifyItemChanged(stateId[1])
                }
            }
        }
    }

    /**
     * A non-empty title would replace searchTitleList with a single entry, but every caller here
     * passes "", so any search list set by the filter is kept.
     */
    private fun hitListApi(title: String = "", isProgress: Boolean = true) {
        if (isProgress)
            showProgress()
        if (pageNo == 1)
            mAdapter.loadMore = this@ProductListActivity::loadMore
        // The lambda receives the request as it, sets paging, and sends it with this activity as
        // the callback for the response.
        UserProvider.addUserInRequest(mRequest, this) {
            it.pageNumber = pageNo
            if (title.isNotEmpty()) {
                it.searchTitleList.clear()
                it.searchTitleList.add(mapOf("title" to title))
            }
            it.pageSize = 20
            sendRequest(it, this@ProductListActivity)
        }
    }

    /**
     * An empty or null query restores the full list; otherwise the match is a case-insensitive
     * substring test on the trimmed text, so "tea" matches "Green Tea", and a null name counts as
     * "".
     */
    private fun applyFilter(s: String?) {
        if (s.isNullOrEmpty()) {
            mAdapter.productList = productList
            mAdapter.notifyDataSetChanged()
            return
        }
        val searchText = s.trim()
        val filtered = productList.filter { (it.productName ?: "").contains(searchText, true) }
        // When nothing matches, the adapter keeps showing whatever list it had before.
        if (filtered.isNotEmpty()) {
            GlobalScope.launch(Dispatchers.Main) {
                mAdapter.productList = filtered
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Only moves between collapsed and expanded; dragging, settling or hidden states are left
     * unchanged.
     */
    private fun riseFallBottomSheet(isRise: Boolean) {
        if (isRise) {
            if (mBottomSheet.state == BottomSheetBehavior.STATE_COLLAPSED)
                mBottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            if (mBottomSheet.state == BottomSheetBehavior.STATE_EXPANDED)
                mBottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * Marker formats: "P,4,1" becomes [1,4,0,1] (product row 4, status 1), and "S,4,2,0" becomes
     * [0,4,2,0] (row 4, sub-product 2, status 0); any first field other than "P" is read as a
     * sub-product.
     */
    private fun changeState(marker: String) {
        GlobalScope.launch(Dispatchers.Main) {
            val result = marker.split(",")
            val stateId = arrayOf(0, 0, 0, 0)
            if (result[0] == "P") {
                stateId[0] = 1
                stateId[1] = result[1].toInt()
                stateId[3] = result[2].toInt()
            } else {
                stateId[0] = 0
                stateId[1] = result[1].toInt()
                stateId[2] = result[2].toInt()
                stateId[3] = result[3].toInt()
            }
            logger(
                "Active",
                "id = ${stateId[1]}, cid = ${stateId[2]} ,state = ${stateId[3]}", "e"
            )

            var requestKey = if (stateId[0] == 1) {
                mAdapter.productList[stateId[1]].productId
            }else{
                mAdapter.productList[stateId[1]]
                    .subProducts[stateId[2]]
                    .merchantProductId
            }

            // A toggle whose key is already in flight is dropped, so a row sends one status
            // request at a time.
            if (requestKey !in activeRequests) {
                activeRequests.add(requestKey ?: "")
                // ids travels in the request so clearQueue can find the row again when the
                // response or error comes back.
                UserProvider.addUserInRequest(ProductStatus(), this@ProductListActivity) {
                    it.productId = requestKey ?: ""
                    it.status = stateId[3]
                    it.ids = stateId
                    sendRequest(it, this@ProductListActivity)
                }
            }
        }

    }

    /**
     * Keys of status requests awaiting a reply; added in changeState, removed in clearQueue, and
     * both run on the main dispatcher.
     */
    private val activeRequests = mutableSetOf<String>()

    /**
     * If the cast to Serializable throws, the exception is swallowed and the editor still opens,
     * with no "product" and no "isUpdate" extra.
     */
    private fun onEditItem(position: Int) {
        val intent = Intent(this, AddUpdateProductActivity::class.java)
        try {
            intent.putExtra("product", mAdapter.productList[position] as Serializable)
            Log.d("updateProduct:- ",Gson().toJson(mAdapter.productList[position]))
            intent.putExtra("isUpdate", true)
        } catch (e: Exception) {e.printStackTrace()}
        startActivityForResult(intent, ActivityRequestCode.UPDATE_PRODUCT.code)
    }

    /**
     * Back first collapses an open sort sheet; only a second press closes the screen.
     */
    override fun onBackPressed() {
        if (mBottomSheet.state == BottomSheetBehavior.STATE_EXPANDED)
            mBottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED
        else
            finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_list)
        initUI()
    }

    override fun onValueTypeSuccess(resp: ValueTypeResponse) {

    }

    /**
     * The status request succeeded, so its key is released and the requested status is kept.
     */
    override fun onChangedStatus(resp: GeneralResponse, req: Any) {
        hideProgress()
        clearQueue(req, false)
    }

    /**
     * A page counts only when the response code is "1" and totalRecords is above 0; anything else
     * ends paging in the else branch.
     */
    override fun onProductListSuccess(resp: ProductListResp) {
        if ("1" == resp.responseCode && resp.totalRecords > 0) {
            // Each product is reshaped off the main thread before it reaches the adapter.
            GlobalScope.launch {
                for (r in resp.productList) {
                    // A product "Shirt" whose first sub-product is "Red" becomes "Shirt [Red]"
                    // with that sub-product's prices, and that sub-product leaves the list.
                    if (r.subProducts.size > 0) {
                        r.retailPrice = r.subProducts[0].retailPrice
                        r.purchasePrice = r.subProducts[0].purchasePrice
                        r.discountValue = r.subProducts[0].discountValue
                        val name = "${r.productName} [${r.subProducts[0].subProductName}]"
                        r.productName = name
                        r.subProducts.removeAt(0)
                    }


                    // Without a main image, the first image with a non-empty URL and available ==
                    // 1 is used; if none qualifies, productImage stays empty.
                    if (r.productImage.isNullOrEmpty()) {
                        for (ph in r.images) {
                            if (ph.imageUrl.isNotEmpty()) {
                                val avl = ph.available
                                if (avl == 1) {
                                    r.productImage = ph.imageUrl
                                    break
                                }
                            }
                        }
                    }
                }
                // Appending and notifying happen on the main thread, because productList is also
                // read by the adapter there.
                launch(Dispatchers.Main)
                {
                    productList.addAll(resp.productList)
                    hideProgress()
                    mAdapter.notifyDataSetChanged()
                }
            }

        } else {
            hideProgress()
            var msg: String? = ""
            var bgId = 0
            var isError = true

            // Clearing loadMore stops the adapter from asking for more pages until a page-1 load
            // sets it again.
            mAdapter.loadMore = null

            // Code "1" with zero records means paging is done and shows a red error snackbar; any
            // other code shows the server message with a green background and isError set to
            // false.
            if ("1" == resp.responseCode) {
                msg = getString(R.string.no_more_data_available)
                bgId = R.color.red_status
                isError = true
            } else {
                msg = resp.responseMessage
                // With no server message, no snackbar is shown.
                if (msg.isNullOrEmpty())
                    return
                bgId = R.color.green_status
                isError = false
            }
            snackBarPopUp(
                msg ?: "",
                bgId,
                this@ProductListActivity,
                if (isError) 1 else 0,
                findViewById<CoordinatorLayout>(R.id.parent_coordinator_layout)
            )
        }
    }

    /**
     * Only LOGIN_AGAIN does more than hide the progress dialog: it clears the stored user and
     * sends the user to the login screen.
     */
    override fun onError(msg: String, typeE: EErrorType) {
        hideProgress()
        if (typeE == EErrorType.LOGIN_AGAIN) {
            clearUserData()
            openActivity(LoginActivity::class.java)
            finish()
        }
    }

    /**
     * A failed status request runs clearQueue with the error flag, which writes the opposite
     * status into the row.
     */
    override fun onErrorWithApi(msg: String, request: Any) {
        hideProgress()
        clearQueue(request, true)
    }

    /**
     * Results from the filter, add and update screens are handled here; other request codes are
     * passed to the base class only.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ActivityRequestCode.FILTER.code) {
            if (resultCode == RESULT_OK) {
                // With null data the list is not reset and nothing is refetched.
                data?.let {
                    pageNo = 1
                    productList.clear()
                    mAdapter.notifyDataSetChanged()

                    val mr = it.getSerializableExtra("req")

                    // The request is replaced only when the returned extra really is a
                    // ProductListRequest.
                    if (mr is ProductListRequest) {
                        mRequest = mr
                    }

                    it.getSerializableExtra("cat").also{ list ->
                        if(list is ArrayList<*>){
                            // Only ItemSearch elements are kept, so other elements in the returned
                            // list are dropped.
                            mPrevCatReq = ArrayList<ItemSearch>(
                                list.filterIsInstance<ItemSearch>()
                                )
                        }
                    }
                    it.getSerializableExtra("brand").also{ list ->
                        if(list is ArrayList<*>){
                            mBrandReq = ArrayList<ItemSearch>(
                                list.filterIsInstance<ItemSearch>()
                            )
                        }
                    }

                    // Fetches page 1 again with the filter's request in place of the old one.
                    hitListApi("", true)
                }
            }
        } else if (requestCode == ActivityRequestCode.UPDATE_PRODUCT.code ||
            requestCode == ActivityRequestCode.ADD_PRODUCT.code
        ) {
            // After a product is added or saved, the whole list reloads from page 1, so the change
            // shows up with server-side sorting applied.
            if (resultCode == RESULT_OK) {
                pageNo = 1
                productList.clear()
                hitListApi("", true)
                mAdapter.notifyDataSetChanged()
            }
        }
    }
}
