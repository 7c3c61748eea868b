/*
 * Gets the referral code for the registration form. A non-empty value stored under "referrer" is
 * returned at once. Otherwise the Play install referrer service is asked, and only a code of
 * length 5 or 10 is kept and stored. All of this runs on a new thread, and the service's callback
 * delivers the result, so cb runs off the main thread.
 */
package `in`.co.ralsarix.boarding

import android.content.Context
import android.text.TextUtils
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import `in`.co.ralsarix.AppPreferences
import `in`.co.ralsarix.BHMerchantApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.concurrent.thread

/**
 * The context is cast to BonusPeRegistration when an error message has to be shown, so callers
 * pass that activity.
 */
fun getReferral(cb: (String) -> Unit, context:Context) {
    aysncGetReferral(cb, context)

}


private fun aysncGetReferral(cb: (String) -> Unit, context: Context) {
    // The preference read and the service setup run here, not on the caller's thread.
    thread {

        // Get the stored referrer
        var referrer = AppPreferences.getString("referrer")

        // If the referrer is empty, try to fetch it async
        if (TextUtils.isEmpty(referrer)) {

            // The client is built on the application context, not on the passed context.
            val installReferrerClient =
                InstallReferrerClient.newBuilder(BHMerchantApp.appContext).build()
            installReferrerClient.startConnection(object : InstallReferrerStateListener {

                override fun onInstallReferrerServiceDisconnected() {
                    // Reconnects with the same listener, so a successful reconnect runs
                    // onInstallReferrerSetupFinished again.
                    installReferrerClient.startConnection(this)
                }

                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    when (responseCode) {
                        InstallReferrerClient.InstallReferrerResponse.OK -> {
                            // Get the referrer response details
                            val response = installReferrerClient.installReferrer

                            // A 5- or 10-character value such as "ABCDE" is saved and returned.
                            // Any other length gives "" and nothing is saved. Other response codes
                            // leave referrer as it was read from the preferences.
                            referrer = when {
                                response.installReferrer.length == 10 || response.installReferrer.length == 5 -> {
                                    AppPreferences.putString("referrer", response.installReferrer)
                                    response.installReferrer
                                }
                                else -> ""
                            }
                        }
                        InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                            // API not available on the current Play Store app
                            GlobalScope.launch(Dispatchers.Main) {
                                (context as BonusPeRegistration).showMessage( "Referrer Feature not Supported !!!!!")
                            }
                        }
                        InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                            // Connection couldn't be established
                            GlobalScope.launch(Dispatchers.Main) {
                                (context as BonusPeRegistration).showMessage("Referrer Service not Available !!!!!")
                            }
                        }
                    }
                    // Errors from closing the connection are only printed, so cb is still reached.
                    try {
                        installReferrerClient.endConnection()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // Runs for every response code, so the caller always receives a value, though
                    // it may be empty.
                    cb(referrer)
                }
            })
        } else {
            // A stored code is returned without contacting the referrer service.
            cb(referrer)
        }


    }
}
