/*
 * Shows a merchant's products in a paged list. From there the merchant can filter by a searched
 * title, switch a product between active and out of stock, delete it, edit it, add a new one or
 * open a preview screen. The adapter's load-more hook calls requestApi1, which bumps pageCounter
 * and sends a ProductSearchRequest; onProductListSuccess appends each page. Add and edit first
 * send two or three lookup requests whose successes raise the shared counter, and switchToNext
 * opens AddProductActivity once all have arrived. Child screens report back through
 * onActivityResult, keyed by request codes 100, 200, 300 and 400.
 */
package `in`.co.ralsarix.microsite

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.AppPreferences
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.R
import `in`.co.ralsarix.instoresale.ProductSearchRequest
import `in`.co.ralsarix.instoresale.SkuInfo
import `in`.co.ralsarix.webservice.ApiClient
import `in`.co.ralsarix.webservice.ConfigKey
import `in`.co.ralsarix.webservice.EErrorType
import `in`.co.ralsarix.webservice.ErrorListener
import `in`.co.ralsarix.webservice.GeneralResponse
import `in`.co.ralsarix.webservice.IChangeStatusListener
import `in`.co.ralsarix.webservice.IGetProductCategory
import `in`.co.ralsarix.webservice.IProductListCallBack
import `in`.co.ralsarix.webservice.IValueTypeCallback
import `in`.co.ralsarix.webservice.ImerchantShortDetails
import `in`.co.ralsarix.webservice.MerchantCategory
import `in`.co.ralsarix.webservice.MerchantUserInfo
import `in`.co.ralsarix.webservice.StockStatus
import `in`.co.ralsarix.webservice.ValueTypeResponse
import kotlinx.android.synthetic.main.activity_manage_product.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ManageProductActivity : BaseActivity(), View.OnClickListener, IGetProductCategory,
    IValueTypeCallback, ManageListListener, IChangeStatusListener, IProductListCallBack,
    ImerchantShortDetails{
    
    private lateinit var noItemTV: TextView
    private lateinit var itemRV: RecyclerView
    private lateinit var searchProductBT: TextView
    private lateinit var clearIBT: Button
    private lateinit var previewBT: Button

    /**
     * Number of the last page requested; 0 means nothing is loaded yet, so the next requestApi1
     * asks for page 1.
     */
    private var pageCounter = 0

    /**
     * Status sent by the latest change request, used by onChangedStatus when the request object it
     * gets is not a ProductStatus.
     */
    private var currentStatusCode = 0
    /**
     * Row picked for edit or status change; null means the add form opens in add mode.
     */
    private var productAdapterViewHolder:  ManageProductAdapter.ProductAdapterViewHolder? = null

    private var gstValueResp: ValueTypeResponse? = null
    private var productCategoryInfoArray: Array<ProductCategoryInfo>? = null
    private  var valueList: ValueTypeResponse? = null


    /**
     * Counts lookup responses that arrived with responseCode "1": onGetBusinessSuccess adds one,
     * and onValueTypeSuccess adds one for the measurement group and one for the GST group.
     */
    private var counter = 0 //**** please if you are going to make changes please make sure counter value is same *** //
    private  var mccId = ""
    private var pageTitle = ""
    /**
     * Resets counter and sends the lookups that the add/edit form needs. If merchant id or user id
     * is missing, it only reports an error and sends nothing, so the form never opens.
     */
    private fun getAllEnumTypesValues() {
        counter = 0
        AppPreferences.instance.getUserInfoAsync { uinfo ->
            val mId: String = uinfo?.get("merchantid") ?: ""
            val userId: String = uinfo?.get("userid") ?: ""
            mccId = uinfo?.get("mccid") ?: ""

            if (mId.isNotEmpty() && userId.isNotEmpty()) {

                val info = MccInfo().also {
                    it.userId = userId
                    it.merchantId = mId
                    it.mccId = mccId
                }
                // Progress is shown on the main thread because the UI is touched from inside the
                // async user-info callback.
                GlobalScope.launch(Dispatchers.Main) { showProgress() }

                ApiClient.sendRequest(info, this@ManageProductActivity)


                // Measurement values are asked for only for grocery merchants, which is why the
                // expected response count is 3 for them and 2 otherwise.
                if (mccId == MerchantCategory.GROCERY.code.toString()) {
                    ApiClient.sendRequest(ConfigKey.MEASUREMENT_VALUE.code,this)
                }
                ApiClient.sendRequest(ConfigKey.GST_VALUE.code, this)

            } else {
                GlobalScope.launch(Dispatchers.Main) {
                    ErrorListener.reportError(
                        this@ManageProductActivity,
                        "No Merchant id found!!!"
                    )
                }
            }
        }
    }

    /**
     * Progress is shown before the user info is read. Here it is hidden only when no user info
     * exists; otherwise the response or error callback hides it.
     */
    private fun getHeaderData() {
        showProgress()
        AppPreferences.instance.getUserInfoAsync {
            it?.let {
                val id = it["merchantid"] ?: ""
                val useid = it["userid"] ?: ""

                val request = MerchantUserInfo().apply {
                    this.merchantId = id
                    this.userId = useid
                }
                ApiClient.sendRequest(request, this)
            } ?: GlobalScope.launch(Dispatchers.Main) {
                hideProgress()
                ErrorListener.reportError(
                    this@ManageProductActivity,
                    getString(R.string.no_authentication_error)
                )
            }
        }
    }

    /**
     * On the first page it re-arms the adapter's apiCaller, because onProductListSuccess sets it
     * to null after an empty page. Example: pageCounter 0 gives hitApi(1), and the next call gives
     * hitApi(2).
     */
    private fun  requestApi1() {
        if (pageCounter == 0) (itemRV.adapter as? ManageProductAdapter)?.apiCaller = { requestApi1() }
        hitApi(++pageCounter)
    }

    /**
     * Does nothing until the category array has arrived. The edited product goes into the bundle
     * only when it has a productId, so a null id opens the form in add mode.
     */
    private fun switchToNext() {
        productCategoryInfoArray?.let {
            val intent = Intent(this, AddProductActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("productCategoryInfoArray", it)
             valueList?.let {bundle.putSerializable("valueList", it)}
            productAdapterViewHolder?.product?.productId?.let {
                bundle.putSerializable("productItemModel", productAdapterViewHolder?.product)
            }
            bundle.putSerializable("gstValueResp", gstValueResp)
            intent.putExtras(bundle)
            startActivityForResult(
                intent,
                if(productAdapterViewHolder?.product?.productId != null)200 else 300
            ) // 200 - edit, 300 - Add
        }
    }


    /**
     * Stores the row and the status before sending, so that onChangedStatus can fall back on them.
     */
    private fun changedStatusRequest(
        productAdapterViewHolder:  ManageProductAdapter.ProductAdapterViewHolder,
        nSatusCode: Int
    ) {

        this.productAdapterViewHolder = productAdapterViewHolder

        AppPreferences.instance.getUserInfoAsync { uinfo ->
            val mId: String = uinfo?.get("merchantid") ?: ""
            val userId: String = uinfo?.get("userid") ?: ""

            if (mId.isNotEmpty() && userId.isNotEmpty()) {
                GlobalScope.launch(Dispatchers.Main) { showProgress() }
                val statusRequest = ProductStatus().also {
                    it.merchantId = mId
                    it.productId = productAdapterViewHolder.product?.productId ?: ""
                    it.status = nSatusCode
                    it.userId = userId
                }
                currentStatusCode = nSatusCode
                ApiClient.sendRequest(statusRequest, this@ManageProductActivity)
            } else {
                GlobalScope.launch(Dispatchers.Main) {
                    ErrorListener.reportError(
                        this@ManageProductActivity,
                        "No Merchant id found!!!"
                    )
                }
            }
        }
    }


    // Pagination
    private fun hitApi(pN: Int) {
        showProgress()
        AppPreferences.instance.getUserInfoAsync { minfo ->
            minfo?.let { mInfo ->

                val mId: String = mInfo["merchantid"] ?: ""
                val userId: String = mInfo["userid"] ?: ""

                val request = ProductSearchRequest().apply {
                    merchantId = mId
                    this.userId = userId
                    this.pageNumber = pN
                    // A title filter is added only while a searched title is active; an empty
                    // pageTitle fetches the unfiltered list, 10 items per page.
                    if (pageTitle.isNotEmpty()) searchTitleList.add(hashMapOf("title" to pageTitle))
                    pageSize = 10
                }
                ApiClient.sendRequest(request, this@ManageProductActivity)
            } ?: GlobalScope.launch(Dispatchers.Main) {
                hideProgress()
                ErrorListener.reportError(
                    this@ManageProductActivity,
                    getString(R.string.no_authentication_error)
                )
            }
        }
    }

    //**** please if you are going to make changes please make sure counter value is same *** //
    override fun onValueTypeSuccess(resp: ValueTypeResponse) {

        // Measurement and GST values both arrive here, so the first value's groupId tells which
        // request answered. Empty or failed responses do not count.
        if (resp.responseCode == "1" && resp.values.isNotEmpty()) {
            if (resp.values[0].groupId  == ConfigKey.MEASUREMENT_VALUE.code) {
                counter += 1
                valueList = resp
            } else if (resp.values[0].groupId  == ConfigKey.GST_VALUE.code) {
                counter += 1
                gstValueResp = resp
            }
        }

        // Example: for a grocery merchant, counter is 2 after category and GST, so the code waits
        // for measurement before opening the form.
        val count = if (mccId == MerchantCategory.GROCERY.code.toString()) 3 else 2
        if (counter >= count) {
            switchToNext()
        }
    }

    // The row takes the status that was sent; a deleted product leaves the list.
    override fun onChangedStatus(resp: GeneralResponse, req: Any) {
        hideProgress()
        val adapter = itemRV.adapter as ManageProductAdapter
        val statusReq = req as? ProductStatus
        // Matching by the productId in the request finds the right row, because
        // productAdapterViewHolder is overwritten by every later edit or status tap.
        val product = if (statusReq != null) adapter.productItemList.firstOrNull { it.productId == statusReq.productId } else productAdapterViewHolder?.product
        val statusCode = statusReq?.status ?: currentStatusCode
        product?.let {
            if (statusCode == StockStatus.DELETED.code) adapter.productItemList.remove(it) else it.stockStatus = statusCode
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Asks for confirmation first; only OK sends the DELETED status.
     */
    override fun onDeleteListener(productAdapterViewHolder: ManageProductAdapter.ProductAdapterViewHolder) {
        showConfirmDialog(getString(R.string.error), getString(R.string.do_you_want_to_delete_this_product), getString(R.string.ok), getString(R.string.cancel)) {
            changedStatusRequest(productAdapterViewHolder, StockStatus.DELETED.code)
        }
    }

    override fun onStatusChangedListener(
        productAdapterViewHolder: ManageProductAdapter.ProductAdapterViewHolder,
        isChecked: Boolean
    ) {
        changedStatusRequest(
            productAdapterViewHolder,
            (if (isChecked) StockStatus.ACTIVE else StockStatus.OUT_STOCK).code
        )
    }


    override fun onGetShortDetailsSuccess(resp: MerchantShortDetails) {
        hideProgress()
        if (resp.responseCode == "1") {

            // The paging state and the loaded list go along, and the 400 branch of
            // onActivityResult restores them, so paging continues from where the child screen left
            // it.
            startActivityForResult(Intent(this, ProductActivityList::class.java).apply {
                with(Bundle()) {
                    putInt("pageCounter", pageCounter)
                    putString("pageTitle", pageTitle)
                    putSerializable("merchantShortDetails", resp)

                    val adapter = (itemRV.adapter as  ManageProductAdapter)
                    // The list is added only when it is non-empty, so the 400 result branch may
                    // come back without it and return early.
                    if(adapter.productItemList.isNotEmpty()) putSerializable("productItemList", adapter.productItemList)
                    this@apply.putExtras(this)
                }
            }, 400)
        } else {
            showMessage(resp.responseMessage)
        }
    }


    //**** please if you are going to make changes please make sure counter value is same *** //
    override fun onGetBusinessSuccess(res: CategoryModel) {
        hideProgress()
        if (res.responseCode == "1") {
            counter += 1
            productCategoryInfoArray = res.productCategoryInfo
        } else {
            showMessage(res.responseMessage)
        }

        val count = if (mccId == MerchantCategory.GROCERY.code.toString()) 3 else 2
        if (counter >= count) {
            switchToNext()
        }
    }


    override fun onProductListSuccess(resp: ProductListResp) {
        hideProgress()
        if (resp.responseCode == "1") {

            // The empty message appears only when this page and the list already loaded are both
            // empty, so an empty later page keeps the existing rows visible.
            val noItems = resp.productList.isEmpty() && (itemRV.adapter as ManageProductAdapter).productItemList.isEmpty()
            itemRV.visibility = if (noItems) View.GONE else View.VISIBLE
            noItemTV.visibility = if (noItems) View.VISIBLE else View.GONE

            val  adapter = itemRV.adapter as  ManageProductAdapter
            if (resp.productList.isEmpty()) {
                // Once a page comes back empty, clearing the hook stops further load-more calls
                // until requestApi1 runs again with pageCounter 0.
                adapter.apiCaller = null
            } else {
                adapter.productItemList.addAll(resp.productList)
                adapter.notifyDataSetChanged()
            }

        } else {
            showMessage(resp.responseMessage)
        }

    }

    override fun onErrorWithApi(msg: String, request: Any) {
        // API errors take the same path as other errors: progress is hidden and the message is
        // shown.
        onError(msg, EErrorType.NONE)
    }

    override fun onError(msg: String, typeE: EErrorType) {
        hideProgress()
        showMessage(msg)
    }

    /**
     * The tapped row is kept so switchToNext can put its product into the bundle and choose code
     * 200.
     */
    override fun onEditListener(productAdapterViewHolder:  ManageProductAdapter.ProductAdapterViewHolder) {
        this.productAdapterViewHolder = productAdapterViewHolder
        // Counter is reset in getAllEnumTypesValues, so this starts a fresh set of
        // responses.
        getAllEnumTypesValues()
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(view: View?) {
            when(view?.id)
            {
                R.id.searchProductBT->{
                    startActivityForResult(Intent(this@ManageProductActivity, GlobalSearchActivity::class.java), 100)
                }
                // Drops the title filter and reloads from page 1, with the preview button shown
                // again.
                R.id.clearIBT->{
                    searchProductBT.text = ""
                    (itemRV.adapter as ManageProductAdapter).productItemList.clear()
                    itemRV.adapter?.notifyDataSetChanged()
                    pageCounter = 0
                    pageTitle = ""
                    clearIBT.visibility = View.GONE
                    previewBT.visibility = View.VISIBLE
                    requestApi1()
                }
                R.id.previewBT->{
                    getHeaderData()

                }

            }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any returning child screen resets counter, so the next add or edit round counts its
        // responses from zero.
        counter = 0
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                100 -> {
                    val modelItem = data?.getSerializableExtra("globalSearchItemsModel")
                    // A picked SKU becomes the title filter; the list is emptied and loading
                    // restarts at page 1 with that title.
                    if (modelItem is SkuInfo) {

                        (itemRV.adapter as ManageProductAdapter).productItemList.clear()
                        pageCounter = 0
                        pageTitle = modelItem.name
                        searchProductBT.text = modelItem.name
                        clearIBT.visibility = View.VISIBLE
                        previewBT.visibility = View.GONE
                        requestApi1()
                    }
                }
                // Only the edited row is replaced, at the position carried by the returned model.
                // The return skips the full refresh at the end.
                200 -> {
                    (data?.getSerializableExtra("productItemModel") as? ProductItemModel)?.let { pim ->
                        (itemRV.adapter as ManageProductAdapter).productItemList[pim.position] =
                            pim
                        itemRV.adapter?.notifyItemChanged(pim.position)
                    }
                    return
                }
                // Products created in the add form are appended. When the extra is absent, the
                // method returns before the full refresh.
                300 -> {

                    (data?.getSerializableExtra("productList") as ItemList?)?.let {
                        (itemRV.adapter as ManageProductAdapter).productItemList.addAll(it.items)
                        itemRV.visibility = View.VISIBLE
                        noItemTV.visibility = View.GONE
                    } ?: return
                }
                400 -> {
                    val modelItem = data?.getSerializableExtra("productItemList")

                    // Page number and title come back from ProductActivityList; they default to 0
                    // and "" when the extras are missing.
                    pageCounter = data?.extras?.getInt("pageCounter") ?: 0
                    pageTitle = data?.extras?.getString("pageTitle") ?: ""

                    if(pageTitle.isNotEmpty()) {
                        searchProductBT.text = pageTitle
                        clearIBT.visibility = View.VISIBLE

                    }
                    // The returned list replaces the current rows. Without the extra, the method
                    // returns and the rows are left as they were.
                    modelItem?.let {
                        (itemRV.adapter as ManageProductAdapter).productItemList.clear()
                        (itemRV.adapter as ManageProductAdapter).productItemList.addAll(modelItem as ArrayList<ProductItemModel>)
                    }?: return
                }
                else -> {
                    return
                }
            }
            // Reached only by the 100, 300 and 400 branches; each changes the list in a way that
            // needs a full redraw.
            itemRV.adapter?.notifyDataSetChanged()
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manage_product)

        noItemTV = findViewById(R.id.noItemTV)
        itemRV = findViewById(R.id.itemRV)
        searchProductBT = findViewById(R.id.searchProductBT)
        clearIBT = findViewById(R.id.clearIBT)
        previewBT = findViewById(R.id.previewBT)

        searchProductBT.setOnClickListener(this)
        previewBT.setOnClickListener(this)

        findViewById<View>(R.id.add_product_fab).setOnClickListener {
            // a new product is added, so no previously selected product is edited
            productAdapterViewHolder = null
            getAllEnumTypesValues()
        }


        clearIBT.setOnClickListener(this)

        itemRV.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        itemRV.layoutManager = layoutManager

        // The trailing lambda also calls requestApi1, matching the apiCaller that requestApi1
        // re-arms on the first page.
        val productAdapter = ManageProductAdapter(
            this,
            ArrayList(),
            this
        ) { requestApi1() }
        itemRV.adapter = productAdapter

        // Starts the lookup counter at zero before any add or edit round.
        counter = 0

        title_toolbar_tv.text = getString(R.string.manage_product)

        bh_toolbar_start.setOnClickListener {
            finish()
        }

        // Loads the first page as soon as the screen is created.
        requestApi1()
    }

    companion object {

    }

}
