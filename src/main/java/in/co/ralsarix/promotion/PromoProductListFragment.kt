/*
 * Pages through the merchant's products twenty at a time so the user can tick the ones a promotion
 * covers. reload resets the page and the list and asks for page 1; the adapter asks for further
 * pages through loadMore until a page comes back empty or fails. A sort choice from the activity
 * changes the shared request and reloads. Done returns the ticked products and the promotion
 * argument to the activity.
 */
package `in`.co.ralsarix.promotion

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.Activity2Fragment
import `in`.co.ralsarix.IDialogHelper
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHButton
import `in`.co.ralsarix.dashboard.DashboardAction
import `in`.co.ralsarix.dashboard.IOnDashboardItemClickListener
import `in`.co.ralsarix.instoresale.ProductListRequest
import `in`.co.ralsarix.microsite.ProductItemModel
import `in`.co.ralsarix.microsite.ProductListAdapter
import `in`.co.ralsarix.microsite.ProductListResponse
import `in`.co.ralsarix.utils.ActivityRequestCode
import `in`.co.ralsarix.utils.UserProvider
import `in`.co.ralsarix.webservice.IProductListCallBack
import `in`.co.ralsarix.webservice.SessionStatus
import `in`.co.ralsarix.webservice.sendRequest

/**
 * The product picker ProductListBaseActivity shows for a promotion ("create_promotion_tag"): the
 * merchant's products with a checkbox each, sorted from the activity's sheet. Done returns the
 * ticked products as "list_data", with the promotion they are for ("createPromoRequest").
 */
class PromoProductListFragment : Fragment(), IProductListCallBack, Activity2Fragment {

    private val request = ProductListRequest()
    private val products = arrayListOf<ProductItemModel>()
    private var pageNo = 1
    /**
     * Raised on every reload. Each request remembers the value it was sent under, and a reply is
     * dropped unless it still matches, so pages from before a sort never land in the new list.
     */
    private var generation = 0
    /**
     * Built on first use, after arguments are set; the tag argument is passed through and is empty
     * when missing.
     */
    private val adapter by lazy {
        ProductListAdapter(products, arguments?.getString("create_promotion_tag") ?: "").apply { loadMore = ::loadMore }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_promo_product_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<RecyclerView>(R.id.ppl_rv).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@PromoProductListFragment.adapter
        }
        view.findViewById<BHButton>(R.id.ppl_sort_btn).setOnClickListener {
            (activity as? IOnDashboardItemClickListener)?.actionDashboard(DashboardAction.OPEN_SORT, null)
        }
        view.findViewById<BHButton>(R.id.ppl_done_btn).setOnClickListener { done() }
        reload()
    }

    private fun done() {
        // Copied into an ArrayList so the extra holds a Serializable list.
        val chosen = ArrayList(products.filter { it.isSelected })
        activity?.apply {
            setResult(Activity.RESULT_OK, Intent()
                .putExtra("list_data", chosen)
                .putExtra("createPromoRequest", arguments?.getSerializable("createPromoRequest")))
            finish()
        }
    }

    private fun reload() {
        pageNo = 1
        generation++
        products.clear()
        // An empty page or an error cleared the hook, so reload puts it back.
        adapter.loadMore = ::loadMore
        adapter.notifyDataSetChanged()
        fetch()
    }

    private fun loadMore() {
        // Page numbers start at 1, so the first loadMore after a reload asks for page 2.
        pageNo++
        fetch()
    }

    private fun fetch() {
        val gen = generation
        UserProvider.addUserInRequest(request, this) {
            // The page fields are set on the one shared request, which also keeps the last sortBy.
            it.pageNumber = pageNo
            it.pageSize = 20
            sendRequest(it, object : IProductListCallBack {
                override fun onProductListSuccess(resp: ProductListResponse) {
                    if (gen == generation) this@PromoProductListFragment.onProductListSuccess(resp)
                }
                override fun reportError(msg: String, errorType: SessionStatus) {
                    if (gen == generation) this@PromoProductListFragment.reportError(msg, errorType)
                }
            })
        }
    }

    override fun onProductListSuccess(resp: ProductListResponse) {
        // A failed or empty page stops paging by clearing the hook; the list keeps what it already
        // has.
        if (resp.responseCode == "1" && resp.productList.isNotEmpty()) {
            products.addAll(resp.productList)
        } else {
            adapter.loadMore = null
        }
        adapter.notifyDataSetChanged()
    }

    override fun reportError(msg: String, errorType: SessionStatus) {
        // An error also stops paging until the next reload.
        adapter.loadMore = null
        (activity as? IDialogHelper)?.showMessage(msg)
    }

    /** The activity's sort choice and refresh requests. */
    override fun send2Fragment(data: Any, requestCode: Int) {
        when (requestCode) {
            ActivityRequestCode.ACTION_SORT.code -> {
                // For a sort the data must be an Int; any other request code is ignored.
                request.sortBy = data as Int
                reload()
            }
            ActivityRequestCode.ACTION_REFRESH.code -> reload()
        }
    }
}
