/*
 * Receives a request map as a callback, adds the merchant's account number and IFSC code to it,
 * then hands the map to AppPreferences.asyncRunner and calls UserProvider.refresh(); a null map
 * does nothing.
 */
package `in`.co.ralsarix.account

import `in`.co.ralsarix.AppPreferences
import `in`.co.ralsarix.utils.UserProvider

open class AccountDetailsFiller(private val merchantDetails: MerchantDetails2?) : (HashMap<String, String>?) -> Unit {
    override fun invoke(p1: HashMap<String, String>?) {
        addBankDetails(p1)
    }

    open fun addBankDetails(map: HashMap<String, String>?) {
        if (map != null) {
            merchantDetails?.accountNumber?.let {
                // Empty values are skipped, leaving any existing key untouched.
                if (it.isNotEmpty()) {
                    map.put("accountnumber", it)
                }
            }

            merchantDetails?.ifscCode?.let {
                if (it.isNotEmpty()) {
                    map.put("ifsccode", it)
                }
            }
            AppPreferences.asyncRunner.run(map)
            UserProvider.refresh()
        }
    }
}
