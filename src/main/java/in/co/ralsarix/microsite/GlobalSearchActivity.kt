/*
 * Sends a title search on every text change and shows the names from the reply in a plain list.
 * found and the adapter are filled together in show, so a clicked row's index finds its product in
 * found. query holds the latest text; each request keeps the text it was sent for, and its reply
 * is shown only if the text has not changed since.
 */
package `in`.co.ralsarix.microsite

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.ListView
import android.widget.TextView
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.R
import `in`.co.ralsarix.ViewIds
import `in`.co.ralsarix.customized.BHEditText
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.instoresale.ProductSearchRequest
import `in`.co.ralsarix.instoresale.SkuInfo
import `in`.co.ralsarix.utils.UserProvider
import `in`.co.ralsarix.webservice.ApiClient
import `in`.co.ralsarix.webservice.EErrorType
import `in`.co.ralsarix.webservice.IProductListCallBack

/**
 * Finds the merchant's products by name as the merchant types (ManageProductActivity, request
 * 100); picking one returns it as a SkuInfo under "globalSearchItemsModel".
 */
class GlobalSearchActivity : BaseActivity(), IProductListCallBack {

    private val found = ArrayList<ProductItemModel>()
    private lateinit var adapter: ArrayAdapter<String>
    private var query = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_global_search)
        findViewById<BHTextView>(ViewIds.title_toolbar_tv).text = getString(R.string.search_product)
        findViewById<ImageButton>(ViewIds.bh_toolbar_start).setOnClickListener { onBackPressed() }
        adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, ArrayList())
        findViewById<ListView>(R.id.gs_result_lv).apply {
            adapter = this@GlobalSearchActivity.adapter
            setOnItemClickListener { _, _, position, _ ->
                val product = found[position]
                setResult(Activity.RESULT_OK, Intent().putExtra("globalSearchItemsModel", SkuInfo().apply {
                    name = product.productName
                    setSku(product.barcode)
                }))
                finish()
            }
        }
        findViewById<BHEditText>(R.id.gs_search_et).addTextChangedListener(CallbackTextWatcher { search(it.trim()) })
    }

    private fun search(text: String) {
        query = text
        // Clearing the field empties the list without a request, and the empty message stays
        // hidden because query is then empty.
        if (text.isEmpty()) {
            show(emptyList())
            return
        }
        // A new request is built each time, so its title list holds only this text, and it asks
        // for the first page of 20.
        UserProvider.addUserInRequest(ProductSearchRequest(), this) {
            it.pageNumber = 1
            it.pageSize = 20
            it.searchTitleList.add(hashMapOf("title" to text))
            ApiClient.sendRequest(it, object : IProductListCallBack {
                override fun onProductListSuccess(resp: ProductListResp) {
                    // If "sha" is typed after "sh", the reply for "sh" arrives while query is
                    // "sha" and is dropped.
                    if (text == query) this@GlobalSearchActivity.onProductListSuccess(resp)
                }

                // Errors are passed on whichever query they belong to.
                override fun onError(msg: String, typeE: EErrorType) = this@GlobalSearchActivity.onError(msg, typeE)
            })
        }
    }

    /**
     * A reply with any code other than "1" is ignored, and the previous results stay on screen.
     */
    override fun onProductListSuccess(resp: ProductListResp) {
        // A reply to an older query is dropped before it reaches here.
        if (resp.responseCode == "1") show(resp.productList)
    }

    private fun show(products: List<ProductItemModel>) {
        found.clear()
        found.addAll(products)
        adapter.clear()
        adapter.addAll(products.map { it.productName })
        // The empty message shows only for a non-empty query that found nothing.
        findViewById<TextView>(R.id.gs_empty_tv).visibility =
            if (products.isEmpty() && query.isNotEmpty()) View.VISIBLE else View.GONE
    }

    override fun onError(msg: String, typeE: EErrorType) {
        if (typeE == EErrorType.LOGIN_AGAIN) logout() else showMessage(msg)
    }
}
