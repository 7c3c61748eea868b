/*
 * Checks the GSTIN typed into the dialog against the one the activity shows. A valid new value
 * shows progress on the main thread, then fills AddressDetails with the user's ids and submits it.
 */
package `in`.co.ralsarix.account

import android.app.Dialog
import android.text.TextUtils
import android.view.View
import `in`.co.ralsarix.webservice.submitAddressDetails
import `in`.co.ralsarix.utils.UserProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

open class GstinSubmitClickListener(private val dialog: Dialog, private val activity: BoardingDetailActivity, gstin: String) : View.OnClickListener {
    override fun onClick(view: View?) {
        val text = activity.gstEditText?.text.toString().trim()
        val currentGstin = activity.gstBHTV.text.toString().trim()
        // Case is ignored, so a case-only change just closes the dialog; two empty values fall
        // through and fail the length check.
        if (text.equals(currentGstin, true)) {
            // No change: just dismiss
            if (!TextUtils.isEmpty(text)) {
                dialog.dismiss()
                return
            }
        }
        // Only the length is checked. Anything other than exactly 15 characters is rejected.
        if (text.length != 15) {
            activity.gstEditText?.error = "Invalid GSTIN"
        } else {
            GlobalScope.launch (Dispatchers.Main) {
                activity.showProgress()
            }
            val details = AddressDetails()
            UserProvider.addUserInRequest(details, activity.errorListener) { user ->
                details.userId = user.userId
                details.merchantId = user.merchantId
                // Reads the field again when the user callback runs, not the value checked above.
                details.gst = activity.gstEditText?.text.toString().trim()
                details.submitAddressDetails(activity.errorListener)
            }
        }
    }
}
