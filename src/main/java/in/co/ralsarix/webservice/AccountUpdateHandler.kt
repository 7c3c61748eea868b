/*
 * Sends the held TransactionIdRequest as an account update to a given href and passes the
 * asynchronous result to the CancelListener. Calling the instance as a function starts the
 * request.
 */
package `in`.co.ralsarix.webservice

import `in`.co.ralsarix.account.TransactionIdRequest
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AccountUpdateHandler(private val account: TransactionIdRequest, private val listener: CancelListener): (String)->Unit {
    
    override fun invoke(moreInfoHref: String) {
        updateAccount(moreInfoHref)
    }

    fun updateAccount(href: String) {
        apiClient().updateAccount(href, account).enqueue(object: Callback<GeneralResponse> {
            override fun onFailure (call: Call<GeneralResponse>, error: Throwable) {
                handleError(listener, error)
            }

            override fun onResponse(call: Call<GeneralResponse>, response: Response<GeneralResponse>) {
                // Only status 200 counts as success. Any other code reports the error body text,
                // or an empty string when there is none.
                if (response.code() != 200) {
                    listener.reportError(response.errorBody()?.string()?:"")
                } else {
                    listener.onCancel(response.body() as GeneralResponse)
                }
            }
        })
    }
}
