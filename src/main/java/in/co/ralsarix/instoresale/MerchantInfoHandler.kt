/*
 * Builds a CustomerDetails record from a nullable merchant-info map and passes it with the
 * fragment to sendCustomerDetails, or reports an error on the main dispatcher when ids are
 * missing. The class is itself a function type, so it can serve as a (HashMap<String, String>?) ->
 * Unit callback.
 */
package `in`.co.ralsarix.instoresale

import `in`.co.ralsarix.webservice.ErrorView
import `in`.co.ralsarix.webservice.sendCustomerDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MerchantInfoHandler(private val fragment: CreateNewBillFragment, private val storeId: String, private val billId: String) : (HashMap<String, String>?) -> Unit {
    override fun invoke(info: HashMap<String, String>?) {
        // A null map and a missing key both give "", so one isNotEmpty check covers both cases.
        val merchantId = info?.get("merchantid") ?: ""
        val userId = info?.get("userid") ?: ""
        val deviceId = info?.get("deviceid") ?: ""

        // Only merchantId and userId are required; an empty deviceId is still sent.
        if (merchantId.isNotEmpty() && userId.isNotEmpty()) {
            GlobalScope.launch(Dispatchers.IO) {

            }


            val details = CustomerDetails()

            details.deviceId = deviceId
            details.merchantId = merchantId
            details.userId = userId
            details.mobileNumber =storeId
            details.tableId = billId

            sendCustomerDetails(details, fragment)
        } else {
            // reportError runs on Dispatchers.Main whatever thread invoke was called on.
            GlobalScope.launch(Dispatchers.Main) {
                ErrorView.reportError(fragment, "No Merchant id found!!!")
            }
        }
    }
}
