/*
 * Handles the reply to the request built by SettlementLookupHandler, reading the activity and the
 * requested type from that handler. Response code "1" hides progress and applies the requested
 * type; any other code, or an error, hides progress, shows the message and applies the opposite
 * state.
 */
package `in`.co.ralsarix.account

import androidx.appcompat.widget.SwitchCompat
import `in`.co.ralsarix.ViewIds
import `in`.co.ralsarix.webservice.BaseResponse
import `in`.co.ralsarix.webservice.ModelSaveListener
import `in`.co.ralsarix.webservice.SessionStatus

open class SettlementResultCallback(private val handler: SettlementLookupHandler) : ModelSaveListener {
    override fun reportError(msg: String, typeE: SessionStatus) {
        handler.activity.hideProgress()
        handler.activity.showMessage(msg)
        if (handler.settlementType == 1) {
            handler.activity.findViewById<SwitchCompat>(ViewIds.settlementType_switch).isChecked = true
        } else {
            handler.activity.findViewById<SwitchCompat>(ViewIds.settlementType_switch).isChecked = false
        }
        // Both paths keep the switch checked exactly when instantSettlement is false; for type 1 a
        // failure leaves checked true and the flag false.
        handler.activity.instantSettlement = !(handler.settlementType == 1)
    }

    override fun onModelSaved(model: BaseResponse) {
        if (model.responseCode == "1") {
            handler.activity.hideProgress()
            if (handler.settlementType == 1) {
                handler.activity.findViewById<SwitchCompat>(ViewIds.settlementType_switch).isChecked = false
            } else {
                handler.activity.findViewById<SwitchCompat>(ViewIds.settlementType_switch).isChecked = true
            }
            handler.activity.instantSettlement = handler.settlementType == 1
        } else {
            reportError(model.responseMessage)
        }
    }
}
