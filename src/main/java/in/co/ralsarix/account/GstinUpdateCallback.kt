/*
 * Handles the server reply to a GSTIN update. Response code "1" hides progress, shows the message,
 * stores the field's text as the new GSTIN and closes the dialog; any other code goes through
 * reportError, which leaves the dialog open.
 */
package `in`.co.ralsarix.account

import `in`.co.ralsarix.webservice.BaseResponse
import `in`.co.ralsarix.webservice.SessionStatus
import `in`.co.ralsarix.webservice.UpdateListener

open class GstinUpdateCallback(private val activity: BoardingDetailActivity) : UpdateListener {
    override fun reportError(msg: String, typeE: SessionStatus) {
        activity.hideProgress()
        activity.showMessage(msg)
    }

    override fun onUpdate(model: BaseResponse) {
        if (model.responseCode == "1") {
            activity.hideProgress()
            activity.showMessage(model.responseMessage)
            val text = activity.gstEditText?.text.toString().trim()
            activity.updateGstin(text)
            activity.gstDialog?.dismiss()
        } else {
            reportError(model.responseMessage)
        }

    }
}
