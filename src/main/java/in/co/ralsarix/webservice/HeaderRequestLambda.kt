/*
 * Wraps a single asynchronous getValueDetail call as a function of the header string, so whatever
 * produces the header can run it by invoking the object. The response callback splits on status
 * code. A 200 with a body goes to onDeleteEmptyOrder together with the stored RequestInfo, while
 * transport failures and other codes go to reportError.
 */
package `in`.co.ralsarix.webservice

import `in`.co.ralsarix.instoresale.OrderIdPayload
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Deletes the open order orderId (Order/DeleteEmptyOrder) using the header it is given. Results go
 * to holder, and request is handed on only on success.
 */
internal class HeaderRequestLambda(private val orderId: OrderIdPayload,
                                   private val holder: IDeleteEmptyOrder,
                                   private val request: RequestInfo)
    : Function1<String, Unit> {

    override fun invoke(p1: String) {
        requestWithHeader(p1)
    }

    fun requestWithHeader(header: String) {
        val instream = `in`.co.ralsarix.webservice.apiClient().getValueDetail(header, orderId)
        instream.enqueue(object : Callback<GeneralResponse> {

            override fun onFailure(call: Call<GeneralResponse>?, t: Throwable?) {
                holder.reportError(t?.message.orEmpty())
            }

            override fun onResponse(call: Call<GeneralResponse>?, response: Response<GeneralResponse>?) {
                val code: Int? = response?.code()
                when (code) {
                    200 -> {
                        val body = response?.body()
                        // A 200 with an empty body calls neither holder method, so the caller
                        // hears nothing back.
                        if (body != null) {
                            holder.onDeleteEmptyOrder(body, request)
                        }
                    }
                    else -> {
                        val responseError: String = response?.errorBody()?.string().orEmpty()
                        // Only 401 asks for a fresh login. Every other error code, such as 500, is
                        // reported with ErrorType.NONE.
                        val errorCode: ErrorType = if (code == 401) {
                            ErrorType.LOGIN_AGAIN
                        } else {
                            ErrorType.NONE
                        }
                        holder.reportError(responseError, errorCode)
                    }
                }
            }
        })
    }
}
