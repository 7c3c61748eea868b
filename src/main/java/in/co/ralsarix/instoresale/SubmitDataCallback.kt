/*
 * Acts as a function over an optional preference map: when both merchant id and user id are
 * present it fills a CustomerDetails with them and the device id, otherwise it hides progress and
 * reports an error on the main thread.
 */
package `in`.co.ralsarix.instoresale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SubmitDataCallback(private val fragment: CreateNewBillFragment) : (HashMap<String, String>?) -> Unit {

    override fun invoke(p1: HashMap<String, String>?) {
        submitBillData(p1)
    }

    private fun submitBillData(it: HashMap<String, String>?) {
        val merchantId = it?.get("merchantid") ?: ""
        val userId = it?.get("userid") ?: ""
        // The device id is copied as found, even when empty; only the merchant and user ids decide
        // the branch.
        val deviceId = it?.get("deviceid") ?: ""
        if (merchantId.isNotEmpty() && userId.isNotEmpty()) {
            val customerDetails = CustomerDetails()
            customerDetails.deviceId = deviceId
            customerDetails.merchantId = merchantId
            customerDetails.userId = userId
            fragment.customerMobileInput
            throw NullPointerException()
        } else {
            GlobalScope.launch(Dispatchers.Main) {
                CreateNewBillFragment.getBinding(fragment)?.hideProgress()
                fragment.reportError("No Merchant id found!!!")
            }
        }
    }
}
