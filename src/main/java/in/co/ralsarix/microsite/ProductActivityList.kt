/*
 * Shows a merchant's products in a RecyclerView, loading more pages from the web service on demand
 * and handing the loaded state back to the caller on back press. onCreate waits for user info from
 * AsyncRunner, restores the page counter, title, merchant details and earlier products from intent
 * extras, sets mccId and then calls initUi. initUi passes requestApi2 to GPAdapter as its paging
 * callback; requestApi2 moves pageCounter forward and calls hitApi, which sends a ten-item
 * ProductSearchRequest with this activity as the IProductListCallBack. The results arrive in
 * onProductListSuccess or onError, and both hide the progress shown by hitApi.
 */
package `in`.co.ralsarix.microsite

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.AsyncRunner
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.R
import `in`.co.ralsarix.instoresale.ProductSearchRequest
import `in`.co.ralsarix.webservice.EErrorType
import `in`.co.ralsarix.webservice.ErrorReporter
import `in`.co.ralsarix.webservice.IProductListCallBack
import `in`.co.ralsarix.webservice.requestProducts
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ProductActivityList : BaseActivity(), IProductListCallBack {
    /**
     * Last page requested; requestApi2 increments it before asking, so a fresh start at 0 first
     * fetches page 1 and a restored 3 fetches page 4.
     */
    private var pageCounter = 0
    private var msdl: MerchantShortDetails? = null
    private var mAdapter: GPAdapter? = null
    private lateinit var merchantcontentRV: RecyclerView
    private var pageTitle: String = ""
    /**
     * Initial rows: the merchant details first when passed, then products from the extras.
     */
    private val groceryDetailList = ArrayList<ViewTypee>()

    companion object {
        // Shared by every instance and set in onCreate from the user info's "mccid", so getType
        // reflects the most recent onCreate.
        var mccId: String = ""

        /** The merchant kind the store preview is drawn for. */
        fun getType(): String = when (mccId) {
            "1" -> "grocery"
            "3" -> "spa"
            else -> "restaurant"
        }
    }

    private fun initUi() {
        // Views are touched here, so the adapter setup runs on Dispatchers.Main.
        GlobalScope.launch(Dispatchers.Main) {
            val mLayoutManager = LinearLayoutManager(this@ProductActivityList)
            mLayoutManager.orientation = RecyclerView.VERTICAL
            // onCreate sets mccId before calling initUi; an empty one, before a category is
            // chosen, counts as 0.
            mAdapter =
                GPAdapter(
                    groceryDetailList,
                    this@ProductActivityList,
                    mccId.toIntOrNull() ?: 0, ::requestApi2
                )
            merchantcontentRV.layoutManager = mLayoutManager
            merchantcontentRV.adapter = mAdapter
        }
    }

    /**
     * Shows progress before the request, and either callback or the no-user-info branch hides it;
     * a missing merchant or user id is sent as an empty string.
     */
    private fun hitApi(pageNo: Int, productTitle: String) {
        showProgress()
        AsyncRunner.run { uinfo ->

            if (uinfo != null) {

                val mid = uinfo["merchantid"] ?: ""
                val uid = uinfo["userid"] ?: ""

                val productSearchRequest = ProductSearchRequest()
                productSearchRequest.setMerchantId(mid)
                productSearchRequest.setUserId(uid)
                productSearchRequest.setPageNumber(pageNo)
                // The title filter is added only for a non-empty pageTitle, so an empty title asks
                // for unfiltered products.
                if(productTitle.isNotEmpty())
                productSearchRequest.getSearchTitleList().add(hashMapOf("title" to productTitle))

                productSearchRequest.setPageSize(10)
                requestProducts(productSearchRequest, this@ProductActivityList)

            } else {
                // With no user info no request is sent, so progress is hidden here and the
                // authentication error is reported.
                GlobalScope.launch(Dispatchers.Main) { hideProgress() }
                GlobalScope.launch {
                    ErrorReporter.reportError(
                        this@ProductActivityList,
                        getString(R.string.no_authentication_error)
                    )
                }
            }
        }
    }

    // Loads the next page of products
    private fun requestApi2() {
        // The page is advanced before the call, so a failed request still leaves the counter moved
        // on.
        pageCounter++
        hitApi(pageCounter, pageTitle)
    }

    override fun onProductListSuccess(resp: ProductListResp) {
        hideProgress()
        // Only response code "1" counts as success; any other code shows the server's
        // responseMessage.
        if (resp.responseCode == "1") {
            // An empty page clears the adapter's apiCaller; a non-empty one is appended to the
            // adapter's list and the whole list is redrawn.
            if (resp.productList.isEmpty()) {
                (merchantcontentRV.adapter as GPAdapter).apiCaller = null
            } else {
                (merchantcontentRV.adapter as GPAdapter).productDetailList
                    .addAll(resp.productList)
                (merchantcontentRV.adapter as GPAdapter).notifyDataSetChanged()
            }
        } else
            showError(resp.responseMessage)
    }

    /**
     * The error type is not used; every error just ends the progress and shows the message.
     */
    override fun onError(msg: String, typeE: EErrorType) {
        hideProgress()

        showError(msg)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_grocery_product)

        merchantcontentRV = findViewById(R.id.merchantcontentRV)
        findViewById<ImageButton>(R.id.bh_toolbar_start).setOnClickListener {
            onBackPressed()

        }
        AsyncRunner.run { map ->
            if (map != null) {
                // Without user info nothing is restored and initUi is never called, leaving the
                // list with no adapter.
                pageCounter = intent?.extras?.getInt("pageCounter") ?: 0
                pageTitle = intent?.extras?.getString("pageTitle") ?: ""

                msdl =
                    intent?.extras?.getSerializable("merchantShortDetails") as? MerchantShortDetails
                if (msdl != null)
                    groceryDetailList.add(msdl!!)

                val listItems =
                    intent?.extras?.getSerializable("productItemList") as? ArrayList<ProductItemModel> ?: arrayListOf()
                groceryDetailList.addAll(listItems)
                // mccId must be set before initUi, because the adapter is built from it.
                mccId = map["mccid"] ?: ""
                initUi()
            }

        }
    }

    /**
     * Returns pageCounter, pageTitle and the loaded products as RESULT_OK extras.
     */
    override fun onBackPressed() {
        val intent = Intent()

        val newExtras = Bundle()
        newExtras.putInt("pageCounter", pageCounter)
        newExtras.putString("pageTitle", pageTitle)
        (merchantcontentRV.adapter as? GPAdapter)?.run {
            // The product list is sent only when it has at least two entries; its first entry is
            // removed in place before it is put in the extras.
            if (this.productDetailList.isNotEmpty() && this.productDetailList.size > 1) {
                val productItemList = this.productDetailList
                productItemList.removeAt(0)
                newExtras.putSerializable(
                    "productItemList",
                    productItemList
                )
            }
        }
        intent.putExtras(newExtras)

        setResult(Activity.RESULT_OK, intent)
        super.onBackPressed()
    }
}
