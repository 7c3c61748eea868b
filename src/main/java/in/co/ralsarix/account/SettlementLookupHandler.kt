/*
 * Callback that turns a map holding the user and merchant ids into an instant settlement request
 * carrying the chosen settlement type, shows progress and sends it with SettlementResultCallback.
 */
package `in`.co.ralsarix.account

import `in`.co.ralsarix.webservice.sendRequest

open class SettlementLookupHandler(val activity: BoardingDetailActivity, val settlementType: Int) : (HashMap<String, String>?) -> Unit {
    override fun invoke(p1: HashMap<String, String>?) {
        submitRequest(p1)
    }

    open fun submitRequest(map: HashMap<String, String>?) {
        // Missing keys or a null map become empty ids.
        val userId = map?.get ("userid") ?: ""
        val merchantId = map?.get("merchantid") ?: ""
        val request = InstantSettlementRequest()
        request.userId = userId
        request.merchantId = merchantId
        request.instantSettlement = settlementType
        activity.showProgress()
        request.sendRequest(SettlementResultCallback(this))
    }
}
