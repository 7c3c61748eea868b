/*
 * Fetches a customer detail response for the given PagedRequest and hands the outcome to a
 * BpayUpiView. Invoking the object with a header string starts the request. The asynchronous
 * Retrofit callback then sends a 200 body to onCustomerDetailSuccess, any other status code's raw
 * error text to reportError, and transport failures to handleFailure.
 */
package `in`.co.ralsarix.webservice

import `in`.co.ralsarix.bpayupi.BPCustomerDetailResponse
import `in`.co.ralsarix.bpayupi.PagedRequest
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class BpayUpiCustomerLambda(private val customerSource: PagedRequest,
                                     private val callback: BpayUpiView
) :Function1<String, Unit> {

    override fun invoke(p1: String) {
        requestBpayUpiCustomer(p1)
    }

    fun requestBpayUpiCustomer(it: String) {
        val instream = `in`.co.ralsarix.webservice.apiClient().getBpayUpiCustomer(it, customerSource)
        instream.enqueue(object : Callback<BPCustomerDetailResponse> {
            override fun onFailure(call: Call<BPCustomerDetailResponse>, t: Throwable) {
                handleFailure(callback, t)
            }

            override fun onResponse(call: Call<BPCustomerDetailResponse>, response: Response<BPCustomerDetailResponse>) {
                when (response.code()) {
                    // The cast requires a non-null body on a 200, or it throws before
                    // onCustomerDetailSuccess is called.
                    200 -> callback.onCustomerDetailSuccess(response.body() as BPCustomerDetailResponse)
                    else -> {
                        // Every code other than 200 lands here, including other 2xx codes. A
                        // missing error body becomes an empty message rather than null.
                        val errorBody = response.errorBody()
                        callback.reportError(errorBody?.string().orEmpty())
                    }
                }
            }
        })
    }
}
