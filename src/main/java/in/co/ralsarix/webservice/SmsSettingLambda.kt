/*
 * Updates SMS contact settings on the server for one header value, and reports to the listener
 * aliased as SmsSettingView. A 200 body goes to onModelUpdated. Other codes send the error body
 * text, or an empty string when there is none, to reportError, and transport failures go to
 * handleFailure.
 */
package `in`.co.ralsarix.webservice

import `in`.co.ralsarix.smsSetting.ContactDetails
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The listener an SMS settings update reports to. */
typealias SmsSettingView = ModelUpdateListener

internal class SmsSettingLambda(private val settingsSource: ContactDetails, private val callback: SmsSettingView)
    : Function1<String, Unit> {

    override fun invoke(p1: String) {
        requestSmsSetting(p1)
    }

    fun requestSmsSetting(it: String) {
        val instream = `in`.co.ralsarix.webservice.apiClient().updateSmsSetting(it, settingsSource)
        instream.enqueue(object : Callback<GeneralResponse> {
            override fun onFailure(call: Call<GeneralResponse>, t: Throwable) {
                handleFailure(callback, t)
            }

            override fun onResponse(call: Call<GeneralResponse>, response: Response<GeneralResponse>) {
                when (response.code()) {
                    // The cast requires a non-null body on a 200, or it throws before
                    // onModelUpdated runs.
                    200 -> callback.onModelUpdated(response.body() as GeneralResponse)
                    else -> {
                        val errorBody = response.errorBody()
                        callback.reportError(errorBody?.string().orEmpty())
                    }
                }
            }
        })
    }
}
