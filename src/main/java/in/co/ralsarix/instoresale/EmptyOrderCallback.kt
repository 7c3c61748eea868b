/*
 * Acts as a function over an optional preference map: when both merchant id and user id are
 * present it builds a MerchantUserInfo request and passes it to ApiClient with the fragment,
 * otherwise it reports an error on the main thread.
 */
package `in`.co.ralsarix.instoresale

import `in`.co.ralsarix.webservice.ApiClient
import `in`.co.ralsarix.webservice.MerchantUserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class EmptyOrderCallback(private val fragment: CreateNewBillFragment) : (HashMap<String, String>?) -> Unit {

    override fun invoke(p1: HashMap<String, String>?) {
        loadMerchantInfo(p1)
    }

    private fun loadMerchantInfo(prefMap: HashMap<String, String>?) {
        // A null map and a missing key both give an empty string, so either case takes the error
        // branch.
        val merchantID = prefMap?.get("merchantid") ?: ""
        val userId = prefMap?.get("userid") ?: ""
        if (merchantID.isNotEmpty() && userId.isNotEmpty()) {
            GlobalScope.launch(Dispatchers.Main) {
            }
            val requestData = MerchantUserInfo()
            requestData.merchantId = merchantID
            requestData.userId = userId
            ApiClient.fetchMerchantInfo(requestData,fragment)
        } else {
            GlobalScope.launch(Dispatchers.Main) {
                fragment.reportError("No Merchant id found!!!")
            }
        }
    }
}
