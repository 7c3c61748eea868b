/*
 * Hosts FilterFragment and a shared pick panel for categories or brands. When the fragment raises
 * OpenSearchSelect, the activity copies the current selection into picked, asks the server for the
 * choices and shows them ticked. Categories collect ticks until Done, while a brand tap returns at
 * once. Either way, returnPicked hides the panel and sends a copy of picked to the fragment, with
 * pickType's ordinal as the code. The request and its callbacks share pickType and picked, so a
 * second event before a response arrives changes what that response is matched against.
 */
package `in`.co.ralsarix.filter

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHButton
import `in`.co.ralsarix.microsite.CategoryModel
import `in`.co.ralsarix.microsite.MccInfo
import `in`.co.ralsarix.utils.UserProvider
import `in`.co.ralsarix.webservice.ApiClient
import `in`.co.ralsarix.webservice.EErrorType
import `in`.co.ralsarix.webservice.IGetProductCategory
import `in`.co.ralsarix.webservice.IValueTypeCallback
import `in`.co.ralsarix.webservice.MerchantUserInfo
import `in`.co.ralsarix.webservice.ValueTypeResponse

/**
 * The product filter (ProductListActivity, request 1150): hosts FilterFragment with the extra
 * "prereq" (request, catreq, brandreq) as its arguments; the fragment returns "req", "cat" and
 * "brand". The category and brand pick lists open over it: categories are ticked and taken with
 * Done, a brand is taken by tapping it.
 */
class FilterActivity : BaseActivity(), IFilterEvent, IGetProductCategory, IValueTypeCallback {

    /**
     * The overlay holding the title, the list and the Done button; its visibility also decides
     * what Back does.
     */
    private lateinit var pickPanel: LinearLayout
    private var pickType = SearchType.CATEGORY
    /**
     * The working selection for the open panel, replaced on each OpenSearchSelect.
     */
    private val picked = ArrayList<ItemSearch>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_filter)
        pickPanel = findViewById(R.id.filter_pick_ll)
        findViewById<RecyclerView>(R.id.filter_pick_rv).layoutManager = LinearLayoutManager(this)
        findViewById<BHButton>(R.id.filter_pick_done_btn).setOnClickListener { returnPicked() }
        // Runs only on first creation; after recreation, the fragment manager restores the
        // fragment itself.
        if (savedInstanceState == null) {
            // The form depends on the merchant's kind, so the session is read first.
            UserProvider.addUserInRequest(MerchantUserInfo(), this) {
                // The commit is posted to the UI thread, and commitAllowingStateLoss avoids an
                // exception if state was already saved by then.
                runOnUiThread {
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.filter_container, FilterFragment().apply { arguments = intent.getBundleExtra("prereq") })
                        .commitAllowingStateLoss()
                }
            }
        }
    }

    override fun actionOnEvent(event: EVENT) {
        when (event) {
            is EVENT.OpenSearchSelect -> {
                pickType = event.type
                picked.clear()
                // Copied, so ticking in the panel does not touch the fragment's own list until
                // returnPicked sends a new copy.
                picked.addAll(event.list)
                findViewById<TextView>(R.id.filter_pick_title_tv).text =
                    getString(if (event.type == SearchType.CATEGORY) R.string.select_category else R.string.select_brand)
                findViewById<BHButton>(R.id.filter_pick_done_btn).visibility =
                    if (event.type == SearchType.CATEGORY) View.VISIBLE else View.GONE
                showProgress()
                UserProvider.addUserInRequest(MccInfo(), this) {
                    // The MCC narrows both lists; results arrive in onGetBusinessSuccess or
                    // onValueTypeSuccess.
                    it.mccId = UserProvider.mcc
                    if (event.type == SearchType.CATEGORY) ApiClient.getProductCategory(it, this@FilterActivity)
                    else ApiClient.getBrands(it, this@FilterActivity)
                }
            }
        }
    }

    override fun onGetBusinessSuccess(res: CategoryModel) {
        hideProgress()
        // "1" is the success code; any other code shows the server message and leaves the panel as
        // it was.
        if (res.responseCode == "1") showPickList(res.productCategoryInfo.map { ItemSearch(it.categoryId, it.categoryName) })
        else showMessage(res.responseMessage)
    }

    override fun onValueTypeSuccess(resp: ValueTypeResponse) {
        hideProgress()
        // Value ids are numbers, turned into strings to fit ItemSearch; a null values list gives
        // an empty panel.
        if (resp.responseCode == "1") showPickList(resp.values.orEmpty().map { ItemSearch(it.id.toString(), it.name) })
        else showMessage(resp.responseMessage)
    }

    /** Shows the choices, those already in the selection ticked. */
    private fun showPickList(all: List<ItemSearch>) {
        // Matches by id or by title, so an item with a different id but the same title as a picked
        // one is also ticked.
        all.forEach { item -> item.selected = picked.any { it.id == item.id || it.title == item.title } }
        findViewById<RecyclerView>(R.id.filter_pick_rv).adapter = SearchFilterAdapter(all) { id, title, isSelected ->
            picked.removeAll { it.id == id || it.title == title }
            if (isSelected) picked.add(ItemSearch(id, title, true))
            // For brands, the tap returns at once: picked holds the earlier selection plus the
            // tapped brand, or minus it if it was unticked.
            if (pickType != SearchType.CATEGORY) returnPicked()
        }.apply { searchType = pickType }
        pickPanel.visibility = View.VISIBLE
    }

    private fun returnPicked() {
        pickPanel.visibility = View.GONE
        // Sends a fresh ArrayList, so later edits of picked do not reach the fragment; nothing is
        // sent when getActivity2Fragment gives null.
        getActivity2Fragment()?.send2Fragment(ArrayList(picked), pickType.ordinal)
    }

    override fun onBackPressed() {
        // Back first closes the panel, without returning the selection.
        if (pickPanel.visibility == View.VISIBLE) pickPanel.visibility = View.GONE else super.onBackPressed()
    }

    override fun onError(msg: String, typeE: EErrorType) {
        hideProgress()
        // LOGIN_AGAIN ends the session; other errors only show the message.
        if (typeE == EErrorType.LOGIN_AGAIN) logout() else showMessage(msg)
    }
}
