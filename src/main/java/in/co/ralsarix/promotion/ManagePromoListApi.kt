/*
 * Loads one page of promotions for the stored merchant and user, and relays the outcome to the
 * listener given at construction. It reads user info from AppPreferences, builds a search request
 * with page size 10 and passes itself to searchPromotions. Results and errors come back through
 * onPromotion and reportError, which forward them unchanged, along with the caller's Callback.
 */
package `in`.co.ralsarix.promotion

import `in`.co.ralsarix.AppPreferences
import `in`.co.ralsarix.webservice.PromotionListener
import `in`.co.ralsarix.webservice.SessionStatus
import `in`.co.ralsarix.webservice.searchPromotions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ManagePromoListApi(private val listCallback: PromotionListener) : PromotionListener{

    fun getAllManagePromotionList(pageNumber: Int, updateListListener: Callback) {
        AppPreferences.fetchUserInfo {
            val merchantid = it?.get("merchantid") ?: ""
            val userid = it?.get("userid") ?: ""
            // A null map or a missing key becomes an empty string, so a search is sent only when
            // both ids are non-empty.
            if (merchantid != "" && userid != "") {
                val searchPromotion = PromoSearchRequest()
                searchPromotion.merchantId = merchantid
                searchPromotion.userId = userid
                searchPromotion.pageNumber = pageNumber
                searchPromotion.pageSize = 10
                searchPromotions(searchPromotion, this, updateListListener)
            } else {
                // The missing-id error is reported from a coroutine on the main dispatcher rather
                // than from inside the fetch callback.
                GlobalScope.launch(Dispatchers.Main) {
                    reportError("No Merchant id found!!!")
                }
            }
        }
    }

    override fun onPromotion(resp: PromoBundle, updateListListener: Callback) {
        listCallback.onPromotion(resp, updateListListener)
    }

    override fun reportError(msg: String,typeE:SessionStatus) {
        listCallback.reportError(msg, typeE)
    }


}
