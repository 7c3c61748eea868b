/*
 * Caches the signed-in merchant's session values in process-wide mutable fields and stamps the
 * merchant and user ids onto outgoing requests. addUserInRequest fills the cache from
 * AppPreferences.AsyncRunner.sessionMap on a coroutine only when both ids are empty. It then sets
 * the ids on the request and runs the callback, or reports a login-again error on the main thread
 * if no ids are found. refresh reloads the fields through fetchSession, and logoutReset empties
 * them so a later request reads storage again.
 */
package `in`.co.ralsarix.utils

import `in`.co.ralsarix.AppPreferences
import `in`.co.ralsarix.BHMerchantApp
import `in`.co.ralsarix.R
import `in`.co.ralsarix.webservice.ErrorView
import `in`.co.ralsarix.webservice.MerchantUserInfo
import `in`.co.ralsarix.webservice.SessionStatus
import `in`.co.ralsarix.microsite.OrderType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** The session's ids, also known as SessionPrefs. */
typealias SessionPrefs = UserProvider

object UserProvider {
    private val TAG = UserProvider::class.java.simpleName

    /**
     * The cache counts as loaded when mid or uid is non-empty, and addUserInRequest checks both
     * before reading storage.
     */
    var mid = ""
    var uid = ""
    var mcc = ""
    var hasLatLng = false
    /**
     * Holds an OrderType code and falls back to OrderType.NONE.code when the stored value is
     * absent.
     */
    var deliveryChargeOn = OrderType.NONE.code
    var merchantType = 0
    var mobileNumber = ""
    var vpa = ""
    var merchantName = ""
    var bankAccountNumber = ""
    var dbaName = ""
    var deviceId = ""

    /**
     * Falls back to dbaName only when merchantName is empty; for example, merchantName "" and
     * dbaName "Shop" gives "Shop".
     */
    fun getMName(): String {
        return if (merchantName.isEmpty()) {
            dbaName
        } else merchantName
    }

    /**
     * Returns at once, while the work runs on a GlobalScope coroutine. When no ids can be found
     * the callback never runs, so callers learn of that only through onError.
     */
    fun <T : MerchantUserInfo> addUserInRequest(
        req: T,
        onError: ErrorView,
        callback: suspend (T) -> Unit
    ) {
        GlobalScope.launch {
            // One non-empty id is enough to skip the storage read and use the cached values.
            if ((mid.isEmpty()) && (uid.isEmpty())) {
                AppPreferences.AsyncRunner.sessionMap()?.let {
                    mid = it["merchantid"] ?: ""
                    uid = it["userid"] ?: ""
                    mcc = it["mccid"] ?: ""
                    hasLatLng = it["haslatlong"] == "true"
                    // A non-numeric stored value makes toInt throw, which ends the coroutine
                    // before the callback runs.
                    deliveryChargeOn =
                        it["deliverychargeon"]?.toInt() ?: OrderType.NONE.code
                    merchantType = it["merchanttype"]?.toInt() ?: 0
                    mobileNumber = it["mobilenumber"] ?: ""
                    vpa = it.get("") ?: ""
                    merchantName = it["merchantname"] ?: ""
                    bankAccountNumber = it["accountnumber"] ?: ""
                    dbaName = it.get("") ?: ""
                    deviceId = it["deviceid"] ?: ""
                    // A stored map that lacks both ids is treated the same as having no session.
                    if ((mid.isEmpty()) && (uid.isEmpty())) {
                        // Only the error report is switched to Dispatchers.Main; the lookup and
                        // the callback stay on the launching coroutine's dispatcher.
                        launch(Dispatchers.Main) {
                            onError.reportError(
                                BHMerchantApp.appContext.getString(R.string.no_authentication_error),
                                SessionStatus.LOGIN_AGAIN
                            )
                        }
                        // Leaves the outer coroutine so the request never reaches the callback
                        // without ids.
                        return@launch
                    }
                    req.merchantId = mid
                    req.userId = uid
                    callback(req)

                } ?: kotlin.run {
                    // Reached when sessionMap returns null.
                    launch(Dispatchers.Main) {
                        onError.reportError(
                            BHMerchantApp.appContext.getString(R.string.no_authentication_error),
                            SessionStatus.LOGIN_AGAIN
                        )
                    }
                    return@launch
                }
            } else {
                req.merchantId = mid
                req.userId = uid
                callback(req)
            }
        }
    }

    /** The same as addUserInRequest, under the name some screens call it by. */
    fun <T : MerchantUserInfo> runWithSession(req: T, onError: ErrorView, callback: suspend (T) -> Unit) =
        addUserInRequest(req, onError, callback)

    /**
     * Emptying mid and uid makes the next addUserInRequest read the stored session again.
     */
    fun logoutReset() {
        mid = ""
        uid = ""
        mcc = ""
        hasLatLng = false
        deliveryChargeOn = OrderType.NONE.code
        merchantType = 0
        mobileNumber = ""
        vpa = ""
        merchantName = ""
        bankAccountNumber = ""
    }

    /**
     * Unlike addUserInRequest, this overwrites the fields whatever they currently hold, and a null
     * map resets each one to its default.
     */
    fun refresh() {
        AppPreferences.AsyncRunner.fetchSession {
            mid = it?.get("merchantid") ?: ""
            uid = it?.get("userid") ?: ""
            mcc = it?.get("mccid") ?: ""
            hasLatLng = it?.get("haslatlong") == "true"
            deliveryChargeOn =
                it?.get("deliverychargeon")?.toInt() ?: OrderType.NONE.code
            merchantType = it?.get("merchanttype")?.toInt() ?: 0
            mobileNumber = it?.get("mobilenumber") ?: ""
            vpa = it?.get("") ?: ""
            merchantName = it?.get("merchantname") ?: ""
            bankAccountNumber = it?.get("accountnumber") ?: ""
            dbaName = it?.get("") ?: ""
            deviceId = it?.get("deviceid") ?: ""

            // Logs the reloaded values using the toString below.
            logger(
                TAG,
                toString(),
                ""
            )
        }
    }

    /**
     * Joins the cached values in declaration order into a single line for logging.
     */
    override fun toString(): String {
        return "mid=$mid, uid=$uid" +
                "" + "$mcc, hasLatLng=$hasLatLng, deliveryChargeOn=$deliveryChargeOn" +
                ",merchantType=$merchantType, mobileNumber=$mobileNumber" +
                "" + "$vpa, merchantName=$merchantName" +
                ", bankAccountNumber=$bankAccountNumber" +
                "" + "$dbaName" + ", deviceId=$deviceId"
    }


}
