/*
 * Posts an in-store sale for a ProductIdRequest once an auth token is available, and reports to a
 * RetryListener. With a token, a 200 body goes to onRetry, and any other code or network failure
 * goes to reportError as a message string. A null token skips the request and goes to
 * handleUnauthorized instead.
 */
package `in`.co.ralsarix.webservice

import `in`.co.ralsarix.instoresale.ProductIdRequest
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class InStoreSaleLambda(private val saleSource: ProductIdRequest,
                                 private val callback: RetryListener
                                ) : Function1<String?, Unit> {

    override fun invoke(p1: String?) {
        requestInStoreSale(p1)
    }

    fun requestInStoreSale(authToken: String?) {
        if (authToken != null) {
            val instream = `in`.co.ralsarix.webservice.apiClient().postInStoreSale(authToken, saleSource)
            instream.enqueue(object : Callback<GeneralResponse> {
                override fun onFailure(call: Call<GeneralResponse>, t: Throwable) {
                    callback.reportError(t.message.orEmpty())
                }

                override fun onResponse(call: Call<GeneralResponse>, response: Response<GeneralResponse>) {
                    when (response.code()) {
                        // The cast throws if a 200 arrives without a body, so onRetry is reached
                        // only with a parsed response.
                        200 -> callback.onRetry(response.body() as GeneralResponse)
                        else -> {
                            val errorBody = response.errorBody()
                            callback.reportError(errorBody?.string().orEmpty())
                        }
                    }
                }
            })
        } else {
            handleUnauthorized(callback)
        }
    }
}
